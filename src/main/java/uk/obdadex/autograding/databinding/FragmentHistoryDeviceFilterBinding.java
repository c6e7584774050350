/*
 * Binds the views of the fragment_history_device_filter layout into typed final fields. inflate
 * builds the tree and hands its root to bind. bind checks every required id in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find. The text
 * fields, their input layouts, the two guidelines, the recycler view and the buttons are all
 * required in the same way, with no optional views.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.obdadex.autograding.R;

/**
 * A view binding over the {@code fragment_history_device_filter.xml} layout.
 *
 * <p>One field per bound view.
 */
public final class FragmentHistoryDeviceFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind obtains it by casting the root it was given, so the layout's top
     * element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button applyFilterButton;

    @NonNull
    public final ImageButton backImageButton;

    /**
     * Each edit text and its TextInputLayout are looked up by separate ids and stored in separate
     * fields; the binding does not check how the two are related in the tree.
     */
    @NonNull
    public final TextInputEditText barcodeInputEditText;

    @NonNull
    public final TextInputLayout barcodeTextInputLayout;

    @NonNull
    public final LinearLayout dateFilterLinearLayout;

    @NonNull
    public final TextInputEditText deviceNameInputEditText;

    @NonNull
    public final TextInputLayout deviceNameTextInputLayout;

    @NonNull
    public final LinearLayout filterLinearLayout;

    @NonNull
    public final RecyclerView filterRecyclerView;

    @NonNull
    public final TextInputEditText fromDateInputEditText;

    @NonNull
    public final TextInputLayout fromDateTextInputLayout;

    /**
     * Guidelines are bound like any other view, so a layout without left_guideline or
     * right_guideline fails bind just as a missing button would.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Button resetFilterButton;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextInputEditText toDateInputEditText;

    @NonNull
    public final TextInputLayout toDateTextInputLayout;

    @NonNull
    public final CardView toolbarCard;

    /**
     * Private and called only from bind once every lookup has succeeded, so every field is
     * guaranteed non-null and fixed for the life of the binding.
     */
    private FragmentHistoryDeviceFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button applyFilterButton, @NonNull ImageButton backImageButton,
            @NonNull TextInputEditText barcodeInputEditText, @NonNull TextInputLayout barcodeTextInputLayout,
            @NonNull LinearLayout dateFilterLinearLayout, @NonNull TextInputEditText deviceNameInputEditText,
            @NonNull TextInputLayout deviceNameTextInputLayout, @NonNull LinearLayout filterLinearLayout,
            @NonNull RecyclerView filterRecyclerView, @NonNull TextInputEditText fromDateInputEditText,
            @NonNull TextInputLayout fromDateTextInputLayout, @NonNull Guideline leftGuideline,
            @NonNull Button resetFilterButton, @NonNull Guideline rightGuideline,
            @NonNull TextInputEditText toDateInputEditText, @NonNull TextInputLayout toDateTextInputLayout,
            @NonNull CardView toolbarCard) {
        this.rootView = rootView;
        this.applyFilterButton = applyFilterButton;
        this.backImageButton = backImageButton;
        this.barcodeInputEditText = barcodeInputEditText;
        this.barcodeTextInputLayout = barcodeTextInputLayout;
        this.dateFilterLinearLayout = dateFilterLinearLayout;
        this.deviceNameInputEditText = deviceNameInputEditText;
        this.deviceNameTextInputLayout = deviceNameTextInputLayout;
        this.filterLinearLayout = filterLinearLayout;
        this.filterRecyclerView = filterRecyclerView;
        this.fromDateInputEditText = fromDateInputEditText;
        this.fromDateTextInputLayout = fromDateTextInputLayout;
        this.leftGuideline = leftGuideline;
        this.resetFilterButton = resetFilterButton;
        this.rightGuideline = rightGuideline;
        this.toDateInputEditText = toDateInputEditText;
        this.toDateTextInputLayout = toDateTextInputLayout;
        this.toolbarCard = toolbarCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and gets no layout params from a
     * parent; the caller is responsible for adding it to a container.
     */
    @NonNull
    public static FragmentHistoryDeviceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryDeviceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the parent, when given, only lets the inflater build
        // layout params for the root, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_history_device_filter, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. Because the view is added before bind runs, a failed bind leaves
        // it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses ViewBindings.findChildViewById for each id, which searches beneath rootView and yields
     * null when the id is absent. The first null breaks out of the labelled block past the return,
     * so no binding is created from a partly matching tree.
     */
    @NonNull
    public static FragmentHistoryDeviceFilterBinding bind(@NonNull View rootView) {
        // Overwritten just before each lookup, so after a break it holds exactly the id that
        // failed and the throw can name it.
        int id;
        missingId: {
        id = R.id.apply_filter_button;
        Button applyFilterButton = ViewBindings.findChildViewById(rootView, id);
        if (applyFilterButton == null) {
            break missingId;
        }

        id = R.id.back_image_button;
        ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
        if (backImageButton == null) {
            break missingId;
        }

        id = R.id.barcode_input_edit_text;
        TextInputEditText barcodeInputEditText = ViewBindings.findChildViewById(rootView, id);
        if (barcodeInputEditText == null) {
            break missingId;
        }

        id = R.id.barcode_text_input_layout;
        TextInputLayout barcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (barcodeTextInputLayout == null) {
            break missingId;
        }

        id = R.id.date_filter_linear_layout;
        LinearLayout dateFilterLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateFilterLinearLayout == null) {
            break missingId;
        }

        id = R.id.device_name_input_edit_text;
        TextInputEditText deviceNameInputEditText = ViewBindings.findChildViewById(rootView, id);
        if (deviceNameInputEditText == null) {
            break missingId;
        }

        id = R.id.device_name_text_input_layout;
        TextInputLayout deviceNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTextInputLayout == null) {
            break missingId;
        }

        id = R.id.filter_linear_layout;
        LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (filterLinearLayout == null) {
            break missingId;
        }

        id = R.id.filter_recycler_view;
        RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (filterRecyclerView == null) {
            break missingId;
        }

        id = R.id.from_date_input_edit_text;
        TextInputEditText fromDateInputEditText = ViewBindings.findChildViewById(rootView, id);
        if (fromDateInputEditText == null) {
            break missingId;
        }

        id = R.id.from_date_text_input_layout;
        TextInputLayout fromDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (fromDateTextInputLayout == null) {
            break missingId;
        }

        id = R.id.left_guideline;
        Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
        if (leftGuideline == null) {
            break missingId;
        }

        id = R.id.reset_filter_button;
        Button resetFilterButton = ViewBindings.findChildViewById(rootView, id);
        if (resetFilterButton == null) {
            break missingId;
        }

        id = R.id.right_guideline;
        Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
        if (rightGuideline == null) {
            break missingId;
        }

        id = R.id.to_date_input_edit_text;
        TextInputEditText toDateInputEditText = ViewBindings.findChildViewById(rootView, id);
        if (toDateInputEditText == null) {
            break missingId;
        }

        id = R.id.to_date_text_input_layout;
        TextInputLayout toDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (toDateTextInputLayout == null) {
            break missingId;
        }

        id = R.id.toolbar_card;
        CardView toolbarCard = ViewBindings.findChildViewById(rootView, id);
        if (toolbarCard == null) {
            break missingId;
        }

        // Reached only if no lookup returned null. The cast is not checked before this point, so a
        // root of another type fails here with a ClassCastException rather than with the
        // missing-view message.
        return new FragmentHistoryDeviceFilterBinding((ConstraintLayout) rootView, applyFilterButton, backImageButton,
                barcodeInputEditText, barcodeTextInputLayout, dateFilterLinearLayout, deviceNameInputEditText,
                deviceNameTextInputLayout, filterLinearLayout, filterRecyclerView, fromDateInputEditText,
                fromDateTextInputLayout, leftGuideline, resetFilterButton, rightGuideline, toDateInputEditText,
                toDateTextInputLayout, toolbarCard);
        }
        // Reached only by a break. For example, if apply_filter_button and back_image_button are
        // found but barcode_input_edit_text is not, id equals R.id.barcode_input_edit_text, and
        // the message ends with that id's full resource name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
