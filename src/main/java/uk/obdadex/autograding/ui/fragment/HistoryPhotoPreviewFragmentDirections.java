/*
 * Supplies the device preview screen's only route back to the device card, as an argument-free
 * ActionOnlyNavDirections.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class HistoryPhotoPreviewFragmentDirections {
  private HistoryPhotoPreviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDevicePreviewFragmentToDeviceCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_devicePreviewFragment_to_deviceCardFragment);
  }
}
