/*
 * Groups five optional Double values that Gson serializes under the keys in the @SerializedName
 * annotations. Nothing here relates the values to each other: this class never computes
 * totalGradeTime from the other four values or checks it against them. Each property is reached
 * through a chaining setter, a getter and a void setter. equals, hashCode and toString each cover
 * all five fields in declaration order.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PhotosetGradeTimeVM   {
  
  @SerializedName("createPhotosetTime")
  private Double createPhotosetTime = null;

  @SerializedName("checkPhotosTime")
  private Double checkPhotosTime = null;

  @SerializedName("sendPhotosTime")
  private Double sendPhotosTime = null;

  @SerializedName("gradeResponseTime")
  private Double gradeResponseTime = null;

  /**
   * Set independently of the other four fields; any caller that expects it to match their sum has
   * to keep the values in step itself.
   */
  @SerializedName("totalGradeTime")
  private Double totalGradeTime = null;

  /**
   * Returns this, so a record can be built in one expression, e.g. new
   * PhotosetGradeTimeVM().createPhotosetTime(1.5).totalGradeTime(4.0), which leaves the other
   * three fields null.
   */
  public PhotosetGradeTimeVM createPhotosetTime(Double createPhotosetTime) {
    this.createPhotosetTime = createPhotosetTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getCreatePhotosetTime() {
    return createPhotosetTime;
  }
  public void setCreatePhotosetTime(Double createPhotosetTime) {
    this.createPhotosetTime = createPhotosetTime;
  }

  public PhotosetGradeTimeVM checkPhotosTime(Double checkPhotosTime) {
    this.checkPhotosTime = checkPhotosTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getCheckPhotosTime() {
    return checkPhotosTime;
  }
  public void setCheckPhotosTime(Double checkPhotosTime) {
    this.checkPhotosTime = checkPhotosTime;
  }

  public PhotosetGradeTimeVM sendPhotosTime(Double sendPhotosTime) {
    this.sendPhotosTime = sendPhotosTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getSendPhotosTime() {
    return sendPhotosTime;
  }
  public void setSendPhotosTime(Double sendPhotosTime) {
    this.sendPhotosTime = sendPhotosTime;
  }

  public PhotosetGradeTimeVM gradeResponseTime(Double gradeResponseTime) {
    this.gradeResponseTime = gradeResponseTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getGradeResponseTime() {
    return gradeResponseTime;
  }
  public void setGradeResponseTime(Double gradeResponseTime) {
    this.gradeResponseTime = gradeResponseTime;
  }

  public PhotosetGradeTimeVM totalGradeTime(Double totalGradeTime) {
    this.totalGradeTime = totalGradeTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getTotalGradeTime() {
    return totalGradeTime;
  }
  public void setTotalGradeTime(Double totalGradeTime) {
    this.totalGradeTime = totalGradeTime;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because getClass() is compared, only objects of exactly this class can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhotosetGradeTimeVM photosetGradeTimeVM = (PhotosetGradeTimeVM) o;
    // Compares each field with Double.equals: 1.0 and 1.00 parse to the same double and are equal,
    // but a null field matches only another null.
    return Objects.equals(createPhotosetTime, photosetGradeTimeVM.createPhotosetTime) &&
        Objects.equals(checkPhotosTime, photosetGradeTimeVM.checkPhotosTime) &&
        Objects.equals(sendPhotosTime, photosetGradeTimeVM.sendPhotosTime) &&
        Objects.equals(gradeResponseTime, photosetGradeTimeVM.gradeResponseTime) &&
        Objects.equals(totalGradeTime, photosetGradeTimeVM.totalGradeTime);
  }

  @Override
  public int hashCode() {
    // With all five fields null the result is 31^5 = 28629151; changing the argument order here
    // changes the hash of every instance.
    return Objects.hash(createPhotosetTime, checkPhotosTime, sendPhotosTime, gradeResponseTime, totalGradeTime);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhotosetGradeTimeVM {\n");
    
    sb.append("    createPhotosetTime: ").append(toIndentedString(createPhotosetTime)).append("\n");
    sb.append("    checkPhotosTime: ").append(toIndentedString(checkPhotosTime)).append("\n");
    sb.append("    sendPhotosTime: ").append(toIndentedString(sendPhotosTime)).append("\n");
    sb.append("    gradeResponseTime: ").append(toIndentedString(gradeResponseTime)).append("\n");
    sb.append("    totalGradeTime: ").append(toIndentedString(totalGradeTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A field that was never set prints as "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
