/*
 * Binds the views of the history grade layout. It exposes the same five fields and uses the same
 * child ids as the grade card binding, but inflates R.layout.history_grade_data_layout. inflate
 * creates the tree and passes it to bind, which checks four child ids in turn, casts the root
 * LinearLayout between those checks, and throws naming the first missing id. gradeDataLinearLayout
 * and getRoot refer to one object.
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

/**
 * Each field is non-null once an instance exists, because the private constructor is reached only
 * after bind has found every view.
 */
public final class HistoryGradeDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView gradeCard;

  @NonNull
  public final LinearLayout gradeDataLinearLayout;

  @NonNull
  public final TextView mainAgIndexTextView;

  @NonNull
  public final TextView mainGradeTextView;

  @NonNull
  public final LinearLayout probabilitiesLinearLayout;

  private HistoryGradeDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView gradeCard, @NonNull LinearLayout gradeDataLinearLayout,
      @NonNull TextView mainAgIndexTextView, @NonNull TextView mainGradeTextView,
      @NonNull LinearLayout probabilitiesLinearLayout) {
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
  public static HistoryGradeDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryGradeDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attach set to false and added by addView only when asked. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.history_grade_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryGradeDataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only a break leaves this block early, so the code after it can rely on id holding the first
    // absent id in lookup order.
    missingId: {
      id = R.id.grade_card;
      CardView gradeCard = ViewBindings.findChildViewById(rootView, id);
      if (gradeCard == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only its
      // descendants. A root of another type throws ClassCastException here, not the missing-view
      // error.
      LinearLayout gradeDataLinearLayout = (LinearLayout) rootView;

      id = R.id.main_ag_index_text_view;
      TextView mainAgIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainAgIndexTextView == null) {
        break missingId;
      }

      // For example, if main_grade_text_view is absent, grade_card and main_ag_index_text_view
      // pass first, id stays at R.id.main_grade_text_view, and the message ends in
      // id/main_grade_text_view.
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

      return new HistoryGradeDataLayoutBinding((LinearLayout) rootView, gradeCard,
          gradeDataLinearLayout, mainAgIndexTextView, mainGradeTextView, probabilitiesLinearLayout);
    }
    // The message is built from the stored int id through getResourceName, so it shows the id's
    // full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
