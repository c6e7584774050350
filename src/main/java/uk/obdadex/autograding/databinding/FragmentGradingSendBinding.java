/*
 * Binds the widgets of the grading-send screen's layout to typed final fields, so callers reach
 * each widget directly instead of looking it up by ID each time. Either inflate method builds the
 * view tree from the layout resource and passes its root to bind. bind finds every required child
 * by ID, wraps the nested grade data section in its own binding, and hands everything to the
 * private constructor. The root must be a DrawerLayout, and it is stored both as the root and as
 * the drawer field. If any required child is absent, bind stops at the first missing one and
 * throws, naming that ID, so a half-filled binding is never returned.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.obdadex.autograding.R;

/**
 * Holds one reference per widget. Every field is final and is set once in the constructor, so a
 * binding stays tied to the single view tree it was built from and is not updated if views are
 * added or removed later.
 */
public final class FragmentGradingSendBinding implements ViewBinding {
    public final TextInputEditText barcodeInputEditText;
    public final TextInputLayout barcodeTextInputLayout;
    public final TextView deviceInfoTopTextView;
    public final TextInputEditText deviceNameInputEditText;
    public final TextInputLayout deviceNameTextInputLayout;
    /**
     * Not a looked-up child: bind casts the root view itself to DrawerLayout, so this field and
     * rootView refer to the same object.
     */
    public final DrawerLayout drawer;
    public final ImageView explosionAnimationImageView;
    public final LottieAnimationView gradeAnimationLottieAnimationView;
    public final AppCompatButton gradeButton;
    public final CardView gradeCard;
    /**
     * Held as a nested binding rather than a View. Widgets inside that section are reached through
     * its own fields, for example gradeDataLayout followed by one of that binding's members.
     */
    public final GradeDataLayoutBinding gradeDataLayout;
    public final TextView gradeIndexNumberTextView;
    public final LinearLayout gradeIndexTextLayout;
    public final TextView gradeIndexTextView;
    public final LinearLayout gradeLinearLayout;
    public final LinearLayout linearLayout;
    public final TextView loadingTextView;
    public final Button moreDetailsButton;
    public final AppCompatButton nextPhoneButton;
    public final TextView oneHundredTextView;
    public final RecyclerView photoRecyclerView;
    public final LinearLayout photosLayout;
    public final ScrollView scrollView;
    public final ImageView somethingWentWrongImageView;
    public final TextView somethingWentWrongTextView;
    public final CardView topToolbarCard;
    public final AppCompatButton tryAgainButton;
    public final LinearLayout userInputDataLayout;
    public final ImageButton userMenuButton;
    public final NavigationView userMenuNavigationView;
    public final TextView wrongGradeTextView;
    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind (directly or via inflate). Every
     * argument has already been checked non-null there, which is what lets all the fields carry
     * NonNull.
     */
    private FragmentGradingSendBinding(@NonNull DrawerLayout rootView, @NonNull TextInputEditText barcodeInputEditText, @NonNull TextInputLayout barcodeTextInputLayout, @NonNull TextView deviceInfoTopTextView, @NonNull TextInputEditText deviceNameInputEditText, @NonNull TextInputLayout deviceNameTextInputLayout, @NonNull DrawerLayout drawer, @NonNull ImageView explosionAnimationImageView, @NonNull LottieAnimationView gradeAnimationLottieAnimationView, @NonNull AppCompatButton gradeButton, @NonNull CardView gradeCard, @NonNull GradeDataLayoutBinding gradeDataLayout, @NonNull TextView gradeIndexNumberTextView, @NonNull LinearLayout gradeIndexTextLayout, @NonNull TextView gradeIndexTextView, @NonNull LinearLayout gradeLinearLayout, @NonNull LinearLayout linearLayout, @NonNull TextView loadingTextView, @NonNull Button moreDetailsButton, @NonNull AppCompatButton nextPhoneButton, @NonNull TextView oneHundredTextView, @NonNull RecyclerView photoRecyclerView, @NonNull LinearLayout photosLayout, @NonNull ScrollView scrollView, @NonNull ImageView somethingWentWrongImageView, @NonNull TextView somethingWentWrongTextView, @NonNull CardView topToolbarCard, @NonNull AppCompatButton tryAgainButton, @NonNull LinearLayout userInputDataLayout, @NonNull ImageButton userMenuButton, @NonNull NavigationView userMenuNavigationView, @NonNull TextView wrongGradeTextView) {
        this.rootView = rootView;
        this.barcodeInputEditText = barcodeInputEditText;
        this.barcodeTextInputLayout = barcodeTextInputLayout;
        this.deviceInfoTopTextView = deviceInfoTopTextView;
        this.deviceNameInputEditText = deviceNameInputEditText;
        this.deviceNameTextInputLayout = deviceNameTextInputLayout;
        this.drawer = drawer;
        this.explosionAnimationImageView = explosionAnimationImageView;
        this.gradeAnimationLottieAnimationView = gradeAnimationLottieAnimationView;
        this.gradeButton = gradeButton;
        this.gradeCard = gradeCard;
        this.gradeDataLayout = gradeDataLayout;
        this.gradeIndexNumberTextView = gradeIndexNumberTextView;
        this.gradeIndexTextLayout = gradeIndexTextLayout;
        this.gradeIndexTextView = gradeIndexTextView;
        this.gradeLinearLayout = gradeLinearLayout;
        this.linearLayout = linearLayout;
        this.loadingTextView = loadingTextView;
        this.moreDetailsButton = moreDetailsButton;
        this.nextPhoneButton = nextPhoneButton;
        this.oneHundredTextView = oneHundredTextView;
        this.photoRecyclerView = photoRecyclerView;
        this.photosLayout = photosLayout;
        this.scrollView = scrollView;
        this.somethingWentWrongImageView = somethingWentWrongImageView;
        this.somethingWentWrongTextView = somethingWentWrongTextView;
        this.topToolbarCard = topToolbarCard;
        this.tryAgainButton = tryAgainButton;
        this.userInputDataLayout = userInputDataLayout;
        this.userMenuButton = userMenuButton;
        this.userMenuNavigationView = userMenuNavigationView;
        this.wrongGradeTextView = wrongGradeTextView;
    }

    /**
     * Returns the narrower DrawerLayout type instead of View. Callers can therefore use it as a
     * plain root view and still make drawer calls on it without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no container
     * to build layout params from, so layout_ attributes on the layout's root element are not
     * applied.
     */
    @NonNull
    public static FragmentGradingSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form, so both entry points share one inflate-then-bind
        // path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGradingSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing the parent still lets it create
        // layout params suited to that parent's type. Attachment, when wanted, is done by hand
        // just below.
        View root = inflater.inflate(R.layout.fragment_grading_send, parent, false);
        // attachToParent true requires a non-null parent; with a null parent the addView call
        // below throws a NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, but the lookups only search within root, so views
        // elsewhere in the parent are never picked up.
        return bind(root);
    }

    @NonNull
    public static FragmentGradingSendBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // lookup that failed. For example, if grade_card is absent, id equals R.id.grade_card when
        // control leaves the block, and none of the lookups after it run.
        int id;
        // A break from this labelled block skips the return at its end and lands on the
        // error-reporting code after it. That is the only way to reach the throw.
        missingId: {
            id = R.id.barcode_input_edit_text;
            // Each lookup assigns id first and then searches rootView's descendants, with null
            // meaning no view has that ID. The order of the steps only decides which missing view
            // gets reported when several are absent.
            TextInputEditText barcodeInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (barcodeInputEditText == null) {
                break missingId;
            }

            id = R.id.barcode_text_input_layout;
            TextInputLayout barcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (barcodeTextInputLayout == null) {
                break missingId;
            }

            id = R.id.device_info_top_text_view;
            TextView deviceInfoTopTextView = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoTopTextView == null) {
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

            // No lookup here: the root itself is cast. If the layout root is not a DrawerLayout,
            // this throws a ClassCastException rather than the missing-view error, after the five
            // lookups above have already run.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = R.id.explosion_animation_image_view;
            ImageView explosionAnimationImageView = ViewBindings.findChildViewById(rootView, id);
            if (explosionAnimationImageView == null) {
                break missingId;
            }

            id = R.id.grade_animation_lottie_animation_view;
            LottieAnimationView gradeAnimationLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (gradeAnimationLottieAnimationView == null) {
                break missingId;
            }

            id = R.id.grade_button;
            AppCompatButton gradeButton = ViewBindings.findChildViewById(rootView, id);
            if (gradeButton == null) {
                break missingId;
            }

            id = R.id.grade_card;
            CardView gradeCard = ViewBindings.findChildViewById(rootView, id);
            if (gradeCard == null) {
                break missingId;
            }

            id = R.id.grade_data_layout;
            // Looked up as a plain View because it is the root of a separate section with its own
            // binding. The View is handed to GradeDataLayoutBinding.bind, and only the resulting
            // binding is kept and passed to the constructor.
            View gradeDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradeDataLayout == null) {
                break missingId;
            }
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

            id = R.id.next_phone_button;
            AppCompatButton nextPhoneButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPhoneButton == null) {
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

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.something_went_wrong_image_view;
            ImageView somethingWentWrongImageView = ViewBindings.findChildViewById(rootView, id);
            if (somethingWentWrongImageView == null) {
                break missingId;
            }

            id = R.id.something_went_wrong_text_view;
            TextView somethingWentWrongTextView = ViewBindings.findChildViewById(rootView, id);
            if (somethingWentWrongTextView == null) {
                break missingId;
            }

            id = R.id.top_toolbar_card;
            CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarCard == null) {
                break missingId;
            }

            id = R.id.try_again_button;
            AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.user_input_data_layout;
            LinearLayout userInputDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInputDataLayout == null) {
                break missingId;
            }

            id = R.id.user_menu_button;
            ImageButton userMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (userMenuButton == null) {
                break missingId;
            }

            id = R.id.user_menu_navigation_view;
            NavigationView userMenuNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (userMenuNavigationView == null) {
                break missingId;
            }

            id = R.id.wrong_grade_text_view;
            TextView wrongGradeTextView = ViewBindings.findChildViewById(rootView, id);
            if (wrongGradeTextView == null) {
                break missingId;
            }

            // rootView is cast again for the first argument while drawer is passed seventh, so the
            // same DrawerLayout object fills both the root and the drawer field.
            return new FragmentGradingSendBinding((DrawerLayout) rootView, barcodeInputEditText,
                    barcodeTextInputLayout, deviceInfoTopTextView, deviceNameInputEditText,
                    deviceNameTextInputLayout, drawer, explosionAnimationImageView,
                    gradeAnimationLottieAnimationView, gradeButton, gradeCard,
                    binding_gradeDataLayout, gradeIndexNumberTextView, gradeIndexTextLayout,
                    gradeIndexTextView, gradeLinearLayout, linearLayout, loadingTextView,
                    moreDetailsButton, nextPhoneButton, oneHundredTextView, photoRecyclerView,
                    photosLayout, scrollView, somethingWentWrongImageView,
                    somethingWentWrongTextView, topToolbarCard, tryAgainButton, userInputDataLayout,
                    userMenuButton, userMenuNavigationView, wrongGradeTextView);
        }
        // Gives the full resource name for the failed ID. For example, a missing grade button is
        // reported as uk.obdadex.autograding:id/grade_button.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException. Continuing the grade button
        // example, the message reads "Missing required view with ID:
        // uk.obdadex.autograding:id/grade_button".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
