/*
 * Iterator base whose remove always throws; subclasses supply hasNext and next.
 */
package app.util.collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
