package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * The access code a user signs in with.
 */
public class AccessCodeForm {
  @SerializedName("accessCode")
  private String accessCode = null;

   /**
   * Get accessCode
   * @return accessCode
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getAccessCode() {
    return accessCode;
  }

  public void setAccessCode(String accessCode) {
    this.accessCode = accessCode;
  }
}
