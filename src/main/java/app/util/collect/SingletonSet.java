/*
 * Immutable set of exactly one non-null element; membership, hashing, copying and iteration are
 * all answered from that element alone.
 */
package app.util.collect;

public final class SingletonSet extends ImmutableSet {
    public final transient Object element;

    public SingletonSet(Object obj) {
        // getClass on null throws NullPointerException, so a null element is refused at
        // construction.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equals the element's hash, which matches the Set contract that a set's hash is the sum
        // of its elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        objArr[i] = this.element;
        // Example: with i = 3 the element goes into slot 3, and 4 is returned as the next free
        // slot.
        return i + 1;
    }

    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        SingletonSetIterator singletonSetIterator = new SingletonSetIterator();
        singletonSetIterator.value = this.element;
        return singletonSetIterator;
    }

    @Override
    public final Object writeReplace() {
        return super.writeReplace();
    }
}
