/*
 * Wraps the device_item layout, a LinearLayout root holding text views for the device name,
 * barcode, date and ML grade, a divider view, a photo ImageView, a photoset CardView and a
 * selection checkbox ImageView. The inflate overloads create the tree and pass it to bind, which
 * looks up all eight children and constructs the binding only when each is present, so callers may
 * use every field without null checks.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class DeviceItemBinding implements ViewBinding {
    public final TextView barcodeTextView;
    public final TextView dateTextView;
    public final TextView deviceNameTextView;
    /**
     * Kept as a plain View because bind looks it up without a cast, so the divider element in the
     * layout can be any View subclass.
     */
    public final View gradeDivider;
    public final TextView mlGradeTextView;
    public final ImageView photoImageView;
    public final CardView photosetCard;
    private final LinearLayout rootView;
    public final ImageView selectedCheckboxImageView;

    /**
     * bind must pass the eight children in exactly this parameter order; several share the
     * TextView type, so a swapped argument would still compile and silently bind the wrong view.
     */
    private DeviceItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, View view, TextView textView4, ImageView imageView, CardView cardView, ImageView imageView2) {
        this.rootView = linearLayout;
        this.barcodeTextView = textView;
        this.dateTextView = textView2;
        this.deviceNameTextView = textView3;
        this.gradeDivider = view;
        this.mlGradeTextView = textView4;
        this.photoImageView = imageView;
        this.photosetCard = cardView;
        this.selectedCheckboxImageView = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DeviceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated with attachToRoot false so the returned view is the item's own root while the
     * parent, if given, still supplies layout parameters; addView runs only when attachToParent is
     * true.
     */
    public static DeviceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.device_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nested checks run in constructor order, each setting id first; if, say, the first three
     * text views resolve but grade_divider is missing, id holds R.id.grade_divider and the
     * exception names it.
     */
    public static DeviceItemBinding bind(View view) {
        View findChildViewById;
        int id = R.id.barcode_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.barcode_text_view);
        if (textView != null) {
            id = R.id.date_text_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.date_text_view);
            if (textView2 != null) {
                id = R.id.device_name_text_view;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.device_name_text_view);
                if (textView3 != null) {
                    id = R.id.grade_divider;
                    findChildViewById = ViewBindings.findChildViewById(view, R.id.grade_divider);
                    if (findChildViewById != null) {
                        id = R.id.ml_grade_text_view;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.ml_grade_text_view);
                        if (textView4 != null) {
                            id = R.id.photo_image_view;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.photo_image_view);
                            if (imageView != null) {
                                id = R.id.photoset_card;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.photoset_card);
                                if (cardView != null) {
                                    id = R.id.selected_checkbox_image_view;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.selected_checkbox_image_view);
                                    if (imageView2 != null) {
                                        // The cast assumes the layout root is a LinearLayout;
                                        // another root type throws ClassCastException here.
                                        return new DeviceItemBinding((LinearLayout) view, textView, textView2, textView3, findChildViewById, textView4, imageView, cardView, imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
