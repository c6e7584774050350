/*
 * Holds typed references to the five views of the photo preview screen, whose root is a
 * LinearLayout. inflate builds the layout and forwards its root to bind, which looks up each view
 * by id in order. bind constructs the binding only when every view is present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uk.obdadex.autograding.R;

public final class FragmentGradingPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final TextView photoPartTextView;

  @NonNull
  public final TabLayout photoTabLayout;

  @NonNull
  public final ImageButton previewExitButton;

  @NonNull
  public final CardView topToolbarCard;

  /**
   * Reached only from bind, after each of the five lookups returned a non-null view.
   */
  private FragmentGradingPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 photoPager, @NonNull TextView photoPartTextView,
      @NonNull TabLayout photoTabLayout, @NonNull ImageButton previewExitButton,
      @NonNull CardView topToolbarCard) {
    this.rootView = rootView;
    this.photoPager = photoPager;
    this.photoPartTextView = photoPartTextView;
    this.photoTabLayout = photoTabLayout;
    this.previewExitButton = previewExitButton;
    this.topToolbarCard = topToolbarCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentGradingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated top view, not parent, is returned for bind, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_grading_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top view and a LinearLayout; the cast in the return throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentGradingPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, skipping the
    // return and reaching the throw below.
    missingId: {
      id = R.id.photo_pager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.photo_part_text_view;
      TextView photoPartTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoPartTextView == null) {
        break missingId;
      }

      id = R.id.photo_tab_layout;
      TabLayout photoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoTabLayout == null) {
        break missingId;
      }

      id = R.id.preview_exit_button;
      ImageButton previewExitButton = ViewBindings.findChildViewById(rootView, id);
      if (previewExitButton == null) {
        break missingId;
      }

      id = R.id.top_toolbar_card;
      CardView topToolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarCard == null) {
        break missingId;
      }

      return new FragmentGradingPhotoPreviewBinding((LinearLayout) rootView, photoPager,
          photoPartTextView, photoTabLayout, previewExitButton, topToolbarCard);
    }
    // Looks up the failing id's resource name so the exception message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
