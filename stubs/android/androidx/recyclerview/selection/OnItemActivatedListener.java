/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: the
 * members the app calls. A long press selects the item under it; the app toggles items itself.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Hears a tap on an item while nothing is selected. */
public interface OnItemActivatedListener<K> {
    boolean onItemActivated(ItemDetailsLookup.ItemDetails<K> item, MotionEvent e);
}
