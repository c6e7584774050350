/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: the
 * members the app calls. A long press selects the item under it; the app toggles items itself.
 */
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys. */
public abstract class ItemKeyProvider<K> {
    public abstract int getPosition(K key);
}
