/*
 * Factories for the photo preview screen's two routes: to sending and to login. Each returns an
 * ActionOnlyNavDirections that carries no arguments.
 */
package uk.obdadex.autograding.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import uk.obdadex.autograding.R;

public class GradingPhotoPreviewFragmentDirections {
  private GradingPhotoPreviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreviewFragmentToSendFragment() {
    return new ActionOnlyNavDirections(R.id.action_previewFragment_to_sendFragment);
  }

  @NonNull
  public static NavDirections actionPreviewFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_previewFragment_to_loginFragment);
  }
}
