/*
 * Wraps the fragment_bbcomplete layout, whose root is a DrawerLayout containing a buttons
 * CardView, title and description text views and a logout AppCompatButton. The inflate overloads
 * build the tree and pass it to bind, which resolves the four children, then constructs the
 * binding with the root serving as both rootView and drawer.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class FragmentBbcompleteBinding implements ViewBinding {
    public final CardView buttonsCard;
    public final TextView descriptionBbcomplete;
    /**
     * Refers to the same DrawerLayout object as rootView, because bind passes the root for both.
     */
    public final DrawerLayout drawer;
    public final AppCompatButton logoutButton;
    private final DrawerLayout rootView;
    public final TextView titleBbcomplete;

    /**
     * Takes the root twice, as drawerLayout and drawerLayout2; bind passes the same object for
     * each, so drawer and getRoot() return the same object.
     */
    private FragmentBbcompleteBinding(DrawerLayout drawerLayout, CardView cardView, TextView textView, DrawerLayout drawerLayout2, AppCompatButton appCompatButton, TextView textView2) {
        this.rootView = drawerLayout;
        this.buttonsCard = cardView;
        this.descriptionBbcomplete = textView;
        this.drawer = drawerLayout2;
        this.logoutButton = appCompatButton;
        this.titleBbcomplete = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBbcompleteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBbcompleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bbcomplete, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run buttons card, description, logout button, title, with id set before each so the
     * exception names the first missing child.
     */
    public static FragmentBbcompleteBinding bind(View view) {
        int id = R.id.buttons_card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.buttons_card);
        if (cardView != null) {
            id = R.id.description_bbcomplete;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description_bbcomplete);
            if (textView != null) {
                // The drawer is the root view itself, so it is obtained by casting rather than a
                // lookup; a root of another type throws ClassCastException here, before
                // logout_button is checked.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                id = R.id.logout_button;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.logout_button);
                if (appCompatButton != null) {
                    id = R.id.title_bbcomplete;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title_bbcomplete);
                    if (textView2 != null) {
                        return new FragmentBbcompleteBinding(drawerLayout, cardView, textView, drawerLayout, appCompatButton, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
