/*
 * Factories for the memory step's three routes: to the colour step, to the model step and to
 * sending. Each returns an argument-free ActionOnlyNavDirections, so the target screens get
 * nothing from this step through navigation.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingMemoryFragmentDirections {
  private GradingMemoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGradingMemoryFragmentToGradingColorFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingMemoryFragment_to_gradingColorFragment);
  }

  @NonNull
  public static NavDirections actionGradingMemoryFragmentToGradingModelFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingMemoryFragment_to_gradingModelFragment);
  }

  @NonNull
  public static NavDirections actionGradingMemoryFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingMemoryFragment_to_sendFragment);
  }
}
