/*
 * Supplies the one route out of the completion screen: a NavDirections that carries only the login
 * action id and no arguments.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class BBCompleteFragmentDirections {
  private BBCompleteFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBBCompleteFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_BBCompleteFragment_to_loginFragment);
  }
}
