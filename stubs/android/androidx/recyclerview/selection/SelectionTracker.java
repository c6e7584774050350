/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: the
 * members the app calls. A long press selects the item under it; the app toggles items itself.
 */
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Keeps the selected keys of a RecyclerView and tells its observers and adapter of changes. */
public abstract class SelectionTracker<K> {

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean isSelected(K key);

    public abstract boolean hasSelection();

    public abstract boolean clearSelection();

    public abstract Selection<K> getSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private OnItemActivatedListener<K> activatedListener = (item, e) -> false;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withOnItemActivatedListener(OnItemActivatedListener<K> listener) {
            activatedListener = listener;
            return this;
        }

        public SelectionTracker<K> build() {
            return new DefaultTracker<>(recyclerView, keyProvider, detailsLookup, activatedListener);
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        // After a long press selects, the rest of that gesture is the tracker's, not the item's.
        private boolean ownsGesture;

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, OnItemActivatedListener<K> activatedListener) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            GestureDetector gestures = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public void onLongPress(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
                            if (item != null) {
                                select(item.getSelectionKey());
                                ownsGesture = true;
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
                            return item != null && !hasSelection() && activatedListener.onItemActivated(item, e);
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                    gestures.onTouchEvent(e);
                    boolean owned = ownsGesture;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        ownsGesture = false;
                    }
                    return owned;
                }
            });
        }

        @Override
        public boolean select(K key) {
            if (!selection.keys.add(key)) return false;
            changed(key, true);
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!selection.keys.remove(key)) return false;
            changed(key, false);
            return true;
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        @Override
        public boolean hasSelection() {
            return selection.size() > 0;
        }

        @Override
        public boolean clearSelection() {
            if (!hasSelection()) return false;
            for (K key : new ArrayList<>(selection.keys)) deselect(key);
            return true;
        }

        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        private void changed(K key, boolean selected) {
            int position = keyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position);
            for (SelectionObserver<K> observer : observers) {
                observer.onItemStateChanged(key, selected);
                observer.onSelectionChanged();
            }
        }
    }
}
