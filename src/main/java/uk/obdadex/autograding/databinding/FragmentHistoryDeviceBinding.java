/*
 * Binds the views of the fragment_history_device layout into typed final fields so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_history_device and passes its root to bind; bind can also be called on a tree
 * that already exists. bind looks up each required id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name, so a binding object exists only when
 * every view was found. The included grade-data view is wrapped in its own GradeDataLayoutBinding
 * rather than kept as a plain View.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

/**
 * A view binding over the {@code fragment_history_device.xml} layout.
 *
 * <p>One field per bound view; the included grade-data layout is bound into a typed
 * {@code GradeDataLayoutBinding} field.
 */
public final class FragmentHistoryDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind produces it by casting the root it was
     * given, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText barcodeTextInputLayout;

    @NonNull
    public final TextView barcodeTextView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final ImageButton deviceCardBackButton;

    @NonNull
    public final TextView deviceCardDeviceNameTextView;

    @NonNull
    public final EditText deviceNameTextInputLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView explosionAnimationImageView;

    @NonNull
    public final CardView gradeCard;

    /**
     * Holds a typed binding rather than a View: bind finds the view with id grade_data_layout and
     * passes it to GradeDataLayoutBinding.bind, so that layout's children are reached through this
     * field.
     */
    @NonNull
    public final GradeDataLayoutBinding gradeDataLayout;

    @NonNull
    public final TextView gradeIndexNumberTextView;

    @NonNull
    public final LinearLayout gradeIndexTextLayout;

    @NonNull
    public final TextView gradeIndexTextView;

    @NonNull
    public final LinearLayout gradeLinearLayout;

    @NonNull
    public final ProgressBar gradeProgressBar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView loadingTextView;

    @NonNull
    public final Button moreDetailsButton;

    @NonNull
    public final TextView oneHundredTextView;

    @NonNull
    public final RecyclerView photoRecyclerView;

    @NonNull
    public final LinearLayout photosLayout;

    @NonNull
    public final ImageButton scanBarcodeImageButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final CardView topToolbarCard;

    @NonNull
    public final LinearLayout userInputDataLayout;

    @NonNull
    public final TextView wrongGradeTextView;

    private FragmentHistoryDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText barcodeTextInputLayout, @NonNull TextView barcodeTextView,
            @NonNull CardView cardView, @NonNull TextView dateTextView,
            @NonNull ImageButton deviceCardBackButton, @NonNull TextView deviceCardDeviceNameTextView,
            @NonNull EditText deviceNameTextInputLayout, @NonNull View divider,
            @NonNull ImageView explosionAnimationImageView, @NonNull CardView gradeCard,
            @NonNull GradeDataLayoutBinding gradeDataLayout, @NonNull TextView gradeIndexNumberTextView,
            @NonNull LinearLayout gradeIndexTextLayout, @NonNull TextView gradeIndexTextView,
            @NonNull LinearLayout gradeLinearLayout, @NonNull ProgressBar gradeProgressBar,
            @NonNull LinearLayout linearLayout, @NonNull TextView loadingTextView,
            @NonNull Button moreDetailsButton, @NonNull TextView oneHundredTextView,
            @NonNull RecyclerView photoRecyclerView, @NonNull LinearLayout photosLayout,
            @NonNull ImageButton scanBarcodeImageButton, @NonNull ScrollView scrollView,
            @NonNull Button shareButton, @NonNull CardView topToolbarCard,
            @NonNull LinearLayout userInputDataLayout, @NonNull TextView wrongGradeTextView) {
        this.rootView = rootView;
        this.barcodeTextInputLayout = barcodeTextInputLayout;
        this.barcodeTextView = barcodeTextView;
        this.cardView = cardView;
        this.dateTextView = dateTextView;
        this.deviceCardBackButton = deviceCardBackButton;
        this.deviceCardDeviceNameTextView = deviceCardDeviceNameTextView;
        this.deviceNameTextInputLayout = deviceNameTextInputLayout;
        this.divider = divider;
        this.explosionAnimationImageView = explosionAnimationImageView;
        this.gradeCard = gradeCard;
        this.gradeDataLayout = gradeDataLayout;
        this.gradeIndexNumberTextView = gradeIndexNumberTextView;
        this.gradeIndexTextLayout = gradeIndexTextLayout;
        this.gradeIndexTextView = gradeIndexTextView;
        this.gradeLinearLayout = gradeLinearLayout;
        this.gradeProgressBar = gradeProgressBar;
        this.linearLayout = linearLayout;
        this.loadingTextView = loadingTextView;
        this.moreDetailsButton = moreDetailsButton;
        this.oneHundredTextView = oneHundredTextView;
        this.photoRecyclerView = photoRecyclerView;
        this.photosLayout = photosLayout;
        this.scanBarcodeImageButton = scanBarcodeImageButton;
        this.scrollView = scrollView;
        this.shareButton = shareButton;
        this.topToolbarCard = topToolbarCard;
        this.userInputDataLayout = userInputDataLayout;
        this.wrongGradeTextView = wrongGradeTextView;
    }

    /**
     * Satisfies ViewBinding.getRoot with a narrower ConstraintLayout return type, so callers need
     * no cast to use the root as a ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root is neither attached
     * anywhere nor given layout params from a parent; the caller must add it to a container
     * itself.
     */
    @NonNull
    public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; a non-null
        // parent is still passed so the inflater can give the root layout params that suit that
        // parent.
        View root = inflater.inflate(R.layout.fragment_history_device, parent, false);
        // Attaching is done here by hand. When attachToParent is true, parent must be non-null, or
        // addView throws a NullPointerException. Because this runs before bind, a bind failure
        // leaves the new view already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the views beneath
     * rootView and returns null when the id is absent. The first null exits the labelled block and
     * skips the return, so the method either returns a fully populated binding or throws. It never
     * returns a partial one.
     */
    @NonNull
    public static FragmentHistoryDeviceBinding bind(@NonNull View rootView) {
        // Declared outside the block and overwritten before every lookup, so when a break jumps to
        // the throw it still holds the id that could not be found.
        int id;
        // A break from anywhere in this block lands just after the return, on the throw. Reaching
        // the end of the block normally is not possible, because the block ends with the return.
        missingId: {
        id = R.id.barcode_text_input_layout;
        EditText barcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (barcodeTextInputLayout == null) {
            break missingId;
        }

        id = R.id.barcode_text_view;
        TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
        if (barcodeTextView == null) {
            break missingId;
        }

        id = R.id.cardView;
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            break missingId;
        }

        id = R.id.date_text_view;
        TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
        if (dateTextView == null) {
            break missingId;
        }

        id = R.id.device_card_back_button;
        ImageButton deviceCardBackButton = ViewBindings.findChildViewById(rootView, id);
        if (deviceCardBackButton == null) {
            break missingId;
        }

        id = R.id.device_card_device_name_text_view;
        TextView deviceCardDeviceNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (deviceCardDeviceNameTextView == null) {
            break missingId;
        }

        id = R.id.device_name_text_input_layout;
        EditText deviceNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTextInputLayout == null) {
            break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = R.id.explosion_animation_image_view;
        ImageView explosionAnimationImageView = ViewBindings.findChildViewById(rootView, id);
        if (explosionAnimationImageView == null) {
            break missingId;
        }

        id = R.id.grade_card;
        CardView gradeCard = ViewBindings.findChildViewById(rootView, id);
        if (gradeCard == null) {
            break missingId;
        }

        id = R.id.grade_data_layout;
        View gradeDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (gradeDataLayout == null) {
            break missingId;
        }
        // The nested bind runs only after the null check above, so a missing include is reported
        // by this method's own message; the found view is not stored, only the binding built from
        // it.
        GradeDataLayoutBinding binding_gradeDataLayout = GradeDataLayoutBinding.bind(gradeDataLayout);

        id = R.id.grade_index_number_text_view;
        TextView gradeIndexNumberTextView = ViewBindings.findChildViewById(rootView, id);
        if (gradeIndexNumberTextView == null) {
            break missingId;
        }

        id = R.id.grade_index_text_layout;
        LinearLayout gradeIndexTextLayout = ViewBindings.findChildViewById(rootView, id);
        if (gradeIndexTextLayout == null) {
            break missingId;
        }

        id = R.id.grade_index_text_view;
        TextView gradeIndexTextView = ViewBindings.findChildViewById(rootView, id);
        if (gradeIndexTextView == null) {
            break missingId;
        }

        id = R.id.grade_linear_layout;
        LinearLayout gradeLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (gradeLinearLayout == null) {
            break missingId;
        }

        id = R.id.grade_progress_bar;
        ProgressBar gradeProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (gradeProgressBar == null) {
            break missingId;
        }

        id = R.id.linearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            break missingId;
        }

        id = R.id.loading_text_view;
        TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
        if (loadingTextView == null) {
            break missingId;
        }

        id = R.id.more_details_button;
        Button moreDetailsButton = ViewBindings.findChildViewById(rootView, id);
        if (moreDetailsButton == null) {
            break missingId;
        }

        id = R.id.one_hundred_text_view;
        TextView oneHundredTextView = ViewBindings.findChildViewById(rootView, id);
        if (oneHundredTextView == null) {
            break missingId;
        }

        id = R.id.photo_recycler_view;
        RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (photoRecyclerView == null) {
            break missingId;
        }

        id = R.id.photos_layout;
        LinearLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
        if (photosLayout == null) {
            break missingId;
        }

        id = R.id.scan_barcode_image_button;
        ImageButton scanBarcodeImageButton = ViewBindings.findChildViewById(rootView, id);
        if (scanBarcodeImageButton == null) {
            break missingId;
        }

        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.share_button;
        Button shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            break missingId;
        }

        id = R.id.top_toolbar_card;
        CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
        if (topToolbarCard == null) {
            break missingId;
        }

        id = R.id.user_input_data_layout;
        LinearLayout userInputDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (userInputDataLayout == null) {
            break missingId;
        }

        id = R.id.wrong_grade_text_view;
        TextView wrongGradeTextView = ViewBindings.findChildViewById(rootView, id);
        if (wrongGradeTextView == null) {
            break missingId;
        }

        // Reached only when every lookup above found its view. The cast is the only check on the
        // root's type: if the root is not a ConstraintLayout, a ClassCastException is thrown here
        // instead of the missing-view message.
        return new FragmentHistoryDeviceBinding((ConstraintLayout) rootView, barcodeTextInputLayout, barcodeTextView,
                cardView, dateTextView, deviceCardBackButton, deviceCardDeviceNameTextView, deviceNameTextInputLayout,
                divider, explosionAnimationImageView, gradeCard, binding_gradeDataLayout, gradeIndexNumberTextView,
                gradeIndexTextLayout, gradeIndexTextView, gradeLinearLayout, gradeProgressBar, linearLayout,
                loadingTextView, moreDetailsButton, oneHundredTextView, photoRecyclerView, photosLayout,
                scanBarcodeImageButton, scrollView, shareButton, topToolbarCard, userInputDataLayout,
                wrongGradeTextView);
        }
        // Reached only through a break. For example, if every view up to
        // device_card_device_name_text_view is found but device_name_text_input_layout is absent,
        // id still equals R.id.device_name_text_input_layout. getResourceName then supplies that
        // id's full name in package:type/entry form, which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
