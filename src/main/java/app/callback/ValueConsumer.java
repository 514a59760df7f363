/*
 * Callback that receives a ValueProvider and reads its value through get().
 */
package app.callback;

public interface ValueConsumer {

    void accept(ValueProvider value);
}
