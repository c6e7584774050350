/*
 * Builds the NavDirections for each route out of the send screen. Most routes carry no arguments
 * and return an ActionOnlyNavDirections with just an action id. The preview route instead returns
 * ActionSendFragmentToPreviewFragment, which puts the chosen photo number into the arguments
 * Bundle under the key that GradingPhotoPreviewFragmentArgs.fromBundle requires. The two camera
 * routes, for an old and a new photoset, differ only in action id.
 */
package uk.obdadex.autograding.ui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import uk.obdadex.autograding.R;

public class GradingSendFragmentDirections {
  private GradingSendFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSendFragmentToCameraFragmentOldPhotoset() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_cameraFragment_old_photoset);
  }

  @NonNull
  public static NavDirections actionSendFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_loginFragment);
  }

  /**
   * The photo number is the route's one required argument, so it is taken here;
   * setSelectedPhotoNum can change it before navigating.
   */
  @NonNull
  public static ActionSendFragmentToPreviewFragment actionSendFragmentToPreviewFragment(
      int selectedPhotoNum) {
    return new ActionSendFragmentToPreviewFragment(selectedPhotoNum);
  }

  @NonNull
  public static NavDirections actionSendFragmentToCameraFragmentNewPhotoset() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_cameraFragment_new_photoset);
  }

  @NonNull
  public static NavDirections actionSendFragmentToDeviceList() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_deviceList);
  }

  @NonNull
  public static NavDirections actionSendFragmentToNoLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_noLicensesFragment);
  }

  @NonNull
  public static NavDirections actionSendFragmentToGradingDeviceNameConstructorFragment() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_gradingDeviceNameConstructorFragment);
  }

  @NonNull
  public static NavDirections actionSendFragmentToBBCompleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_sendFragment_to_BBCompleteFragment);
  }

  /**
   * Pairs the fixed preview action id with a photo number; when the object is passed to navigate,
   * NavController reads getActionId and getArguments.
   */
  public static class ActionSendFragmentToPreviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionSendFragmentToPreviewFragment, which ensures the
     * key is set.
     */
    private ActionSendFragmentToPreviewFragment(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
    }

    @NonNull
    public ActionSendFragmentToPreviewFragment setSelectedPhotoNum(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, e.g. photo number 2 gives selectedPhotoNum=2.
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectedPhotoNum")) {
        int selectedPhotoNum = (int) arguments.get("selectedPhotoNum");
        __result.putInt("selectedPhotoNum", selectedPhotoNum);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_sendFragment_to_previewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSelectedPhotoNum() {
      return (int) arguments.get("selectedPhotoNum");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSendFragmentToPreviewFragment that = (ActionSendFragmentToPreviewFragment) object;
      if (arguments.containsKey("selectedPhotoNum") != that.arguments.containsKey("selectedPhotoNum")) {
        return false;
      }
      if (getSelectedPhotoNum() != that.getSelectedPhotoNum()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getSelectedPhotoNum();
      // For photo 2 this is 31*(31*1+2)+actionId = 1023+actionId; int overflow simply wraps.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSendFragmentToPreviewFragment(actionId=" + getActionId() + "){"
          + "selectedPhotoNum=" + getSelectedPhotoNum()
          + "}";
    }
  }
}
