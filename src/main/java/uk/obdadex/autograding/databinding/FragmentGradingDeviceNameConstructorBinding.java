/*
 * Holds typed references to the views of the device name selection screen, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind; bind can also be called
 * on a root inflated elsewhere. bind resolves fourteen views by id in a fixed order and constructs
 * the binding only when all of them are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class FragmentGradingDeviceNameConstructorBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageButton cancelSelectionImageButton;

  @NonNull
  public final ImageButton deviceNameBackButton;

  /**
   * Declared as TextView, so any TextView subclass at this id satisfies the lookup, but callers
   * see only TextView methods through this field.
   */
  @NonNull
  public final TextView deviceNameInputEditText;

  @NonNull
  public final RecyclerView deviceNameRecyclerView;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final TextView multipleGradingTitle;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton searchImageButton;

  @NonNull
  public final TextView selectDeviceNameTextView;

  @NonNull
  public final LinearLayout selectHintLinearLayout;

  @NonNull
  public final Button startGradingButton;

  @NonNull
  public final CardView topToolbarCard;

  /**
   * Called only from bind after all fourteen lookups have succeeded, so every argument is
   * non-null.
   */
  private FragmentGradingDeviceNameConstructorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomCard, @NonNull ImageButton cancelSelectionImageButton,
      @NonNull ImageButton deviceNameBackButton, @NonNull TextView deviceNameInputEditText,
      @NonNull RecyclerView deviceNameRecyclerView, @NonNull EditText filterEditText,
      @NonNull TextView multipleGradingTitle, @NonNull TextView noDataTextView,
      @NonNull ProgressBar progressBar, @NonNull ImageButton searchImageButton,
      @NonNull TextView selectDeviceNameTextView, @NonNull LinearLayout selectHintLinearLayout,
      @NonNull Button startGradingButton, @NonNull CardView topToolbarCard) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.cancelSelectionImageButton = cancelSelectionImageButton;
    this.deviceNameBackButton = deviceNameBackButton;
    this.deviceNameInputEditText = deviceNameInputEditText;
    this.deviceNameRecyclerView = deviceNameRecyclerView;
    this.filterEditText = filterEditText;
    this.multipleGradingTitle = multipleGradingTitle;
    this.noDataTextView = noDataTextView;
    this.progressBar = progressBar;
    this.searchImageButton = searchImageButton;
    this.selectDeviceNameTextView = selectDeviceNameTextView;
    this.selectHintLinearLayout = selectHintLinearLayout;
    this.startGradingButton = startGradingButton;
    this.topToolbarCard = topToolbarCard;
  }

  /**
   * Returns the cast root, narrowing ViewBinding.getRoot from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentGradingDeviceNameConstructorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static FragmentGradingDeviceNameConstructorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own top view for bind. Passing
    // parent still gives that view layout params suited to parent.
    View root = inflater.inflate(R.layout.fragment_grading_device_name_constructor, parent, false);
    // Attaching manually after inflation places root under parent without changing which view bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout and a ConstraintLayout. The cast happens only in
   * the final constructor call, so a wrong root type surfaces as ClassCastException after all ids
   * were found.
   */
  @NonNull
  public static FragmentGradingDeviceNameConstructorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id holding the failing view's id. Control then
    // falls through to the throw, and only a full set of views reaches the return.
    missingId: {
      id = R.id.bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cancel_selection_image_button;
      ImageButton cancelSelectionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionImageButton == null) {
        break missingId;
      }

      id = R.id.device_name_back_button;
      ImageButton deviceNameBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameBackButton == null) {
        break missingId;
      }

      id = R.id.device_name_input_edit_text;
      TextView deviceNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInputEditText == null) {
        break missingId;
      }

      id = R.id.device_name_recycler_view;
      RecyclerView deviceNameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_edit_text;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.multiple_grading_title;
      TextView multipleGradingTitle = ViewBindings.findChildViewById(rootView, id);
      if (multipleGradingTitle == null) {
        break missingId;
      }

      id = R.id.no_data_text_view;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_image_button;
      ImageButton searchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (searchImageButton == null) {
        break missingId;
      }

      id = R.id.select_device_name_text_view;
      TextView selectDeviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceNameTextView == null) {
        break missingId;
      }

      id = R.id.select_hint_linear_layout;
      LinearLayout selectHintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectHintLinearLayout == null) {
        break missingId;
      }

      id = R.id.start_grading_button;
      Button startGradingButton = ViewBindings.findChildViewById(rootView, id);
      if (startGradingButton == null) {
        break missingId;
      }

      id = R.id.top_toolbar_card;
      CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarCard == null) {
        break missingId;
      }

      // Every lookup above succeeded; the root is cast here to match the private field's type.
      return new FragmentGradingDeviceNameConstructorBinding((ConstraintLayout) rootView,
          bottomCard, cancelSelectionImageButton, deviceNameBackButton, deviceNameInputEditText,
          deviceNameRecyclerView, filterEditText, multipleGradingTitle, noDataTextView, progressBar,
          searchImageButton, selectDeviceNameTextView, selectHintLinearLayout, startGradingButton,
          topToolbarCard);
    }
    // getResourceName converts the failing id into its package, type and entry name, so the
    // message identifies the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never holds one with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
