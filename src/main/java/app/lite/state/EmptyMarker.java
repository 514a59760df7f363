/*
 * Marker interface with no members; implementing it only tags a type.
 */
package app.lite.state;

public interface EmptyMarker {
}
