/*
 * Holds three optional String values and two optional Integer values, which Gson binds to the JSON
 * keys in the @SerializedName annotations. Each property has a chaining setter that returns this,
 * a getter and a void setter, and none of them validates its input. equals, hashCode and toString
 * cover all five fields in declaration order. PhotosetMetaVM nests an instance of this class and
 * uses these three methods in building its own.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PhotosetVM   {
  
  @SerializedName("photosetId")
  private String photosetId = null;

  @SerializedName("barcode")
  private String barcode = null;

  @SerializedName("deviceName")
  private String deviceName = null;

  /**
   * A boxed Integer, so an absent key stays null instead of 0; this class accepts any int value
   * and checks no range.
   */
  @SerializedName("status")
  private Integer status = null;

  @SerializedName("reasonFailedCode")
  private Integer reasonFailedCode = null;

  public PhotosetVM photosetId(String photosetId) {
    this.photosetId = photosetId;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getPhotosetId() {
    return photosetId;
  }
  public void setPhotosetId(String photosetId) {
    this.photosetId = photosetId;
  }

  public PhotosetVM barcode(String barcode) {
    this.barcode = barcode;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getBarcode() {
    return barcode;
  }
  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  public PhotosetVM deviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getDeviceName() {
    return deviceName;
  }
  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  /**
   * Returns this for chaining; passing null clears the status.
   */
  public PhotosetVM status(Integer status) {
    this.status = status;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Integer getStatus() {
    return status;
  }
  public void setStatus(Integer status) {
    this.status = status;
  }

  public PhotosetVM reasonFailedCode(Integer reasonFailedCode) {
    this.reasonFailedCode = reasonFailedCode;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Integer getReasonFailedCode() {
    return reasonFailedCode;
  }
  public void setReasonFailedCode(Integer reasonFailedCode) {
    this.reasonFailedCode = reasonFailedCode;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhotosetVM photosetVM = (PhotosetVM) o;
    // Integer.equals compares numeric values, so two separately boxed 500s are equal here, even
    // though == on them may be false outside the small cached range.
    return Objects.equals(photosetId, photosetVM.photosetId) &&
        Objects.equals(barcode, photosetVM.barcode) &&
        Objects.equals(deviceName, photosetVM.deviceName) &&
        Objects.equals(status, photosetVM.status) &&
        Objects.equals(reasonFailedCode, photosetVM.reasonFailedCode);
  }

  @Override
  public int hashCode() {
    // With all five fields null this gives 31^5 = 28629151.
    return Objects.hash(photosetId, barcode, deviceName, status, reasonFailedCode);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhotosetVM {\n");
    
    sb.append("    photosetId: ").append(toIndentedString(photosetId)).append("\n");
    sb.append("    barcode: ").append(toIndentedString(barcode)).append("\n");
    sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    reasonFailedCode: ").append(toIndentedString(reasonFailedCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      // Prints "null" for an unset field instead of throwing NullPointerException.
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
