/*
 * Holds the photo number that the history preview screen requires. fromBundle reads it from the
 * destination arguments and throws when it is missing, toBundle writes it back, and Builder makes
 * new or modified copies. Values are kept in a HashMap keyed by argument name and unboxed by each
 * getter.
 */
package uk.obdadex.autograding.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HistoryPhotoPreviewFragmentArgs implements NavArgs {
  /**
   * Each public path into an instance puts "selectedPhotoNum" here, so getSelectedPhotoNum never
   * unboxes a missing entry.
   */
  private final HashMap arguments = new HashMap();

  private HistoryPhotoPreviewFragmentArgs() {
  }

  /**
   * Copies entries rather than sharing the builder's map, so the instance stays fixed after build.
   */
  private HistoryPhotoPreviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HistoryPhotoPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HistoryPhotoPreviewFragmentArgs __result = new HistoryPhotoPreviewFragmentArgs();
    bundle.setClassLoader(HistoryPhotoPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedPhotoNum")) {
      int selectedPhotoNum;
      selectedPhotoNum = bundle.getInt("selectedPhotoNum");
      __result.arguments.put("selectedPhotoNum", selectedPhotoNum);
    } else {
      // Thrown because the argument has no default; a caller must always pass a photo number when
      // navigating here.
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
    // Round trip: an instance holding 7 gives a Bundle with selectedPhotoNum=7, which fromBundle
    // turns back into an equal instance.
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
    HistoryPhotoPreviewFragmentArgs that = (HistoryPhotoPreviewFragmentArgs) object;
    // Instances differ when only one side holds the key; otherwise equality rests on the photo
    // number.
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
    // Photo 7 gives 31*1+7 = 38, which keeps hashCode consistent with equals.
    result = 31 * result + getSelectedPhotoNum();
    return result;
  }

  @Override
  public String toString() {
    return "HistoryPhotoPreviewFragmentArgs{"
        + "selectedPhotoNum=" + getSelectedPhotoNum()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments, so the original is not changed by
     * later setter calls.
     */
    public Builder(HistoryPhotoPreviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int selectedPhotoNum) {
      this.arguments.put("selectedPhotoNum", selectedPhotoNum);
    }

    @NonNull
    public HistoryPhotoPreviewFragmentArgs build() {
      HistoryPhotoPreviewFragmentArgs result = new HistoryPhotoPreviewFragmentArgs(arguments);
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
