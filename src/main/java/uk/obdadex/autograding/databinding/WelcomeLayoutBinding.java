/*
 * Gives typed access to the welcome_layout views under a ConstraintLayout root: a logo card, title
 * and description texts, a lets-go button and a skip-training text. inflate builds the tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind finds all five
 * children by ID and stores them in final public fields. Once built, a binding only hands out
 * these references. bind throws if the tree lacks any of the five, so the layout and this class
 * must agree on IDs and view types.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class WelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottomLogoCard;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button letsGoButton;

  @NonNull
  public final TextView skipTrainingTextView;

  @NonNull
  public final TextView welcomeTitleTextView;

  private WelcomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomLogoCard, @NonNull TextView descriptionTextView,
      @NonNull Button letsGoButton, @NonNull TextView skipTrainingTextView,
      @NonNull TextView welcomeTitleTextView) {
    this.rootView = rootView;
    this.bottomLogoCard = bottomLogoCard;
    this.descriptionTextView = descriptionTextView;
    this.letsGoButton = letsGoButton;
    this.skipTrainingTextView = skipTrainingTextView;
    this.welcomeTitleTextView = welcomeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only lends layout parameters until the optional
    // addView below, which needs it to be non-null.
    View root = inflater.inflate(R.layout.welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in field order and stop at the first null; id then names that view for
    // the error message.
    missingId: {
      id = R.id.bottom_logo_card;
      CardView bottomLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogoCard == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lets_go_button;
      Button letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      id = R.id.skip_training_text_view;
      TextView skipTrainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTrainingTextView == null) {
        break missingId;
      }

      id = R.id.welcome_title_text_view;
      TextView welcomeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new WelcomeLayoutBinding((ConstraintLayout) rootView, bottomLogoCard,
          descriptionTextView, letsGoButton, skipTrainingTextView, welcomeTitleTextView);
    }
    // For example, if lets_go_button is absent, id holds R.id.lets_go_button and its resource name
    // ends the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
