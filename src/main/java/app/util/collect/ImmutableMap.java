/*
 * Read-only base for maps: every mutator throws UnsupportedOperationException, lookups go through
 * the abstract get, and equals, hashCode and toString are handed to CoverImage helpers. isEmpty
 * and the three view methods cast this to HashedMap and build their views over its entries and
 * size. Each view is cached in a transient field on first use. copyOf returns an existing
 * non-sorted instance unchanged and otherwise copies the entries through an ImmutableMapBuilder.
 * Java serialization writes a SerializedForm in place of the map, and readObject refuses any
 * stream that tries to restore this class directly.
 */
package app.util.collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable {
    private static final long serialVersionUID = 912559;
    public transient ValuesView valuesView;
    public transient EntrySetView entrySetView;
    public transient KeySetView keySetView;

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Only the SerializedForm produced by writeReplace can be deserialized; a stream that
        // names this class directly is refused.
        throw new InvalidObjectException("Use SerializedForm");
    }

    public static ImmutableMap copyOf(Map map) {
        // A sorted map is copied even when it is already an ImmutableMap, so its contents are
        // rebuilt through the builder instead of being returned as is.
        if (map instanceof ImmutableMap && !(map instanceof SortedMap)) {
            ImmutableMap immutableMap = (ImmutableMap) map;
            immutableMap.getClass();
            return immutableMap;
        }
        Set set = map.entrySet();
        boolean isCollection = set instanceof Collection;
        int size = isCollection ? set.size() : 4;
        ImmutableMapBuilder immutableMapBuilder = new ImmutableMapBuilder(size);
        if (isCollection) {
            // keys and values are stored alternately, so two slots per entry
            int needed = set.size() * 2;
            Object[] keysAndValues = immutableMapBuilder.keysAndValues;
            // Example: a source with 5 entries needs 10 slots; if the builder's array is shorter,
            // it is grown once to expandedCapacity(length, 10) before any put, not step by step
            // during the puts.
            if (needed > keysAndValues.length) {
                immutableMapBuilder.keysAndValues = Arrays.copyOf(keysAndValues, CollectionBuilder.expandedCapacity(keysAndValues.length, needed));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            // Entries are put in the source map's iteration order.
            immutableMapBuilder.put(entry.getKey(), entry.getValue());
        }
        return immutableMapBuilder.build();
    }

    public static ImmutableMapBuilder builder() {
        return new ImmutableMapBuilder(4);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Depends only on whether get returns null, so any key whose lookup yields null reports
        // false.
        if (get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return values().contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return CoverImage.mapEquals(obj, this);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // The default is returned whenever get yields null, not only when the key is absent.
        Object obj3 = get(obj);
        if (obj3 != null) {
            return obj3;
        }
        return obj2;
    }

    @Override
    public final int hashCode() {
        return CoverImage.mapHashCode(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        // The cast to HashedMap throws ClassCastException for any other subclass; values, entrySet
        // and keySet make the same cast.
        if (((HashedMap) this).size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return CoverImage.mapToString(this);
    }

    public Object writeReplace() {
        return new SerializedForm(this);
    }

    @Override
    public final ImmutableCollection values() {
        ValuesView valuesView = this.valuesView;
        // Views are created lazily on first call and then reused; the fields are transient, so
        // they are not written during serialization.
        if (valuesView == null) {
            HashedMap hashedMap = (HashedMap) this;
            // The second argument, 1 here and 0 in keySet, is the only difference between this
            // view and the one the key set is built on.
            ValuesView valuesView2 = new ValuesView(hashedMap.entries, 1, hashedMap.size);
            this.valuesView = valuesView2;
            return valuesView2;
        }
        return valuesView;
    }

    @Override
    public final ImmutableSet entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            HashedMap hashedMap = (HashedMap) this;
            EntrySetView entrySetView2 = new EntrySetView(hashedMap, hashedMap.entries, hashedMap.size);
            this.entrySetView = entrySetView2;
            return entrySetView2;
        }
        return entrySetView;
    }

    @Override
    public final ImmutableSet keySet() {
        KeySetView keySetView = this.keySetView;
        if (keySetView == null) {
            HashedMap hashedMap = (HashedMap) this;
            // The key set wraps the map itself together with a ValuesView built with 0 over the
            // same entries.
            KeySetView keySetView2 = new KeySetView(hashedMap, new ValuesView(hashedMap.entries, 0, hashedMap.size));
            this.keySetView = keySetView2;
            return keySetView2;
        }
        return keySetView;
    }

    @Override
    public abstract Object get(Object obj);
}
