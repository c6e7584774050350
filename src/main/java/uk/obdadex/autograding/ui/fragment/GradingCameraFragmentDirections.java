/*
 * Static factories for each route out of the camera screen: to sending, login, the device list,
 * the no-licences screen and the device-name screen. Each call returns a new
 * ActionOnlyNavDirections holding only an R.id action id, which NavController.navigate looks up in
 * the navigation graph. No arguments travel with any of these moves.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingCameraFragmentDirections {
  /**
   * Private because the class only holds static factories and is never instantiated.
   */
  private GradingCameraFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCameraFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_cameraFragment_to_sendFragment);
  }

  @NonNull
  public static NavDirections actionCameraFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_cameraFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionCameraFragmentToDeviceList() {
    return new ActionOnlyNavDirections(R.id.action_cameraFragment_to_deviceList);
  }

  @NonNull
  public static NavDirections actionCameraFragmentToNoLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_cameraFragment_to_noLicensesFragment);
  }

  @NonNull
  public static NavDirections actionCameraFragmentToGradingDeviceNameConstructorFragment() {
    return new ActionOnlyNavDirections(R.id.action_cameraFragment_to_gradingDeviceNameConstructorFragment);
  }
}
