package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * The app that made a photoset. All fields are nullable and start as null.
 */
public class AppInfoVM {
  @SerializedName("appName")
  private String appName = null;

  @SerializedName("platformName")
  private String platformName = null;

  @SerializedName("versionNumber")
  private String versionNumber = null;

   /**
   * Get appName
   * @return appName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

   /**
   * Get platformName
   * @return platformName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPlatformName() {
    return platformName;
  }

  public void setPlatformName(String platformName) {
    this.platformName = platformName;
  }

   /**
   * Get versionNumber
   * @return versionNumber
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getVersionNumber() {
    return versionNumber;
  }

  public void setVersionNumber(String versionNumber) {
    this.versionNumber = versionNumber;
  }
}
