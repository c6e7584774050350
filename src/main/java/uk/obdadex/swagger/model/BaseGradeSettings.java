/*
 * Holds one named grade entry that Gson reads from or writes to JSON: a name, a color string, and
 * two integer indexes labelled min and max. Every field starts as null and is set through fluent
 * or plain setters. equals, hashCode and toString each cover all four fields.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class BaseGradeSettings {
  @SerializedName("name")
  private String name = null;

  /**
   * Both index fields are stored as given; nothing here requires minGradeMlIndex to be at most
   * maxGradeMlIndex, or either one to be non-null.
   */
  @SerializedName("minGradeMlIndex")
  private Integer minGradeMlIndex = null;

  @SerializedName("maxGradeMlIndex")
  private Integer maxGradeMlIndex = null;

  /**
   * Kept as a free-form string; its format is not checked.
   */
  @SerializedName("color")
  private String color = null;

  public BaseGradeSettings name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Fluent setter that returns this. For example, new
   * BaseGradeSettings().name("n").minGradeMlIndex(0).maxGradeMlIndex(5) builds a complete entry in
   * one expression.
   */
  public BaseGradeSettings minGradeMlIndex(Integer minGradeMlIndex) {
    this.minGradeMlIndex = minGradeMlIndex;
    return this;
  }

   /**
   * Get minGradeMlIndex
   * @return minGradeMlIndex
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getMinGradeMlIndex() {
    return minGradeMlIndex;
  }

  public void setMinGradeMlIndex(Integer minGradeMlIndex) {
    this.minGradeMlIndex = minGradeMlIndex;
  }

  public BaseGradeSettings maxGradeMlIndex(Integer maxGradeMlIndex) {
    this.maxGradeMlIndex = maxGradeMlIndex;
    return this;
  }

   /**
   * Get maxGradeMlIndex
   * @return maxGradeMlIndex
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getMaxGradeMlIndex() {
    return maxGradeMlIndex;
  }

  public void setMaxGradeMlIndex(Integer maxGradeMlIndex) {
    this.maxGradeMlIndex = maxGradeMlIndex;
  }

  public BaseGradeSettings color(String color) {
    this.color = color;
    return this;
  }

   /**
   * Get color
   * @return color
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never compares equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseGradeSettings baseGradeSettings = (BaseGradeSettings) o;
    // Compares field by field, with two null values counting as equal, so two entries with every
    // field unset are equal.
    return Objects.equals(this.name, baseGradeSettings.name) &&
        Objects.equals(this.minGradeMlIndex, baseGradeSettings.minGradeMlIndex) &&
        Objects.equals(this.maxGradeMlIndex, baseGradeSettings.maxGradeMlIndex) &&
        Objects.equals(this.color, baseGradeSettings.color);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal entries always share a hash code.
    return Objects.hash(name, minGradeMlIndex, maxGradeMlIndex, color);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseGradeSettings {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    minGradeMlIndex: ").append(toIndentedString(minGradeMlIndex)).append("\n");
    sb.append("    maxGradeMlIndex: ").append(toIndentedString(maxGradeMlIndex)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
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
    // Shifts each line after the first by four spaces so that a multi-line value stays nested
    // inside the printed block.
    return o.toString().replace("\n", "\n    ");
  }
  
}
