/*
 * Carries four optional Double values that Gson maps to the JSON keys named in the @SerializedName
 * annotations. The chaining setters, getters and void setters each touch one field only. equals,
 * hashCode and toString each cover the same four fields in declaration order.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PhotosetDateVM   {
  
  /**
   * A boxed Double rather than a primitive double, so a missing JSON key leaves null instead of
   * 0.0, and "not sent" stays distinct from zero.
   */
  @SerializedName("dateCreate")
  private Double dateCreate = null;

  @SerializedName("dateValidate")
  private Double dateValidate = null;

  @SerializedName("dateGradeMasterChange")
  private Double dateGradeMasterChange = null;

  @SerializedName("dateGradeMlChange")
  private Double dateGradeMlChange = null;

  /**
   * Returns this for chaining; the number gets no range or sign check.
   */
  public PhotosetDateVM dateCreate(Double dateCreate) {
    this.dateCreate = dateCreate;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getDateCreate() {
    return dateCreate;
  }
  public void setDateCreate(Double dateCreate) {
    this.dateCreate = dateCreate;
  }

  public PhotosetDateVM dateValidate(Double dateValidate) {
    this.dateValidate = dateValidate;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getDateValidate() {
    return dateValidate;
  }
  public void setDateValidate(Double dateValidate) {
    this.dateValidate = dateValidate;
  }

  public PhotosetDateVM dateGradeMasterChange(Double dateGradeMasterChange) {
    this.dateGradeMasterChange = dateGradeMasterChange;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getDateGradeMasterChange() {
    return dateGradeMasterChange;
  }
  public void setDateGradeMasterChange(Double dateGradeMasterChange) {
    this.dateGradeMasterChange = dateGradeMasterChange;
  }

  public PhotosetDateVM dateGradeMlChange(Double dateGradeMlChange) {
    this.dateGradeMlChange = dateGradeMlChange;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getDateGradeMlChange() {
    return dateGradeMlChange;
  }
  public void setDateGradeMlChange(Double dateGradeMlChange) {
    this.dateGradeMlChange = dateGradeMlChange;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhotosetDateVM photosetDateVM = (PhotosetDateVM) o;
    // Double.equals compares bit patterns, so here NaN equals NaN while 0.0 and -0.0 are unequal,
    // which is the reverse of the == operator on primitive doubles.
    return Objects.equals(dateCreate, photosetDateVM.dateCreate) &&
        Objects.equals(dateValidate, photosetDateVM.dateValidate) &&
        Objects.equals(dateGradeMasterChange, photosetDateVM.dateGradeMasterChange) &&
        Objects.equals(dateGradeMlChange, photosetDateVM.dateGradeMlChange);
  }

  @Override
  public int hashCode() {
    // With all four fields null this yields 31^4 = 923521; Double.hashCode also follows the bit
    // pattern, so objects that are equal here always hash alike.
    return Objects.hash(dateCreate, dateValidate, dateGradeMasterChange, dateGradeMlChange);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhotosetDateVM {\n");
    
    sb.append("    dateCreate: ").append(toIndentedString(dateCreate)).append("\n");
    sb.append("    dateValidate: ").append(toIndentedString(dateValidate)).append("\n");
    sb.append("    dateGradeMasterChange: ").append(toIndentedString(dateGradeMasterChange)).append("\n");
    sb.append("    dateGradeMlChange: ").append(toIndentedString(dateGradeMlChange)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // A Double's text never contains a newline, so in this class the replace leaves the text
    // unchanged and only the null branch has an effect.
    return o.toString().replace("\n", "\n    ");
  }
}
