/*
 * Gives typed access to the user_menu_bottom_sheet_white layout: a log-out text view, a
 * new-photoset button and the root LinearLayout. inflate builds the tree from that layout and
 * hands the root to bind, which looks up the two children by ID. Unlike the user_menu_bottom_sheet
 * binding, it makes no history button lookup. The root fills both rootView and
 * userMenuLinearLayout, so both refer to the same object.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class UserMenuBottomSheetWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logOutTextView;

  @NonNull
  public final Button newPhotosetButton;

  @NonNull
  public final LinearLayout userMenuLinearLayout;

  private UserMenuBottomSheetWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logOutTextView, @NonNull Button newPhotosetButton,
      @NonNull LinearLayout userMenuLinearLayout) {
    this.rootView = rootView;
    this.logOutTextView = logOutTextView;
    this.newPhotosetButton = newPhotosetButton;
    this.userMenuLinearLayout = userMenuLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuBottomSheetWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuBottomSheetWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here; attaching happens in the next step,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_menu_bottom_sheet_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuBottomSheetWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If either lookup returns null, the break leaves id at that view's ID, which is turned into a
    // resource name in the exception message.
    missingId: {
      id = R.id.log_out_text_view;
      TextView logOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logOutTextView == null) {
        break missingId;
      }

      id = R.id.new_photoset_button;
      Button newPhotosetButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhotosetButton == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout userMenuLinearLayout = (LinearLayout) rootView;

      return new UserMenuBottomSheetWhiteBinding((LinearLayout) rootView, logOutTextView,
          newPhotosetButton, userMenuLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
