/*
 * Supplies the device filter screen's single route back to the device list, as an
 * ActionOnlyNavDirections without arguments.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class HistoryDeviceFilterFragmentDirections {
  private HistoryDeviceFilterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDeviceFilterFragmentToDeviceList() {
    return new ActionOnlyNavDirections(R.id.action_deviceFilterFragment_to_deviceList);
  }
}
