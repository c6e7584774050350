/*
 * Builds the routes out of the device card screen. The routes to the device list, login and camera
 * are argument-free ActionOnlyNavDirections. The route to the device preview returns
 * ActionDeviceCardFragmentToDevicePreviewFragment, which carries the selected photo number in its
 * arguments Bundle under the key that HistoryPhotoPreviewFragmentArgs.fromBundle requires.
 */
package uk.obdadex.autograding.ui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import uk.obdadex.autograding.R;

public class HistoryDeviceFragmentDirections {
  private HistoryDeviceFragmentDirections() {
  }

  /**
   * Takes the required photo number up front; setSelectedPhotoNum on the result can replace it
   * before navigate is called.
   */
  @NonNull
  public static ActionDeviceCardFragmentToDevicePreviewFragment actionDeviceCardFragmentToDevicePreviewFragment(
      int selectedPhotoNum) {
    return new ActionDeviceCardFragmentToDevicePreviewFragment(selectedPhotoNum);
  }

  @NonNull
  public static NavDirections actionDeviceCardFragmentToDeviceList() {
    return new ActionOnlyNavDirections(R.id.action_deviceCardFragment_to_deviceList);
  }

  @NonNull
  public static NavDirections actionDeviceCardFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceCardFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionDeviceCardFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceCardFragment_to_cameraFragment);
  }

  /**
   * NavDirections with a fixed action id plus a HashMap of arguments; getArguments turns the map
   * into the Bundle that NavController hands to the destination.
   */
  public static class ActionDeviceCardFragmentToDevicePreviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so the static factory is the only way in, and the key is therefore always present.
     */
    private ActionDeviceCardFragmentToDevicePreviewFragment(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
    }

    @NonNull
    public ActionDeviceCardFragmentToDevicePreviewFragment setSelectedPhotoNum(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle each call; for photo number 4 it holds selectedPhotoNum=4.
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
      return R.id.action_deviceCardFragment_to_devicePreviewFragment;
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
      ActionDeviceCardFragmentToDevicePreviewFragment that = (ActionDeviceCardFragmentToDevicePreviewFragment) object;
      if (arguments.containsKey("selectedPhotoNum") != that.arguments.containsKey("selectedPhotoNum")) {
        return false;
      }
      if (getSelectedPhotoNum() != that.getSelectedPhotoNum()) {
        return false;
      }
      // Every instance has the same action id, so in practice the photo number alone decides
      // equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getSelectedPhotoNum();
      // For photo 4: 31*(31*1+4) = 1085, plus the action id; overflow wraps, which is acceptable
      // for a hash.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceCardFragmentToDevicePreviewFragment(actionId=" + getActionId() + "){"
          + "selectedPhotoNum=" + getSelectedPhotoNum()
          + "}";
    }
  }
}
