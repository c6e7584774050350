/*
 * Binds the views of the fragment_history_photo_preview layout to typed final fields, with a
 * LinearLayout root. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up five required children by id in field order and throws NullPointerException naming the
 * first one absent, so a binding that gets built never holds a null view.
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

public final class FragmentHistoryPhotoPreviewBinding implements ViewBinding {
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
   * Private so that only bind can create an instance, after all five lookups have succeeded.
   */
  private FragmentHistoryPhotoPreviewBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHistoryPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root instead of parent. Attaching,
    // when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and leaves id at the lookup that failed; that id is then turned
    // into a resource name for the exception message.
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

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new FragmentHistoryPhotoPreviewBinding((LinearLayout) rootView, photoPager,
          photoPartTextView, photoTabLayout, previewExitButton, topToolbarCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
