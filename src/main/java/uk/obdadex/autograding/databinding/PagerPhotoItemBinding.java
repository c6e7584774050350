/*
 * Binds the views of a pager photo item: a progress bar and a CustomImageViewTouch inside a
 * CardView root. inflate builds the tree from R.layout.pager_photo_item and passes it to bind.
 * bind looks up the two child ids, casts the root, and throws naming the first missing id.
 * photoCard and getRoot return the same CardView.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;
import uk.obdadex.autograding.utils.CustomImageViewTouch;

public final class PagerPhotoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pagerProgressBar;

  /**
   * This is the same object as rootView, taken from the root because findChildViewById searches
   * only below it.
   */
  @NonNull
  public final CardView photoCard;

  @NonNull
  public final CustomImageViewTouch photoImageView;

  private PagerPhotoItemBinding(@NonNull CardView rootView, @NonNull ProgressBar pagerProgressBar,
      @NonNull CardView photoCard, @NonNull CustomImageViewTouch photoImageView) {
    this.rootView = rootView;
    this.pagerProgressBar = pagerProgressBar;
    this.photoCard = photoCard;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then attached by addView when asked. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.pager_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pager_progress_bar;
      ProgressBar pagerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pagerProgressBar == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after the progress bar
      // lookup has already passed.
      CardView photoCard = (CardView) rootView;

      id = R.id.photo_image_view;
      // The generic result is cast to CustomImageViewTouch on assignment. A view with this id of
      // another class therefore throws ClassCastException instead of failing the null check.
      CustomImageViewTouch photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      return new PagerPhotoItemBinding((CardView) rootView, pagerProgressBar, photoCard,
          photoImageView);
    }
    // This line is reached only through a break, so id is pager_progress_bar or photo_image_view,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
