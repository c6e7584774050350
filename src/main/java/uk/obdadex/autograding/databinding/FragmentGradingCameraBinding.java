/*
 * Holds typed references to the views of the grading camera screen, whose root is a DrawerLayout.
 * Callers get an instance from inflate, which builds the layout and hands its root to bind, or by
 * calling bind on a root inflated elsewhere. bind looks up each required view by id in a fixed
 * order. It wraps the three included sub-layouts in their own binding classes and passes
 * everything to the private constructor, so each public field is set once. The first id that
 * cannot be found aborts the whole bind with a NullPointerException naming that id.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ortiz.touchview.TouchImageView;

import uk.obdadex.autograding.R;
import uk.obdadex.autograding.utils.PhoneMaskView;

public final class FragmentGradingCameraBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to DrawerLayout; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton autoShootingImageButton;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageButton deviceNameEditImageButton;

  @NonNull
  public final TextView deviceNameEditTextView;

  @NonNull
  public final LinearLayout deviceNameLinearLayout;

  @NonNull
  public final View disableTabLayoutView;

  /**
   * Same object as rootView, taken from the cast in bind rather than from an id lookup, so the
   * root is also available as a public field.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageButton flashlightImageButton;

  @NonNull
  public final ImageView focusCircle;

  @NonNull
  public final PhoneMaskView hintShape;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CardView photoCard;

  @NonNull
  public final TextView photoPartTextView;

  @NonNull
  public final ProgressBar photoProgressBar;

  @NonNull
  public final TabLayout photoTabLayout;

  @NonNull
  public final TouchImageView previewImage;

  /**
   * Binding for an included layout; the views inside that layout are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final QuizLayoutBinding quizLayout;

  @NonNull
  public final ImageButton takePhotoAgainButton;

  @NonNull
  public final CardView topToolbarCard;

  /**
   * Nested binding built in bind from the view found at the tutorial layout id.
   */
  @NonNull
  public final PhotoTutorialBinding tutorialLayout;

  @NonNull
  public final ImageButton userMenuButton;

  @NonNull
  public final NavigationView userMenuNavigationView;

  /**
   * Nested binding built in bind from the view found at the welcome layout id.
   */
  @NonNull
  public final WelcomeLayoutBinding welcomeLayout;

  /**
   * Only bind calls this, and only after every lookup and nested bind has succeeded, so no
   * argument reaching here is null.
   */
  private FragmentGradingCameraBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton autoShootingImageButton, @NonNull ImageButton cameraCaptureButton,
      @NonNull PreviewView cameraPreview, @NonNull ImageButton deviceNameEditImageButton,
      @NonNull TextView deviceNameEditTextView, @NonNull LinearLayout deviceNameLinearLayout,
      @NonNull View disableTabLayoutView, @NonNull DrawerLayout drawer,
      @NonNull ImageButton flashlightImageButton, @NonNull ImageView focusCircle,
      @NonNull PhoneMaskView hintShape, @NonNull ImageButton infoButton,
      @NonNull ConstraintLayout mainLayout, @NonNull Button nextButton,
      @NonNull CardView photoCard, @NonNull TextView photoPartTextView,
      @NonNull ProgressBar photoProgressBar, @NonNull TabLayout photoTabLayout,
      @NonNull TouchImageView previewImage, @NonNull QuizLayoutBinding quizLayout,
      @NonNull ImageButton takePhotoAgainButton, @NonNull CardView topToolbarCard,
      @NonNull PhotoTutorialBinding tutorialLayout, @NonNull ImageButton userMenuButton,
      @NonNull NavigationView userMenuNavigationView, @NonNull WelcomeLayoutBinding welcomeLayout) {
    this.rootView = rootView;
    this.autoShootingImageButton = autoShootingImageButton;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraPreview = cameraPreview;
    this.deviceNameEditImageButton = deviceNameEditImageButton;
    this.deviceNameEditTextView = deviceNameEditTextView;
    this.deviceNameLinearLayout = deviceNameLinearLayout;
    this.disableTabLayoutView = disableTabLayoutView;
    this.drawer = drawer;
    this.flashlightImageButton = flashlightImageButton;
    this.focusCircle = focusCircle;
    this.hintShape = hintShape;
    this.infoButton = infoButton;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.photoCard = photoCard;
    this.photoPartTextView = photoPartTextView;
    this.photoProgressBar = photoProgressBar;
    this.photoTabLayout = photoTabLayout;
    this.previewImage = previewImage;
    this.quizLayout = quizLayout;
    this.takePhotoAgainButton = takePhotoAgainButton;
    this.topToolbarCard = topToolbarCard;
    this.tutorialLayout = tutorialLayout;
    this.userMenuButton = userMenuButton;
    this.userMenuNavigationView = userMenuNavigationView;
    this.welcomeLayout = welcomeLayout;
  }

  /**
   * Returns the root cast in bind, narrowing the View return type of ViewBinding.getRoot to
   * DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentGradingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because the addView call below
   * dereferences parent.
   */
  @NonNull
  public static FragmentGradingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing attachToRoot as false lets it build layout
    // params for that parent. It still returns the layout's own top view, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_grading_camera, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view while still
    // placing it under parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout and must be a DrawerLayout. Any other root type
   * fails with ClassCastException partway through the lookups, and a root missing any listed id
   * fails with NullPointerException.
   */
  @NonNull
  public static FragmentGradingCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so control falls through to the throw below. Only a complete set of views reaches
    // the return inside the block.
    missingId: {
      id = R.id.auto_shooting_image_button;
      ImageButton autoShootingImageButton = ViewBindings.findChildViewById(rootView, id);
      if (autoShootingImageButton == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.device_name_edit_image_button;
      ImageButton deviceNameEditImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditImageButton == null) {
        break missingId;
      }

      id = R.id.device_name_edit_text_view;
      TextView deviceNameEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditTextView == null) {
        break missingId;
      }

      id = R.id.device_name_linear_layout;
      LinearLayout deviceNameLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLinearLayout == null) {
        break missingId;
      }

      id = R.id.disable_tab_layout_view;
      View disableTabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (disableTabLayoutView == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up by id. A root of another type therefore
      // fails with ClassCastException only after the first seven lookups have succeeded.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.flashlight_image_button;
      ImageButton flashlightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImageButton == null) {
        break missingId;
      }

      id = R.id.focus_circle;
      ImageView focusCircle = ViewBindings.findChildViewById(rootView, id);
      if (focusCircle == null) {
        break missingId;
      }

      id = R.id.hint_shape;
      PhoneMaskView hintShape = ViewBindings.findChildViewById(rootView, id);
      if (hintShape == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.photoCard;
      CardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.photo_part_text_view;
      TextView photoPartTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoPartTextView == null) {
        break missingId;
      }

      id = R.id.photo_progress_bar;
      ProgressBar photoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      id = R.id.photo_tab_layout;
      TabLayout photoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoTabLayout == null) {
        break missingId;
      }

      id = R.id.preview_image;
      TouchImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.quiz_layout;
      // An included layout is found as a plain View. It is null-checked before binding so that a
      // missing include is reported under this id.
      View quizLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizLayout == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own views before the outer lookups continue
      // with the next id.
      QuizLayoutBinding binding_quizLayout = QuizLayoutBinding.bind(quizLayout);

      id = R.id.take_photo_again_button;
      ImageButton takePhotoAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoAgainButton == null) {
        break missingId;
      }

      id = R.id.top_toolbar_card;
      CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarCard == null) {
        break missingId;
      }

      id = R.id.tutorial_layout;
      View tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }
      // Same pattern as the quiz layout: the included view is checked for null here, then bound by
      // its own class.
      PhotoTutorialBinding binding_tutorialLayout = PhotoTutorialBinding.bind(tutorialLayout);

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

      id = R.id.welcome_layout;
      View welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }
      // Last lookup; once it succeeds, every field has a non-null value for the constructor.
      WelcomeLayoutBinding binding_welcomeLayout = WelcomeLayoutBinding.bind(welcomeLayout);

      // The root is cast again for the private root field. It is the same instance already passed
      // as drawer.
      return new FragmentGradingCameraBinding((DrawerLayout) rootView, autoShootingImageButton,
          cameraCaptureButton, cameraPreview, deviceNameEditImageButton, deviceNameEditTextView,
          deviceNameLinearLayout, disableTabLayoutView, drawer, flashlightImageButton, focusCircle,
          hintShape, infoButton, mainLayout, nextButton, photoCard, photoPartTextView,
          photoProgressBar, photoTabLayout, previewImage, binding_quizLayout, takePhotoAgainButton,
          topToolbarCard, binding_tutorialLayout, userMenuButton, userMenuNavigationView,
          binding_welcomeLayout);
    }
    // Turns the numeric id left by the break into its full resource name. For example, a missing
    // camera preview is reported under the name of R.id.camera_preview rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
