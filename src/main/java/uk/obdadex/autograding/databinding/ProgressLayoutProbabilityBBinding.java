/*
 * Typed wrapper around the progress_layout_probability_b layout: a LinearLayout root with a grade
 * label, a progress bar and a percentage text. Callers inflate through either inflate overload,
 * both of which end in bind, or call bind on a view that is already inflated. A successful bind
 * guarantees all three fields are non-null.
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

public final class ProgressLayoutProbabilityBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gradeBTextLabel;

  @NonNull
  public final ProgressBar progressBarProbabilityB;

  @NonNull
  public final TextView progressProbabilityBPercentageText;

  private ProgressLayoutProbabilityBBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gradeBTextLabel, @NonNull ProgressBar progressBarProbabilityB,
      @NonNull TextView progressProbabilityBPercentageText) {
    this.rootView = rootView;
    this.gradeBTextLabel = gradeBTextLabel;
    this.progressBarProbabilityB = progressBarProbabilityB;
    this.progressProbabilityBPercentageText = progressProbabilityBPercentageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutProbabilityBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutProbabilityBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_layout_probability_b, parent, false);
    // Attaching happens here rather than inside LayoutInflater.inflate, which with attachToRoot
    // true would return the parent instead of the root. A null parent with attachToParent true
    // throws a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutProbabilityBBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks run in the order label, bar, text. If the label is found but
      // progress_bar_probability_b is not, id is left at that bar's id and the exception names it.
      id = R.id.grade_b_text_label;
      TextView gradeBTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (gradeBTextLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_probability_b;
      ProgressBar progressBarProbabilityB = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProbabilityB == null) {
        break missingId;
      }

      id = R.id.progress_probability_b_percentage_text;
      TextView progressProbabilityBPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (progressProbabilityBPercentageText == null) {
        break missingId;
      }

      // Throws ClassCastException when bind receives a view that is not a LinearLayout, such as
      // one of this layout's children.
      return new ProgressLayoutProbabilityBBinding((LinearLayout) rootView, gradeBTextLabel,
          progressBarProbabilityB, progressProbabilityBPercentageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
