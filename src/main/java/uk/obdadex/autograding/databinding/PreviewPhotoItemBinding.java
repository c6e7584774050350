/*
 * Binds the preview_photo_item layout to typed final fields: a LinearLayout root holding an image,
 * an angle text, a card and a progress bar. Inflation and binding are split: inflate creates the
 * view tree and hands it to bind, which does the id lookups and is the only caller of the private
 * constructor.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class PreviewPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView phoneAngleText;

  @NonNull
  public final CardView photoCard;

  @NonNull
  public final ProgressBar photoProgressBar;

  private PreviewPhotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView phoneAngleText, @NonNull CardView photoCard,
      @NonNull ProgressBar photoProgressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.phoneAngleText = phoneAngleText;
    this.photoCard = photoCard;
    this.photoProgressBar = photoProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attaching off lets the parent shape the root's layout
    // params while the returned view is still the item root; addView then attaches it only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPhotoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      // Lookups run in this fixed order and stop at the first null, so if both image_view and
      // photo_card are missing, only image_view is reported.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phone_angle_text;
      TextView phoneAngleText = ViewBindings.findChildViewById(rootView, id);
      if (phoneAngleText == null) {
        break missingId;
      }

      id = R.id.photo_card;
      CardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.photo_progressBar;
      ProgressBar photoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PreviewPhotoItemBinding((LinearLayout) rootView, imageView, phoneAngleText,
          photoCard, photoProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
