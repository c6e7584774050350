/*
 * Wraps the filter_item layout, whose root is itself a CardView holding a field-name TextView and
 * a remove ImageButton. The inflate overloads create the tree and pass it to bind, which resolves
 * both children before constructing the binding.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class FilterItemBinding implements ViewBinding {
    public final TextView fieldNameTextView;
    public final ImageButton removeFilterButton;
    private final CardView rootView;

    private FilterItemBinding(CardView cardView, TextView textView, ImageButton imageButton) {
        this.rootView = cardView;
        this.fieldNameTextView = textView;
        this.removeFilterButton = imageButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static FilterItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated unattached so the returned view is the CardView root; a non-null viewGroup is
     * needed when attachToParent is true.
     */
    public static FilterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.filter_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id is advanced before each lookup, so a layout missing only remove_filter_button fails with
     * that id's resource name; the final cast requires the root to be a CardView.
     */
    public static FilterItemBinding bind(View view) {
        int id = R.id.field_name_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.field_name_text_view);
        if (textView != null) {
            id = R.id.remove_filter_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.remove_filter_button);
            if (imageButton != null) {
                return new FilterItemBinding((CardView) view, textView, imageButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
