/*
 * Supplier contract returning an untyped value, which ValueConsumer callbacks read.
 */
package app.callback;

public interface ValueProvider {

    Object get();
}
