/*
 * Holds four optional String values and one optional Double, which Gson binds to the JSON keys in
 * the @SerializedName annotations. probability is kept as text, so this class does no numeric
 * parsing or range checking on it. As in the sibling view models, each property has a chaining
 * setter, a getter and a void setter. equals, hashCode and toString cover all five fields in
 * declaration order.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PhotosetGradeVM   {
  
  @SerializedName("gradeUser")
  private String gradeUser = null;

  @SerializedName("gradeMaster")
  private String gradeMaster = null;

  @SerializedName("gradeMl")
  private String gradeMl = null;

  /**
   * This is the only numeric field; it is boxed, so an absent key stays null rather than 0.0.
   */
  @SerializedName("gradeMlIndex")
  private Double gradeMlIndex = null;

  /**
   * Stored as text, so equals compares strings, not numbers: "0.87" and "0.870" are unequal.
   */
  @SerializedName("probability")
  private String probability = null;

  /**
   * Returns this for chaining; the value is neither trimmed nor case-normalised.
   */
  public PhotosetGradeVM gradeUser(String gradeUser) {
    this.gradeUser = gradeUser;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getGradeUser() {
    return gradeUser;
  }
  public void setGradeUser(String gradeUser) {
    this.gradeUser = gradeUser;
  }

  public PhotosetGradeVM gradeMaster(String gradeMaster) {
    this.gradeMaster = gradeMaster;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getGradeMaster() {
    return gradeMaster;
  }
  public void setGradeMaster(String gradeMaster) {
    this.gradeMaster = gradeMaster;
  }

  public PhotosetGradeVM gradeMl(String gradeMl) {
    this.gradeMl = gradeMl;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getGradeMl() {
    return gradeMl;
  }
  public void setGradeMl(String gradeMl) {
    this.gradeMl = gradeMl;
  }

  public PhotosetGradeVM gradeMlIndex(Double gradeMlIndex) {
    this.gradeMlIndex = gradeMlIndex;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Double getGradeMlIndex() {
    return gradeMlIndex;
  }
  public void setGradeMlIndex(Double gradeMlIndex) {
    this.gradeMlIndex = gradeMlIndex;
  }

  public PhotosetGradeVM probability(String probability) {
    this.probability = probability;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getProbability() {
    return probability;
  }
  public void setProbability(String probability) {
    this.probability = probability;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhotosetGradeVM photosetGradeVM = (PhotosetGradeVM) o;
    // String comparison is exact and case-sensitive, so grades "A" and "a" make two objects
    // unequal.
    return Objects.equals(gradeUser, photosetGradeVM.gradeUser) &&
        Objects.equals(gradeMaster, photosetGradeVM.gradeMaster) &&
        Objects.equals(gradeMl, photosetGradeVM.gradeMl) &&
        Objects.equals(gradeMlIndex, photosetGradeVM.gradeMlIndex) &&
        Objects.equals(probability, photosetGradeVM.probability);
  }

  @Override
  public int hashCode() {
    // With all five fields null this gives 31^5 = 28629151.
    return Objects.hash(gradeUser, gradeMaster, gradeMl, gradeMlIndex, probability);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhotosetGradeVM {\n");
    
    sb.append("    gradeUser: ").append(toIndentedString(gradeUser)).append("\n");
    sb.append("    gradeMaster: ").append(toIndentedString(gradeMaster)).append("\n");
    sb.append("    gradeMl: ").append(toIndentedString(gradeMl)).append("\n");
    sb.append("    gradeMlIndex: ").append(toIndentedString(gradeMlIndex)).append("\n");
    sb.append("    probability: ").append(toIndentedString(probability)).append("\n");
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
    // A String value that contains newlines gets four spaces after each break, e.g. "x\ny" prints
    // as "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
