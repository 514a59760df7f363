/*
 * Ordering that reverses another one by swapping the arguments of every comparison; reversing it
 * again returns the wrapped ordering itself instead of adding another layer.
 */
package app.util.collect;

import java.io.Serializable;

public final class ReverseOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public final Ordering forward;

    public ReverseOrdering(Ordering ordering) {
        this.forward = ordering;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Example: if forward.compare(1, 2) is negative, this returns forward.compare(2, 1), which
        // is positive for a consistent ordering.
        return this.forward.compare(obj2, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            return this.forward.equals(((ReverseOrdering) obj).forward);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negation separates this hash from the forward ordering's hash, except when that hash is
        // 0 or Integer.MIN_VALUE, since negating either gives the same value.
        return -this.forward.hashCode();
    }

    @Override
    public final String toString() {
        return this.forward + ".reverse()";
    }

    @Override
    public final Ordering reverse() {
        return this.forward;
    }
}
