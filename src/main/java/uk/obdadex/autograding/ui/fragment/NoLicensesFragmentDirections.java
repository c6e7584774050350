/*
 * Factories for the no-licences screen's three routes: to the device list, login and the camera.
 * Each returns an ActionOnlyNavDirections holding only the action id, so the target screens
 * receive empty arguments.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class NoLicensesFragmentDirections {
  private NoLicensesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNoLicensesFragmentToDeviceList() {
    return new ActionOnlyNavDirections(R.id.action_noLicensesFragment_to_deviceList);
  }

  @NonNull
  public static NavDirections actionNoLicensesFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_noLicensesFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionNoLicensesFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_noLicensesFragment_to_cameraFragment);
  }
}
