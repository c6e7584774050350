/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: the
 * members the app calls. A long press selects the item under it; the app toggles items itself.
 */
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

/** Uses the adapter's stable item ids as keys. */
public final class StableIdKeyProvider extends ItemKeyProvider<Long> {
    private final RecyclerView recyclerView;

    public StableIdKeyProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getPosition(Long key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        for (int position = 0; adapter != null && position < adapter.getItemCount(); position++) {
            if (adapter.getItemId(position) == key) return position;
        }
        return RecyclerView.NO_POSITION;
    }
}
