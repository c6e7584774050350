/*
 * Holds direct references to the views of the login layout, so calling code can reach the PIN
 * field, the ten digit keys, the delete key, the error card, the progress bar and the text labels
 * without doing its own lookups. Both inflate overloads build the tree from
 * R.layout.fragment_login and pass it to bind. bind looks up each child id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. The constructor is
 * private, so instances come only from bind, and every public field is set once and never
 * reassigned.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.obdadex.autograding.R;

/**
 * Implements ViewBinding, so getRoot hands back the ConstraintLayout at the top of the tree, and
 * the public fields point at views inside that same tree.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. It is private and reached through getRoot, which returns
   * it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autogradeLogo;

  @NonNull
  public final View blackTint;

  /**
   * The ten digit keys are separate fields rather than an array, so code that wires them up must
   * handle btnNumber0 through btnNumber9 one at a time.
   */
  @NonNull
  public final AppCompatButton btnNumber0;

  @NonNull
  public final AppCompatButton btnNumber1;

  @NonNull
  public final AppCompatButton btnNumber2;

  @NonNull
  public final AppCompatButton btnNumber3;

  @NonNull
  public final AppCompatButton btnNumber4;

  @NonNull
  public final AppCompatButton btnNumber5;

  @NonNull
  public final AppCompatButton btnNumber6;

  @NonNull
  public final AppCompatButton btnNumber7;

  @NonNull
  public final AppCompatButton btnNumber8;

  @NonNull
  public final AppCompatButton btnNumber9;

  @NonNull
  public final TextView enterCodeTextView;

  @NonNull
  public final MaterialCardView errorMessageCard;

  @NonNull
  public final TextView errorMessageCardTextView;

  @NonNull
  public final ImageButton keyboardDeleteKey;

  @NonNull
  public final TableLayout keyboardTableLayout;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final TextView obdadexWebsiteLink;

  @NonNull
  public final EditText pinPasswordEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView versionNumberTextView;

  /**
   * Private, so bind is the only caller. It stores the views as given and checks nothing itself,
   * because bind has already rejected every null before calling it.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView autogradeLogo,
      @NonNull View blackTint, @NonNull AppCompatButton btnNumber0,
      @NonNull AppCompatButton btnNumber1, @NonNull AppCompatButton btnNumber2,
      @NonNull AppCompatButton btnNumber3, @NonNull AppCompatButton btnNumber4,
      @NonNull AppCompatButton btnNumber5, @NonNull AppCompatButton btnNumber6,
      @NonNull AppCompatButton btnNumber7, @NonNull AppCompatButton btnNumber8,
      @NonNull AppCompatButton btnNumber9, @NonNull TextView enterCodeTextView,
      @NonNull MaterialCardView errorMessageCard, @NonNull TextView errorMessageCardTextView,
      @NonNull ImageButton keyboardDeleteKey, @NonNull TableLayout keyboardTableLayout,
      @NonNull AppCompatButton noButton, @NonNull TextView obdadexWebsiteLink,
      @NonNull EditText pinPasswordEditText, @NonNull ProgressBar progressBar,
      @NonNull TextView versionNumberTextView) {
    this.rootView = rootView;
    this.autogradeLogo = autogradeLogo;
    this.blackTint = blackTint;
    this.btnNumber0 = btnNumber0;
    this.btnNumber1 = btnNumber1;
    this.btnNumber2 = btnNumber2;
    this.btnNumber3 = btnNumber3;
    this.btnNumber4 = btnNumber4;
    this.btnNumber5 = btnNumber5;
    this.btnNumber6 = btnNumber6;
    this.btnNumber7 = btnNumber7;
    this.btnNumber8 = btnNumber8;
    this.btnNumber9 = btnNumber9;
    this.enterCodeTextView = enterCodeTextView;
    this.errorMessageCard = errorMessageCard;
    this.errorMessageCardTextView = errorMessageCardTextView;
    this.keyboardDeleteKey = keyboardDeleteKey;
    this.keyboardTableLayout = keyboardTableLayout;
    this.noButton = noButton;
    this.obdadexWebsiteLink = obdadexWebsiteLink;
    this.pinPasswordEditText = pinPasswordEditText;
    this.progressBar = progressBar;
    this.versionNumberTextView = versionNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater no container from which to derive the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but false
    // is always passed for attaching. Attaching is done by addView below, so a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching and breaks out of this labelled block on null.
    // After the block, id therefore names the first missing view in the order listed here. The
    // block returns normally only when all twenty-two lookups succeed.
    missingId: {
      id = R.id.autograde_logo;
      // findChildViewById searches below rootView and returns null instead of throwing when no
      // descendant has the id.
      ImageView autogradeLogo = ViewBindings.findChildViewById(rootView, id);
      if (autogradeLogo == null) {
        break missingId;
      }

      id = R.id.black_tint;
      View blackTint = ViewBindings.findChildViewById(rootView, id);
      if (blackTint == null) {
        break missingId;
      }

      id = R.id.btn_number_0;
      AppCompatButton btnNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber0 == null) {
        break missingId;
      }

      id = R.id.btn_number_1;
      AppCompatButton btnNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber1 == null) {
        break missingId;
      }

      id = R.id.btn_number_2;
      AppCompatButton btnNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber2 == null) {
        break missingId;
      }

      id = R.id.btn_number_3;
      AppCompatButton btnNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber3 == null) {
        break missingId;
      }

      id = R.id.btn_number_4;
      AppCompatButton btnNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber4 == null) {
        break missingId;
      }

      id = R.id.btn_number_5;
      AppCompatButton btnNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber5 == null) {
        break missingId;
      }

      id = R.id.btn_number_6;
      AppCompatButton btnNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber6 == null) {
        break missingId;
      }

      id = R.id.btn_number_7;
      AppCompatButton btnNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber7 == null) {
        break missingId;
      }

      id = R.id.btn_number_8;
      AppCompatButton btnNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber8 == null) {
        break missingId;
      }

      id = R.id.btn_number_9;
      AppCompatButton btnNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber9 == null) {
        break missingId;
      }

      id = R.id.enter_code_text_view;
      TextView enterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTextView == null) {
        break missingId;
      }

      id = R.id.error_message_card;
      MaterialCardView errorMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCard == null) {
        break missingId;
      }

      id = R.id.error_message_card_text_view;
      TextView errorMessageCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCardTextView == null) {
        break missingId;
      }

      id = R.id.keyboard_delete_key;
      ImageButton keyboardDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDeleteKey == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others in this file, so the name here must
      // match the layout's id spelling exactly.
      id = R.id.keyboardTableLayout;
      TableLayout keyboardTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTableLayout == null) {
        break missingId;
      }

      id = R.id.no_button;
      AppCompatButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.obdadex_website_link;
      TextView obdadexWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (obdadexWebsiteLink == null) {
        break missingId;
      }

      id = R.id.pin_password_edit_text;
      EditText pinPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinPasswordEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.version_number_text_view;
      TextView versionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionNumberTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has passed. A root of another
      // type throws ClassCastException here, not the NullPointerException below.
      return new FragmentLoginBinding((ConstraintLayout) rootView, autogradeLogo, blackTint,
          btnNumber0, btnNumber1, btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6,
          btnNumber7, btnNumber8, btnNumber9, enterCodeTextView, errorMessageCard, errorMessageCardTextView, keyboardDeleteKey,
          keyboardTableLayout, noButton, obdadexWebsiteLink, pinPasswordEditText, progressBar,
          versionNumberTextView);
    }
    // getResourceName gives the full form, for example "uk.obdadex.autograding:id/progress_bar",
    // so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised on purpose for a missing view even though nothing null
    // was dereferenced, and its message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
