/*
 * Holds seven optional text values that Gson reads from and writes to JSON under the keys given in
 * each @SerializedName. Renaming a Java field therefore leaves the wire format unchanged, while
 * editing a key string breaks it. Each value has a chaining setter that returns the same instance,
 * a plain getter and a void setter, and each of them reads or writes one private field with no
 * checks. Equality, hashing and the multi-line debug text all walk the same seven fields in the
 * same order, so a new field must be added to equals, hashCode and toString together to keep them
 * consistent.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class MLInfoVM   {
  
  /**
   * Gson matches JSON by this key string, not by the field name; a field that starts as null stays
   * null when its key is absent from the input.
   */
  @SerializedName("modelName")
  private String modelName = null;

  @SerializedName("modelVersion")
  private String modelVersion = null;

  @SerializedName("runId")
  private String runId = null;

  @SerializedName("segmModelName")
  private String segmModelName = null;

  @SerializedName("segmRunId")
  private String segmRunId = null;

  @SerializedName("collageId")
  private String collageId = null;

  @SerializedName("segmModelVersion")
  private String segmModelVersion = null;

  /**
   * Returns this so calls can be chained, e.g. new MLInfoVM().modelName(a).runId(b); the reference
   * is stored as given, including null.
   */
  public MLInfoVM modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getModelName() {
    return modelName;
  }
  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public MLInfoVM modelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getModelVersion() {
    return modelVersion;
  }
  public void setModelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
  }

  public MLInfoVM runId(String runId) {
    this.runId = runId;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getRunId() {
    return runId;
  }
  public void setRunId(String runId) {
    this.runId = runId;
  }

  public MLInfoVM segmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getSegmModelName() {
    return segmModelName;
  }
  public void setSegmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
  }

  public MLInfoVM segmRunId(String segmRunId) {
    this.segmRunId = segmRunId;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getSegmRunId() {
    return segmRunId;
  }
  public void setSegmRunId(String segmRunId) {
    this.segmRunId = segmRunId;
  }

  public MLInfoVM collageId(String collageId) {
    this.collageId = collageId;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getCollageId() {
    return collageId;
  }
  public void setCollageId(String collageId) {
    this.collageId = collageId;
  }

  public MLInfoVM segmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public String getSegmModelVersion() {
    return segmModelVersion;
  }
  public void setSegmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means an instance of any subclass never
    // equals a plain MLInfoVM, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MLInfoVM mlInfoVM = (MLInfoVM) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal.
    return Objects.equals(modelName, mlInfoVM.modelName) &&
        Objects.equals(modelVersion, mlInfoVM.modelVersion) &&
        Objects.equals(runId, mlInfoVM.runId) &&
        Objects.equals(segmModelName, mlInfoVM.segmModelName) &&
        Objects.equals(segmRunId, mlInfoVM.segmRunId) &&
        Objects.equals(collageId, mlInfoVM.collageId) &&
        Objects.equals(segmModelVersion, mlInfoVM.segmModelVersion);
  }

  @Override
  public int hashCode() {
    // Objects.hash starts at 1 and, for each field, multiplies by 31 and adds the field's hash, or
    // 0 for null; with all seven fields null this gives 31^7 = 27512614111, which wraps in int
    // arithmetic to 1742810335.
    return Objects.hash(modelName, modelVersion, runId, segmModelName, segmRunId, collageId, segmModelVersion);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The output has one "name: value" line per field between "class MLInfoVM {" and "}", e.g. "
    // runId: null" when runId was never set.
    sb.append("class MLInfoVM {\n");
    
    sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
    sb.append("    modelVersion: ").append(toIndentedString(modelVersion)).append("\n");
    sb.append("    runId: ").append(toIndentedString(runId)).append("\n");
    sb.append("    segmModelName: ").append(toIndentedString(segmModelName)).append("\n");
    sb.append("    segmRunId: ").append(toIndentedString(segmRunId)).append("\n");
    sb.append("    collageId: ").append(toIndentedString(collageId)).append("\n");
    sb.append("    segmModelVersion: ").append(toIndentedString(segmModelVersion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the literal text "null" because calling toString on a null reference would throw
    // NullPointerException.
    if (o == null) {
      return "null";
    }
    // Four spaces are added after each newline in the value's own text, so a multi-line value
    // lines up under its field label; a single-line string passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
