/*
 * Factories for three routes whose action ids start at the device-name constructor destination: to
 * the model step, to sending and to the camera. Each returns an ActionOnlyNavDirections with no
 * arguments. NavController.navigate throws if the current destination has no such action, so
 * callers must be on that destination.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingManufacturerFragmentDirections {
  private GradingManufacturerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGradingDeviceNameConstructorFragmentToGradingModelFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingDeviceNameConstructorFragment_to_gradingModelFragment);
  }

  @NonNull
  public static NavDirections actionGradingDeviceNameConstructorFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingDeviceNameConstructorFragment_to_sendFragment);
  }

  @NonNull
  public static NavDirections actionGradingDeviceNameConstructorFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_gradingDeviceNameConstructorFragment_to_cameraFragment);
  }
}
