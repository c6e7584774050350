/*
 * Holds one settings record exchanged as JSON, with each field bound by Gson through
 * @SerializedName to the key of the same name. Every field starts as null, so a new object, or one
 * read from JSON that lacks a key, reports that setting as unset rather than false or zero. Values
 * are written either with plain setters or with fluent methods that return the same object for
 * chaining, and read with getters that return the stored reference. equals, hashCode and toString
 * each walk the same thirteen fields, so a new field must be added to all three.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AgSettingsViewModel {
  @SerializedName("clientName")
  private String clientName = null;

  @SerializedName("userName")
  private String userName = null;

  /**
   * This Boolean and the Boolean fields below have three states: true, false, and null for unset.
   * Unboxing a null getter result into a primitive boolean throws NullPointerException.
   */
  @SerializedName("historyMode")
  private Boolean historyMode = null;

  @SerializedName("tutorial")
  private Boolean tutorial = null;

  @SerializedName("requireBarcode")
  private Boolean requireBarcode = null;

  @SerializedName("priorityMode")
  private AgAppPriorityMode priorityMode = null;

  @SerializedName("showLicenses")
  private Boolean showLicenses = null;

  @SerializedName("showGradeDetails")
  private Boolean showGradeDetails = null;

  @SerializedName("showAgIndex")
  private Boolean showAgIndex = null;

  @SerializedName("gradingMode")
  private Boolean gradingMode = null;

  /**
   * Stored exactly as given; the class applies no range check to this number.
   */
  @SerializedName("gradeDisplayMode")
  private Integer gradeDisplayMode = null;

  @SerializedName("agServerName")
  private String agServerName = null;

  @SerializedName("useDeviceList")
  private Boolean useDeviceList = null;

  /**
   * Fluent form of setClientName that stores the value and returns this so that calls chain. For
   * example, new AgSettingsViewModel().clientName("a").userName("b") sets both fields on one
   * object.
   */
  public AgSettingsViewModel clientName(String clientName) {
    this.clientName = clientName;
    return this;
  }

   /**
   * Get clientName
   * @return clientName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getClientName() {
    return clientName;
  }

  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  public AgSettingsViewModel userName(String userName) {
    this.userName = userName;
    return this;
  }

   /**
   * Get userName
   * @return userName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public AgSettingsViewModel historyMode(Boolean historyMode) {
    this.historyMode = historyMode;
    return this;
  }

   /**
   * Get historyMode
   * @return historyMode
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getHistoryMode() {
    return historyMode;
  }

  public void setHistoryMode(Boolean historyMode) {
    this.historyMode = historyMode;
  }

  public AgSettingsViewModel tutorial(Boolean tutorial) {
    this.tutorial = tutorial;
    return this;
  }

   /**
   * Get tutorial
   * @return tutorial
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getTutorial() {
    return tutorial;
  }

  public void setTutorial(Boolean tutorial) {
    this.tutorial = tutorial;
  }

  public AgSettingsViewModel requireBarcode(Boolean requireBarcode) {
    this.requireBarcode = requireBarcode;
    return this;
  }

   /**
   * Get requireBarcode
   * @return requireBarcode
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getRequireBarcode() {
    return requireBarcode;
  }

  public void setRequireBarcode(Boolean requireBarcode) {
    this.requireBarcode = requireBarcode;
  }

  /**
   * Accepts null, which puts the mode back to unset.
   */
  public AgSettingsViewModel priorityMode(AgAppPriorityMode priorityMode) {
    this.priorityMode = priorityMode;
    return this;
  }

   /**
   * Get priorityMode
   * @return priorityMode
  **/
  @ApiModelProperty(example = "null", value = "")
  public AgAppPriorityMode getPriorityMode() {
    return priorityMode;
  }

  public void setPriorityMode(AgAppPriorityMode priorityMode) {
    this.priorityMode = priorityMode;
  }

  public AgSettingsViewModel showLicenses(Boolean showLicenses) {
    this.showLicenses = showLicenses;
    return this;
  }

   /**
   * Get showLicenses
   * @return showLicenses
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getShowLicenses() {
    return showLicenses;
  }

  public void setShowLicenses(Boolean showLicenses) {
    this.showLicenses = showLicenses;
  }

  public AgSettingsViewModel showGradeDetails(Boolean showGradeDetails) {
    this.showGradeDetails = showGradeDetails;
    return this;
  }

   /**
   * Get showGradeDetails
   * @return showGradeDetails
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getShowGradeDetails() {
    return showGradeDetails;
  }

  public void setShowGradeDetails(Boolean showGradeDetails) {
    this.showGradeDetails = showGradeDetails;
  }

  public AgSettingsViewModel showAgIndex(Boolean showAgIndex) {
    this.showAgIndex = showAgIndex;
    return this;
  }

   /**
   * Get showAgIndex
   * @return showAgIndex
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getShowAgIndex() {
    return showAgIndex;
  }

  public void setShowAgIndex(Boolean showAgIndex) {
    this.showAgIndex = showAgIndex;
  }

  public AgSettingsViewModel gradingMode(Boolean gradingMode) {
    this.gradingMode = gradingMode;
    return this;
  }

   /**
   * Get gradingMode
   * @return gradingMode
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getGradingMode() {
    return gradingMode;
  }

  public void setGradingMode(Boolean gradingMode) {
    this.gradingMode = gradingMode;
  }

  public AgSettingsViewModel gradeDisplayMode(Integer gradeDisplayMode) {
    this.gradeDisplayMode = gradeDisplayMode;
    return this;
  }

   /**
   * Get gradeDisplayMode
   * @return gradeDisplayMode
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getGradeDisplayMode() {
    return gradeDisplayMode;
  }

  public void setGradeDisplayMode(Integer gradeDisplayMode) {
    this.gradeDisplayMode = gradeDisplayMode;
  }

  public AgSettingsViewModel agServerName(String agServerName) {
    this.agServerName = agServerName;
    return this;
  }

   /**
   * Get agServerName
   * @return agServerName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getAgServerName() {
    return agServerName;
  }

  public void setAgServerName(String agServerName) {
    this.agServerName = agServerName;
  }

  public AgSettingsViewModel useDeviceList(Boolean useDeviceList) {
    this.useDeviceList = useDeviceList;
    return this;
  }

   /**
   * Get useDeviceList
   * @return useDeviceList
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getUseDeviceList() {
    return useDeviceList;
  }

  public void setUseDeviceList(Boolean useDeviceList) {
    this.useDeviceList = useDeviceList;
  }


  @Override
  public boolean equals(Object o) {
    // Identity short-circuit: the same instance is equal without any field comparison.
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so an instance of a subclass never equals an
    // instance of this class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AgSettingsViewModel agSettingsViewModel = (AgSettingsViewModel) o;
    // Objects.equals treats two nulls as equal, so two fresh objects with every field unset
    // compare equal. The && chain stops at the first field that differs.
    return Objects.equals(this.clientName, agSettingsViewModel.clientName) &&
        Objects.equals(this.userName, agSettingsViewModel.userName) &&
        Objects.equals(this.historyMode, agSettingsViewModel.historyMode) &&
        Objects.equals(this.tutorial, agSettingsViewModel.tutorial) &&
        Objects.equals(this.requireBarcode, agSettingsViewModel.requireBarcode) &&
        Objects.equals(this.priorityMode, agSettingsViewModel.priorityMode) &&
        Objects.equals(this.showLicenses, agSettingsViewModel.showLicenses) &&
        Objects.equals(this.showGradeDetails, agSettingsViewModel.showGradeDetails) &&
        Objects.equals(this.showAgIndex, agSettingsViewModel.showAgIndex) &&
        Objects.equals(this.gradingMode, agSettingsViewModel.gradingMode) &&
        Objects.equals(this.gradeDisplayMode, agSettingsViewModel.gradeDisplayMode) &&
        Objects.equals(this.agServerName, agSettingsViewModel.agServerName) &&
        Objects.equals(this.useDeviceList, agSettingsViewModel.useDeviceList);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, which keeps the hash codes of equal objects
    // equal, as HashMap and HashSet require. A field added to equals must also be added here.
    return Objects.hash(clientName, userName, historyMode, tutorial, requireBarcode, priorityMode, showLicenses, showGradeDetails, showAgIndex, gradingMode, gradeDisplayMode, agServerName, useDeviceList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line block. For an object with only clientName "a" set, the output is the
    // class header line, then "    clientName: a", then a line ending in null for each other
    // field, then a closing brace.
    sb.append("class AgSettingsViewModel {\n");
    
    sb.append("    clientName: ").append(toIndentedString(clientName)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    sb.append("    historyMode: ").append(toIndentedString(historyMode)).append("\n");
    sb.append("    tutorial: ").append(toIndentedString(tutorial)).append("\n");
    sb.append("    requireBarcode: ").append(toIndentedString(requireBarcode)).append("\n");
    // priorityMode prints through AgAppPriorityMode.toString, so it shows its JSON text, such as
    // GradingMode, not the constant name.
    sb.append("    priorityMode: ").append(toIndentedString(priorityMode)).append("\n");
    sb.append("    showLicenses: ").append(toIndentedString(showLicenses)).append("\n");
    sb.append("    showGradeDetails: ").append(toIndentedString(showGradeDetails)).append("\n");
    sb.append("    showAgIndex: ").append(toIndentedString(showAgIndex)).append("\n");
    sb.append("    gradingMode: ").append(toIndentedString(gradingMode)).append("\n");
    sb.append("    gradeDisplayMode: ").append(toIndentedString(gradeDisplayMode)).append("\n");
    sb.append("    agServerName: ").append(toIndentedString(agServerName)).append("\n");
    sb.append("    useDeviceList: ").append(toIndentedString(useDeviceList)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field renders as the text null instead of throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Indents every line after the first of a multi-line value by four spaces so that it nests
    // under its field label. For example, "x\ny" becomes "x\n    y", and a single-line value
    // passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
  
}
