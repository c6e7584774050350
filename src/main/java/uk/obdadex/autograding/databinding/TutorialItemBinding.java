/*
 * Gives typed access to the three required child views of the tutorial_item layout. inflate builds
 * the view tree from that layout, optionally adds it to a parent, and passes the root to bind.
 * bind finds each child by ID under that root and keeps them in final fields, with the root cast
 * to ConstraintLayout. Code that already has an inflated tree can call bind directly. Any missing
 * child makes bind throw, so the layout's IDs and view types must match the ones used here.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.obdadex.autograding.R;

public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tutorialAdditionalText;

  @NonNull
  public final LottieAnimationView tutorialAnimationLottieAnimationView;

  @NonNull
  public final TextView tutorialText;

  private TutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tutorialAdditionalText,
      @NonNull LottieAnimationView tutorialAnimationLottieAnimationView,
      @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.tutorialAdditionalText = tutorialAdditionalText;
    this.tutorialAnimationLottieAnimationView = tutorialAnimationLottieAnimationView;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so leaving the block by break keeps the ID of the first child
    // not found for the message below.
    missingId: {
      id = R.id.tutorial_additional_text;
      TextView tutorialAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAdditionalText == null) {
        break missingId;
      }

      id = R.id.tutorial_animation_lottie_animation_view;
      LottieAnimationView tutorialAnimationLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAnimationLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tutorial_text;
      TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new TutorialItemBinding((ConstraintLayout) rootView, tutorialAdditionalText,
          tutorialAnimationLottieAnimationView, tutorialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
