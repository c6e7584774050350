/*
 * Exposes the progress_layout_probability_c layout as typed fields: the LinearLayout root, a grade
 * label, a progress bar and a percentage text. The single-argument inflate forwards to the
 * three-argument one, which inflates the layout and hands the root to bind. bind alone looks up
 * the children and calls the private constructor.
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

public final class ProgressLayoutProbabilityCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gradeCTextLabel;

  @NonNull
  public final ProgressBar progressBarProbabilityC;

  @NonNull
  public final TextView progressProbabilityCPercentageText;

  /**
   * Private, so every instance comes from bind, after each child has been found.
   */
  private ProgressLayoutProbabilityCBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gradeCTextLabel, @NonNull ProgressBar progressBarProbabilityC,
      @NonNull TextView progressProbabilityCPercentageText) {
    this.rootView = rootView;
    this.gradeCTextLabel = gradeCTextLabel;
    this.progressBarProbabilityC = progressBarProbabilityC;
    this.progressProbabilityCPercentageText = progressProbabilityCPercentageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutProbabilityCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutProbabilityCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind to search. The
    // parent, when given, only sets the root's layout params, and attaching follows below on
    // request.
    View root = inflater.inflate(R.layout.progress_layout_probability_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutProbabilityCBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the exception code, with
    // id set to the absent view.
    missingId: {
      id = R.id.grade_c_text_label;
      TextView gradeCTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (gradeCTextLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_probability_c;
      ProgressBar progressBarProbabilityC = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProbabilityC == null) {
        break missingId;
      }

      id = R.id.progress_probability_c_percentage_text;
      TextView progressProbabilityCPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (progressProbabilityCPercentageText == null) {
        break missingId;
      }

      return new ProgressLayoutProbabilityCBinding((LinearLayout) rootView, gradeCTextLabel,
          progressBarProbabilityC, progressProbabilityCPercentageText);
    }
    // getResourceName gives the package:type/entry form, so a missing percentage text is reported
    // by its progress_probability_c_percentage_text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
