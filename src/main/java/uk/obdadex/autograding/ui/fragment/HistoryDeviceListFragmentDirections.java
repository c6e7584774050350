/*
 * Factories for every route out of the device list: to the device card, the filter, login, the
 * camera, the no-licences screen and sending. Each returns an ActionOnlyNavDirections with only an
 * action id, so the device card gets no arguments from this move.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class HistoryDeviceListFragmentDirections {
  private HistoryDeviceListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDeviceListToDeviceCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_deviceCardFragment);
  }

  @NonNull
  public static NavDirections actionDeviceListToDeviceFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_deviceFilterFragment);
  }

  @NonNull
  public static NavDirections actionDeviceListToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionDeviceListToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_cameraFragment);
  }

  @NonNull
  public static NavDirections actionDeviceListToNoLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_noLicensesFragment);
  }

  @NonNull
  public static NavDirections actionDeviceListToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceList_to_sendFragment);
  }
}
