/*
 * Gives typed access to the photo_tutorial layout: its ConstraintLayout root plus a tab strip, a
 * linear layout, a next button and a ViewPager2. Both inflate overloads end in bind, and bind can
 * also take a view that was inflated elsewhere. bind resolves every child before it constructs
 * anything, so a returned instance never holds a null field; a missing child throws instead.
 */
package uk.obdadex.autograding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uk.obdadex.autograding.R;

public final class PhotoTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tutorialLinearLayout;

  @NonNull
  public final Button tutorialNextButton;

  @NonNull
  public final ViewPager2 tutorialPager;

  private PhotoTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tutorialLinearLayout, @NonNull Button tutorialNextButton,
      @NonNull ViewPager2 tutorialPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tutorialLinearLayout = tutorialLinearLayout;
    this.tutorialNextButton = tutorialNextButton;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because LayoutInflater would
    // otherwise return the parent instead of the layout root, and bind would then search the wrong
    // view; the parent still supplies the root's layout params. A true flag with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.photo_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_linear_layout;
      LinearLayout tutorialLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLinearLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_next_button;
      Button tutorialNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNextButton == null) {
        break missingId;
      }

      id = R.id.tutorial_pager;
      ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a view whose class is not ConstraintLayout,
      // for example one of the layout's children rather than its root.
      return new PhotoTutorialBinding((ConstraintLayout) rootView, tabLayout,
          tutorialLinearLayout, tutorialNextButton, tutorialPager);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, with
    // tab_layout found but tutorial_linear_layout absent, the message names tutorial_linear_layout
    // and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
