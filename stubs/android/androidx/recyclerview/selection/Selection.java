/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: the
 * members the app calls. A long press selects the item under it; the app toggles items itself.
 */
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys, in the order they were selected. */
public class Selection<K> implements Iterable<K> {
    final Set<K> keys = new LinkedHashSet<>();

    public int size() {
        return keys.size();
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }
}
