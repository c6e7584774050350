/*
 * Factories for the three routes out of the colour step: to memory, to sending and to the camera.
 * Each returns an ActionOnlyNavDirections with just the action id, so the target screen receives
 * an empty arguments Bundle.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingColorFragmentDirections {
  private GradingColorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGradingColorFragmentToGradingMemoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingColorFragment_to_gradingMemoryFragment);
  }

  @NonNull
  public static NavDirections actionGradingColorFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingColorFragment_to_sendFragment);
  }

  @NonNull
  public static NavDirections actionGradingColorFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingColorFragment_to_cameraFragment);
  }
}
