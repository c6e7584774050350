/*
 * Holds the output of a grading run as a Gson-mapped data object: a numeric index, a grade, four
 * probabilities, and the names, versions and run ids of two models, plus collage fields. Its JSON
 * keys are human-readable labels that contain spaces and dots, so the mapping relies entirely on
 * @SerializedName rather than on field names. Apart from the Double index, every value is kept as
 * a String, so any numeric use needs parsing by the caller. Values go in through chained methods
 * or setters and come out through getters, and equals, hashCode and toString all cover the same
 * fourteen fields.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class GradeResult {
  /**
   * Keys such as "AutoGrade Index" contain spaces, so they cannot match a Java field name; the
   * annotation is the only link, and the exact spelling and case of each string must match the
   * JSON.
   */
  @SerializedName("AutoGrade Index")
  private Double autoGradeIndex = null;

  @SerializedName("Model Name")
  private String modelName = null;

  @SerializedName("Model Version")
  private String modelVersion = null;

  @SerializedName("Grade")
  private String grade = null;

  /**
   * Held as a String, whereas GradeInfoViewModel keeps its probabilities as Double; moving a value
   * between the two needs an explicit parse such as Double.valueOf, which throws
   * NumberFormatException on text that is not a number.
   */
  @SerializedName("Prob. A")
  private String probA = null;

  @SerializedName("Prob. B")
  private String probB = null;

  @SerializedName("Prob. C")
  private String probC = null;

  @SerializedName("Prob. D")
  private String probD = null;

  /**
   * The run id, model name and model version are paired in two sets, one for the "Segm" model and
   * one without that prefix; each is stored as plain text.
   */
  @SerializedName("Run ID")
  private String runID = null;

  @SerializedName("Segm Model Name")
  private String segmModelName = null;

  @SerializedName("Segm Model Version")
  private String segmModelVersion = null;

  @SerializedName("Segm Run ID")
  private String segmRunID = null;

  /**
   * Both collage fields are plain strings, stored and returned unchanged.
   */
  @SerializedName("collage")
  private String collage = null;

  @SerializedName("collageId")
  private String collageId = null;

  /**
   * Assigns and returns this so a result can be built in one expression, e.g. new
   * GradeResult().grade("B").probB("0.7"); nothing is validated, and null overwrites any earlier
   * value.
   */
  public GradeResult autoGradeIndex(Double autoGradeIndex) {
    this.autoGradeIndex = autoGradeIndex;
    return this;
  }

   /**
   * Get autoGradeIndex
   * @return autoGradeIndex
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getAutoGradeIndex() {
    return autoGradeIndex;
  }

  /**
   * Performs the same assignment as the chained method without returning the object.
   */
  public void setAutoGradeIndex(Double autoGradeIndex) {
    this.autoGradeIndex = autoGradeIndex;
  }

  public GradeResult modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

   /**
   * Get modelName
   * @return modelName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public GradeResult modelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
    return this;
  }

   /**
   * Get modelVersion
   * @return modelVersion
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getModelVersion() {
    return modelVersion;
  }

  public void setModelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
  }

  public GradeResult grade(String grade) {
    this.grade = grade;
    return this;
  }

   /**
   * Get grade
   * @return grade
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getGrade() {
    return grade;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public GradeResult probA(String probA) {
    this.probA = probA;
    return this;
  }

   /**
   * Get probA
   * @return probA
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getProbA() {
    return probA;
  }

  public void setProbA(String probA) {
    this.probA = probA;
  }

  public GradeResult probB(String probB) {
    this.probB = probB;
    return this;
  }

   /**
   * Get probB
   * @return probB
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getProbB() {
    return probB;
  }

  public void setProbB(String probB) {
    this.probB = probB;
  }

  public GradeResult probC(String probC) {
    this.probC = probC;
    return this;
  }

   /**
   * Get probC
   * @return probC
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getProbC() {
    return probC;
  }

  public void setProbC(String probC) {
    this.probC = probC;
  }

  public GradeResult probD(String probD) {
    this.probD = probD;
    return this;
  }

   /**
   * Get probD
   * @return probD
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getProbD() {
    return probD;
  }

  public void setProbD(String probD) {
    this.probD = probD;
  }

  public GradeResult runID(String runID) {
    this.runID = runID;
    return this;
  }

   /**
   * Get runID
   * @return runID
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getRunID() {
    return runID;
  }

  public void setRunID(String runID) {
    this.runID = runID;
  }

  public GradeResult segmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
    return this;
  }

   /**
   * Get segmModelName
   * @return segmModelName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSegmModelName() {
    return segmModelName;
  }

  public void setSegmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
  }

  public GradeResult segmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
    return this;
  }

   /**
   * Get segmModelVersion
   * @return segmModelVersion
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSegmModelVersion() {
    return segmModelVersion;
  }

  public void setSegmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
  }

  public GradeResult segmRunID(String segmRunID) {
    this.segmRunID = segmRunID;
    return this;
  }

   /**
   * Get segmRunID
   * @return segmRunID
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSegmRunID() {
    return segmRunID;
  }

  public void setSegmRunID(String segmRunID) {
    this.segmRunID = segmRunID;
  }

  public GradeResult collage(String collage) {
    this.collage = collage;
    return this;
  }

   /**
   * Get collage
   * @return collage
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCollage() {
    return collage;
  }

  public void setCollage(String collage) {
    this.collage = collage;
  }

  public GradeResult collageId(String collageId) {
    this.collageId = collageId;
    return this;
  }

   /**
   * Get collageId
   * @return collageId
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCollageId() {
    return collageId;
  }

  public void setCollageId(String collageId) {
    this.collageId = collageId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // An object compared with itself short-circuits to true before any field is read.
    if (this == o) {
      return true;
    }
    // A null argument or any other runtime class, including a subclass, gives false, so equality
    // holds only between exact GradeResult instances.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GradeResult gradeResult = (GradeResult) o;
    // Compares field by field with Objects.equals, which is null-safe; because the probabilities
    // are strings, "0.5" and "0.50" count as different even though they parse to the same number.
    return Objects.equals(this.autoGradeIndex, gradeResult.autoGradeIndex) &&
        Objects.equals(this.modelName, gradeResult.modelName) &&
        Objects.equals(this.modelVersion, gradeResult.modelVersion) &&
        Objects.equals(this.grade, gradeResult.grade) &&
        Objects.equals(this.probA, gradeResult.probA) &&
        Objects.equals(this.probB, gradeResult.probB) &&
        Objects.equals(this.probC, gradeResult.probC) &&
        Objects.equals(this.probD, gradeResult.probD) &&
        Objects.equals(this.runID, gradeResult.runID) &&
        Objects.equals(this.segmModelName, gradeResult.segmModelName) &&
        Objects.equals(this.segmModelVersion, gradeResult.segmModelVersion) &&
        Objects.equals(this.segmRunID, gradeResult.segmRunID) &&
        Objects.equals(this.collage, gradeResult.collage) &&
        Objects.equals(this.collageId, gradeResult.collageId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, in the same order, which keeps equal results
    // on equal hash codes.
    return Objects.hash(autoGradeIndex, modelName, modelVersion, grade, probA, probB, probC, probD, runID, segmModelName, segmModelVersion, segmRunID, collage, collageId);
  }


  @Override
  public String toString()  {
    // Produces a "class GradeResult { ... }" block with one indented "name: value" line per field;
    // it is meant for logs and debugging, not for JSON.
    StringBuilder sb = new StringBuilder();
    sb.append("class GradeResult {\n");
    
    sb.append("    autoGradeIndex: ").append(toIndentedString(autoGradeIndex)).append("\n");
    sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
    sb.append("    modelVersion: ").append(toIndentedString(modelVersion)).append("\n");
    sb.append("    grade: ").append(toIndentedString(grade)).append("\n");
    sb.append("    probA: ").append(toIndentedString(probA)).append("\n");
    sb.append("    probB: ").append(toIndentedString(probB)).append("\n");
    sb.append("    probC: ").append(toIndentedString(probC)).append("\n");
    sb.append("    probD: ").append(toIndentedString(probD)).append("\n");
    sb.append("    runID: ").append(toIndentedString(runID)).append("\n");
    sb.append("    segmModelName: ").append(toIndentedString(segmModelName)).append("\n");
    sb.append("    segmModelVersion: ").append(toIndentedString(segmModelVersion)).append("\n");
    sb.append("    segmRunID: ").append(toIndentedString(segmRunID)).append("\n");
    sb.append("    collage: ").append(toIndentedString(collage)).append("\n");
    sb.append("    collageId: ").append(toIndentedString(collageId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the word null rather than throwing when toString() is called on it.
    if (o == null) {
      return "null";
    }
    // Pushes each line after the first four spaces right, e.g. "x\ny" becomes "x\n    y", so a
    // multi-line value stays nested under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
