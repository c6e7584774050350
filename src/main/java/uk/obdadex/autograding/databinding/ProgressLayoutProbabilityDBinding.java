/*
 * Binds the progress_layout_probability_d layout, a LinearLayout with a grade label, a progress
 * bar and a percentage text, to typed final fields. inflate creates the tree and passes it to
 * bind. bind also accepts a view inflated elsewhere, and it throws rather than return a binding
 * with any child missing.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class ProgressLayoutProbabilityDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gradeDTextLabel;

  @NonNull
  public final ProgressBar progressBarProbabilityD;

  @NonNull
  public final TextView progressProbabilityDPercentageText;

  private ProgressLayoutProbabilityDBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gradeDTextLabel, @NonNull ProgressBar progressBarProbabilityD,
      @NonNull TextView progressProbabilityDPercentageText) {
    this.rootView = rootView;
    this.gradeDTextLabel = gradeDTextLabel;
    this.progressBarProbabilityD = progressBarProbabilityD;
    this.progressProbabilityDPercentageText = progressProbabilityDPercentageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutProbabilityDBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with no parent and attaching off, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutProbabilityDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching inside inflate would make it
    // return the parent, which bind would then search instead of this root.
    View root = inflater.inflate(R.layout.progress_layout_probability_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutProbabilityDBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The first failing lookup decides the error: with the label missing, id stays
      // R.id.grade_d_text_label and the later children are never checked.
      id = R.id.grade_d_text_label;
      TextView gradeDTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (gradeDTextLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_probability_d;
      ProgressBar progressBarProbabilityD = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProbabilityD == null) {
        break missingId;
      }

      id = R.id.progress_probability_d_percentage_text;
      TextView progressProbabilityDPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (progressProbabilityDPercentageText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ProgressLayoutProbabilityDBinding((LinearLayout) rootView, gradeDTextLabel,
          progressBarProbabilityD, progressProbabilityDPercentageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
