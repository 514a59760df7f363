/*
 * Presents a CompactHashMap's entries or keys, or the contents of a SizedBacking, as a
 * java.util.Set, and the kind given at construction decides how the map field is cast. For the two
 * CompactHashMap kinds, contains, iterator and remove first call delegate(). When it returns
 * non-null, they forward to that map's own entry or key set; otherwise they work directly on the
 * map's index, key, value and entry arrays. For those kinds, size and clear call the map directly.
 * Any other kind falls back to AbstractSet behaviour, iterating with a BackingIterator and reading
 * the backing's count.
 */
package app.util.collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.util.backing.BackingIterator;
import app.util.backing.SizedBacking;
import app.util.base.Equivalence;

/**
 * Set view over a map: entry set (kind 0) or key set (kind 1) of a CompactHashMap,
 * otherwise a view over a SizedBacking.
 */
public final class MapViewSet extends AbstractSet {
    public final int kind;
    /**
     * Typed as Map but cast to SizedBacking for kinds other than 0 and 1, so it must hold the
     * class that matches the chosen kind.
     */
    public final Map map;

    public MapViewSet(Map map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override
    public void clear() {
        switch (this.kind) {
            case 0:
                ((CompactHashMap) this.map).clear();
                return;
            case 1:
                ((CompactHashMap) this.map).clear();
                return;
            default:
                // AbstractSet's clear removes element by element through the iterator, so for this
                // kind it relies on BackingIterator's remove.
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = (CompactHashMap) this.map;
                Map delegate = compactHashMap.delegate();
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }
                // An object that is not a Map.Entry is never contained. For an entry, the key's
                // index is looked up and the value stored there is compared with
                // Equivalence.equal, so a present key with a different value returns false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int indexOf = compactHashMap.indexOf(entry.getKey());
                    if (indexOf != -1 && Equivalence.equal(compactHashMap.valueArray()[indexOf], entry.getValue())) {
                        return true;
                    }
                }
                return false;
            case 1:
                return ((CompactHashMap) this.map).containsKey(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = (CompactHashMap) this.map;
                Map delegate = compactHashMap.delegate();
                // The int passed to HashIterator is 1 for the entry set and 0 for the key set.
                return delegate != null ? delegate.entrySet().iterator() : new HashIterator(compactHashMap, 1);
            case 1:
                CompactHashMap compactHashMap2 = (CompactHashMap) this.map;
                Map delegate2 = compactHashMap2.delegate();
                return delegate2 != null ? delegate2.keySet().iterator() : new HashIterator(compactHashMap2, 0);
            default:
                return new BackingIterator((SizedBacking) this.map);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = (CompactHashMap) this.map;
                Map delegate = compactHashMap.delegate();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    if (compactHashMap.hasTable()) {
                        return false;
                    }
                    // hashSeed is read once and passed to both findIndex and removeEntry, so both
                    // use the same value.
                    int hashSeed = compactHashMap.hashSeed();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = compactHashMap.table;
                    Objects.requireNonNull(obj2);
                    // findIndex matches key and value together, so an entry whose key is present
                    // but whose value differs is left in place and false is returned.
                    int findIndex = CoverImage.findIndex(key, value, hashSeed, obj2, compactHashMap.keyArray(), compactHashMap.entryArray(), compactHashMap.valueArray());
                    if (findIndex == -1) {
                        return false;
                    }
                    compactHashMap.removeEntry(findIndex, hashSeed);
                    compactHashMap.count--;
                    compactHashMap.modCount += 32;
                    return true;
                }
                return false;
            case 1:
                CompactHashMap compactHashMap2 = (CompactHashMap) this.map;
                Map delegate2 = compactHashMap2.delegate();
                // Any removeKey result other than the NOT_FOUND sentinel counts as a removal,
                // including null, because the comparison is by reference.
                return delegate2 != null ? delegate2.keySet().remove(obj) : compactHashMap2.removeKey(obj) != CompactHashMap.NOT_FOUND;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((CompactHashMap) this.map).size();
            case 1:
                return ((CompactHashMap) this.map).size();
            default:
                // For the backing kind, size comes from the count field instead of iterating.
                return ((SizedBacking) this.map).count;
        }
    }
}
