/*
 * Gives typed access to the user_menu_bottom_sheet layout: two buttons, a text view and the root
 * LinearLayout. inflate builds the tree from that layout and hands the root to bind, which finds
 * the three children by ID and stores them. The root is held twice: as the private rootView
 * returned by getRoot, and as the public userMenuLinearLayout, which gets no lookup of its own.
 * bind throws as soon as any of the three children is missing.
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

public final class UserMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final TextView logOutTextView;

  @NonNull
  public final Button newPhotosetButton;

  @NonNull
  public final LinearLayout userMenuLinearLayout;

  private UserMenuBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button historyButton,
      @NonNull TextView logOutTextView, @NonNull Button newPhotosetButton,
      @NonNull LinearLayout userMenuLinearLayout) {
    this.rootView = rootView;
    this.historyButton = historyButton;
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
  public static UserMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only supplies layout parameters, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.user_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order history, log out, new photoset; the first miss breaks out with id
    // still set to that view's ID.
    missingId: {
      id = R.id.history_button;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      LinearLayout userMenuLinearLayout = (LinearLayout) rootView;

      return new UserMenuBottomSheetBinding((LinearLayout) rootView, historyButton, logOutTextView,
          newPhotosetButton, userMenuLinearLayout);
    }
    // getResourceName turns the numeric ID kept in id into its readable resource name, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
