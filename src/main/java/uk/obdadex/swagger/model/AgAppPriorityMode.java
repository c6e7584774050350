/*
 * Two priority modes whose Gson JSON strings, set by @SerializedName, and whose toString output
 * are both the stored value text.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

public enum AgAppPriorityMode {
  
  @SerializedName("GradingMode")
  GRADINGMODE("GradingMode"),
  
  @SerializedName("HistoryMode")
  HISTORYMODE("HistoryMode");

  private String value;

  AgAppPriorityMode(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
