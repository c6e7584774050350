/*
 * Binds the views of the navigation header layout: texts for a company name, a user name and a
 * licence count, an image, and a divider, all under a LinearLayout root. inflate builds the tree
 * from R.layout.nav_header_layout and passes it to bind. bind checks five child ids in order,
 * casts the root between checks, and throws naming the first missing id. headerLayout and getRoot
 * return the same LinearLayout.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class NavHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNameText;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView licencesCountText;

  @NonNull
  public final TextView userNameText;

  private NavHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView companyNameText,
      @NonNull View divider2, @NonNull LinearLayout headerLayout, @NonNull ImageView imageView,
      @NonNull TextView licencesCountText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.companyNameText = companyNameText;
    this.divider2 = divider2;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.licencesCountText = licencesCountText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached by addView only on request. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching. If imageView is the first absent view, id stays
    // at R.id.imageView, and the message names id/imageView.
    missingId: {
      id = R.id.company_name_text;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root is cast here, after company_name_text and divider2 have been found, because
      // findChildViewById does not match the root itself. A root of another type throws
      // ClassCastException.
      LinearLayout headerLayout = (LinearLayout) rootView;

      // This id is camel case, while company_name_text and the others use underscores, so the
      // layout must spell it exactly this way.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.licences_count_text;
      TextView licencesCountText = ViewBindings.findChildViewById(rootView, id);
      if (licencesCountText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new NavHeaderLayoutBinding((LinearLayout) rootView, companyNameText, divider2,
          headerLayout, imageView, licencesCountText, userNameText);
    }
    // This line is reached only through a break. The resource name replaces the raw int in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
