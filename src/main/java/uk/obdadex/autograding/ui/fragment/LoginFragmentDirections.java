/*
 * Factories for the two routes out of login: to the camera and to the no-licences screen. Each
 * returns an ActionOnlyNavDirections without arguments.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_cameraFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToNoLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_noLicensesFragment);
  }
}
