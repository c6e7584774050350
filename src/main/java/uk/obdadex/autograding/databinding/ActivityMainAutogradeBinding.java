/*
 * Wraps the activity_main_autograde layout, exposing its ConstraintLayout root and two CardView
 * children as fields. Both inflate overloads create the view tree and pass it to bind, which finds
 * each child and calls the private constructor, so an instance exists only when every child was
 * found.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class ActivityMainAutogradeBinding implements ViewBinding {
    public final CardView bottomLogoCard;
    public final CardView errorCard;
    private final ConstraintLayout rootView;

    private ActivityMainAutogradeBinding(ConstraintLayout constraintLayout, CardView cardView, CardView cardView2) {
        this.rootView = constraintLayout;
        this.bottomLogoCard = cardView;
        this.errorCard = cardView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainAutogradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
     * of the parent, which bind needs; attaching is done by hand below and needs a non-null
     * viewGroup.
     */
    public static ActivityMainAutogradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main_autograde, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id tracks the lookup in progress, so if bottom_logo_card exists but error_card does not, the
     * exception names error_card.
     */
    public static ActivityMainAutogradeBinding bind(View view) {
        int id = R.id.bottom_logo_card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.bottom_logo_card);
        if (cardView != null) {
            id = R.id.error_card;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.error_card);
            if (cardView2 != null) {
                return new ActivityMainAutogradeBinding((ConstraintLayout) view, cardView, cardView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
