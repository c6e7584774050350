/*
 * Factories for the model step's three routes: to the device-name constructor, to the memory step
 * and to sending. Each returns an ActionOnlyNavDirections holding only the action id, with an
 * empty arguments Bundle.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingModelFragmentDirections {
  private GradingModelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGradingModelFragmentToGradingDeviceNameConstructorFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingModelFragment_to_gradingDeviceNameConstructorFragment);
  }

  @NonNull
  public static NavDirections actionGradingModelFragmentToGradingMemoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingModelFragment_to_gradingMemoryFragment);
  }

  @NonNull
  public static NavDirections actionGradingModelFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingModelFragment_to_sendFragment);
  }
}
