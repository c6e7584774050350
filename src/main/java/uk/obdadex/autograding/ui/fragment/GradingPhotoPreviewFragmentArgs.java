/*
 * Holds the single required int argument, the selected photo number, for the photo preview screen.
 * fromBundle reads it from the destination's arguments and throws if it is absent, toBundle writes
 * it back under the same key, and Builder creates or copies instances. Values sit in a HashMap
 * keyed by argument name, so each getter unboxes the stored Integer.
 */
package uk.obdadex.autograding.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GradingPhotoPreviewFragmentArgs implements NavArgs {
  /**
   * Keyed by "selectedPhotoNum"; fromBundle and both Builder constructors always put this key,
   * which the getters rely on when unboxing.
   */
  private final HashMap arguments = new HashMap();

  private GradingPhotoPreviewFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later setter calls on that builder leave the built instance
   * unchanged.
   */
  private GradingPhotoPreviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GradingPhotoPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GradingPhotoPreviewFragmentArgs __result = new GradingPhotoPreviewFragmentArgs();
    bundle.setClassLoader(GradingPhotoPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedPhotoNum")) {
      int selectedPhotoNum;
      selectedPhotoNum = bundle.getInt("selectedPhotoNum");
      __result.arguments.put("selectedPhotoNum", selectedPhotoNum);
    } else {
      // There is no default value, so a navigation that omits the photo number fails here instead
      // of reaching the screen.
      throw new IllegalArgumentException("Required argument \"selectedPhotoNum\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSelectedPhotoNum() {
    return (int) arguments.get("selectedPhotoNum");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For example, an instance holding 3 yields a Bundle with selectedPhotoNum=3, and fromBundle
    // on that Bundle returns an equal instance.
    if (arguments.containsKey("selectedPhotoNum")) {
      int selectedPhotoNum = (int) arguments.get("selectedPhotoNum");
      __result.putInt("selectedPhotoNum", selectedPhotoNum);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GradingPhotoPreviewFragmentArgs that = (GradingPhotoPreviewFragmentArgs) object;
    // Instances differ when only one holds the key; otherwise the stored photo numbers decide.
    if (arguments.containsKey("selectedPhotoNum") != that.arguments.containsKey("selectedPhotoNum")) {
      return false;
    }
    if (getSelectedPhotoNum() != that.getSelectedPhotoNum()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For photo number 5 this gives 31*1+5 = 36, so equal instances produce equal hashes.
    result = 31 * result + getSelectedPhotoNum();
    return result;
  }

  @Override
  public String toString() {
    return "GradingPhotoPreviewFragmentArgs{"
        + "selectedPhotoNum=" + getSelectedPhotoNum()
        + "}";
  }

  /**
   * Builder keeps its own map, and build copies it, so one builder can produce several independent
   * instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GradingPhotoPreviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
    }

    @NonNull
    public GradingPhotoPreviewFragmentArgs build() {
      GradingPhotoPreviewFragmentArgs result = new GradingPhotoPreviewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectedPhotoNum(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSelectedPhotoNum() {
      return (int) arguments.get("selectedPhotoNum");
    }
  }
}
