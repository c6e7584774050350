/*
 * Binds the views of a grade card layout: the card, the main grade and mainAgIndexTextView texts,
 * and a linear layout for probabilities, all under a LinearLayout root. inflate builds the tree
 * from R.layout.grade_data_layout and passes it to bind. bind looks up four child ids in order and
 * throws NullPointerException naming the first missing one. gradeDataLinearLayout and getRoot
 * refer to the same LinearLayout.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class GradeDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView gradeCard;

  /**
   * This is the same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout gradeDataLinearLayout;

  @NonNull
  public final TextView mainAgIndexTextView;

  @NonNull
  public final TextView mainGradeTextView;

  @NonNull
  public final LinearLayout probabilitiesLinearLayout;

  private GradeDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView gradeCard,
      @NonNull LinearLayout gradeDataLinearLayout, @NonNull TextView mainAgIndexTextView,
      @NonNull TextView mainGradeTextView, @NonNull LinearLayout probabilitiesLinearLayout) {
    this.rootView = rootView;
    this.gradeCard = gradeCard;
    this.gradeDataLinearLayout = gradeDataLinearLayout;
    this.mainAgIndexTextView = mainAgIndexTextView;
    this.mainGradeTextView = mainGradeTextView;
    this.probabilitiesLinearLayout = probabilitiesLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached below only on request. A true attachToParent
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.grade_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeDataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if both grade_card and main_ag_index_text_view are absent,
      // the error names only grade_card.
      id = R.id.grade_card;
      CardView gradeCard = ViewBindings.findChildViewById(rootView, id);
      if (gradeCard == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, because findChildViewById searches only
      // its descendants. A root that is not a LinearLayout throws ClassCastException at this
      // point, after grade_card has been found.
      LinearLayout gradeDataLinearLayout = (LinearLayout) rootView;

      id = R.id.main_ag_index_text_view;
      TextView mainAgIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainAgIndexTextView == null) {
        break missingId;
      }

      id = R.id.main_grade_text_view;
      TextView mainGradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainGradeTextView == null) {
        break missingId;
      }

      id = R.id.probabilities_linear_layout;
      LinearLayout probabilitiesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (probabilitiesLinearLayout == null) {
        break missingId;
      }

      return new GradeDataLayoutBinding((LinearLayout) rootView, gradeCard, gradeDataLinearLayout,
          mainAgIndexTextView, mainGradeTextView, probabilitiesLinearLayout);
    }
    // This line is reached only through a break, with id left at the missing view's id, for
    // example R.id.probabilities_linear_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
