/*
 * Binds the quiz_layout screen to typed final fields. Its ConstraintLayout root holds an image,
 * question and answer texts, an answer card, yes and no buttons, a button row, a next text and two
 * guidelines. inflate builds the tree and forwards it to bind, or bind can be called on a view
 * that is already inflated. bind finds all ten children before constructing, so every field of a
 * returned instance is non-null.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.obdadex.autograding.R;

public final class QuizLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answerButtonsLinearLayout;

  @NonNull
  public final CardView answerCard;

  @NonNull
  public final TextView answerTextView;

  /**
   * Guidelines only serve as anchors for positioning other views. bind still requires both, so
   * removing either one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final ImageView quizImageView;

  @NonNull
  public final Button yesButton;

  /**
   * Private, so instances exist only after bind has found each of the ten children.
   */
  private QuizLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answerButtonsLinearLayout, @NonNull CardView answerCard,
      @NonNull TextView answerTextView, @NonNull Guideline horizontalGuideline,
      @NonNull Guideline horizontalGuideline2, @NonNull TextView nextTextView,
      @NonNull Button noButton, @NonNull TextView questionTextView,
      @NonNull ImageView quizImageView, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.answerButtonsLinearLayout = answerButtonsLinearLayout;
    this.answerCard = answerCard;
    this.answerTextView = answerTextView;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.nextTextView = nextTextView;
    this.noButton = noButton;
    this.questionTextView = questionTextView;
    this.quizImageView = quizImageView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached from any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind expects;
    // with true, LayoutInflater would return the parent. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.quiz_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of view id and stop at the first null. If no_button and
      // yes_button are both missing, only no_button is reported, because yes_button is checked
      // last.
      id = R.id.answer_buttons_linear_layout;
      LinearLayout answerButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.answer_card;
      CardView answerCard = ViewBindings.findChildViewById(rootView, id);
      if (answerCard == null) {
        break missingId;
      }

      id = R.id.answer_text_view;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.next_text_view;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.quiz_image_view;
      ImageView quizImageView = ViewBindings.findChildViewById(rootView, id);
      if (quizImageView == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind got a view whose class is not ConstraintLayout,
      // such as one of its children.
      return new QuizLayoutBinding((ConstraintLayout) rootView, answerButtonsLinearLayout,
          answerCard, answerTextView, horizontalGuideline, horizontalGuideline2, nextTextView,
          noButton, questionTextView, quizImageView, yesButton);
    }
    // Only reached by a break, so id is the first absent child; getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
