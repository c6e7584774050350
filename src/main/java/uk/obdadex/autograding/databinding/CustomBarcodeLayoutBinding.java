/*
 * Wraps the custom_barcode_layout view tree, whose ConstraintLayout root holds a back ImageButton,
 * a DecoratedBarcodeView from the journeyapps barcode scanner library, and a CardView. The inflate
 * overloads build the tree and hand it to bind, which resolves the three children in order and
 * only then calls the private constructor, so every public field of a returned instance is
 * non-null.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import uk.obdadex.autograding.R;

public final class CustomBarcodeLayoutBinding implements ViewBinding {
    public final ImageButton backImageButton;
    public final DecoratedBarcodeView barcodeView;
    private final ConstraintLayout rootView;
    public final CardView toolbarCard;

    private CustomBarcodeLayoutBinding(ConstraintLayout constraintLayout, ImageButton imageButton, DecoratedBarcodeView decoratedBarcodeView, CardView cardView) {
        this.rootView = constraintLayout;
        this.backImageButton = imageButton;
        this.barcodeView = decoratedBarcodeView;
        this.toolbarCard = cardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CustomBarcodeLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached so the returned view is its own root; passing
     * attachToParent true with a null viewGroup throws NullPointerException at addView.
     */
    public static CustomBarcodeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.custom_barcode_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Children are checked in the order back button, barcode view, toolbar card; id is updated
     * before each lookup so the exception reports the first missing one, e.g. a layout lacking
     * barcode_view fails naming barcode_view even if toolbar_card is also absent.
     */
    public static CustomBarcodeLayoutBinding bind(View view) {
        int id = R.id.back_image_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.back_image_button);
        if (imageButton != null) {
            id = R.id.barcode_view;
            DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(view, R.id.barcode_view);
            if (decoratedBarcodeView != null) {
                id = R.id.toolbar_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbar_card);
                if (cardView != null) {
                    return new CustomBarcodeLayoutBinding((ConstraintLayout) view, imageButton, decoratedBarcodeView, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
