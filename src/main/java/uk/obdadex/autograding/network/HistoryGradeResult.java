/*
 * Holds one grading result as read from JSON by Gson: fourteen string fields, each mapped through
 * SerializedName to a key that may contain spaces. Every field has a fluent setter returning this
 * for chaining, a getter and a plain setter. None of these checks or converts its value, so
 * numbers such as the grade probabilities stay text. equals, hashCode and toString each cover all
 * fourteen fields in the same order, and toString relies on toIndentedString to format each value.
 */
package uk.obdadex.autograding.network;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class HistoryGradeResult {
  /**
   * The JSON keys contain spaces and capitals, so the SerializedName value, not the field name,
   * must match the payload; a missing key leaves the field null.
   */
  @SerializedName("AutoGrade Index")
  private String autoGradeIndex = null;

  @SerializedName("Model Name")
  private String modelName = null;

  @SerializedName("Model Version")
  private String modelVersion = null;

  @SerializedName("Grade")
  private String grade = null;

  /**
   * The four probabilities are kept as strings; any arithmetic needs the caller to parse them
   * first.
   */
  @SerializedName("ProbA")
  private String probA = null;

  @SerializedName("ProbB")
  private String probB = null;

  @SerializedName("ProbC")
  private String probC = null;

  @SerializedName("ProbD")
  private String probD = null;

  @SerializedName("Run ID")
  private String runID = null;

  /**
   * The three Segm keys form a second name, version and run-ID triple alongside Model Name, Model
   * Version and Run ID.
   */
  @SerializedName("Segm Model Name")
  private String segmModelName = null;

  @SerializedName("Segm Model Version")
  private String segmModelVersion = null;

  @SerializedName("Segm Run ID")
  private String segmRunID = null;

  /**
   * collage and collageId are plain strings too; nothing here checks that one matches the other.
   */
  @SerializedName("collage")
  private String collage = null;

  @SerializedName("collageId")
  private String collageId = null;

  /**
   * Fluent setters return this so calls can be chained, as in new
   * HistoryGradeResult().grade(g).probA(p); each overwrites the field without validation and
   * accepts null.
   */
  public HistoryGradeResult autoGradeIndex(String autoGradeIndex) {
    this.autoGradeIndex = autoGradeIndex;
    return this;
  }

  /**
   * The Schema annotation only carries an empty documentation description; Gson ignores it when
   * mapping.
   */
  @Schema(description = "")
  public String getAutoGradeIndex() {
    return autoGradeIndex;
  }

  public void setAutoGradeIndex(String autoGradeIndex) {
    this.autoGradeIndex = autoGradeIndex;
  }

  public HistoryGradeResult modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

  @Schema(description = "")
  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public HistoryGradeResult modelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
    return this;
  }

  @Schema(description = "")
  public String getModelVersion() {
    return modelVersion;
  }

  public void setModelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
  }

  public HistoryGradeResult grade(String grade) {
    this.grade = grade;
    return this;
  }

  @Schema(description = "")
  public String getGrade() {
    return grade;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public HistoryGradeResult probA(String probA) {
    this.probA = probA;
    return this;
  }

  @Schema(description = "")
  public String getProbA() {
    return probA;
  }

  public void setProbA(String probA) {
    this.probA = probA;
  }

  public HistoryGradeResult probB(String probB) {
    this.probB = probB;
    return this;
  }

  @Schema(description = "")
  public String getProbB() {
    return probB;
  }

  public void setProbB(String probB) {
    this.probB = probB;
  }

  public HistoryGradeResult probC(String probC) {
    this.probC = probC;
    return this;
  }

  @Schema(description = "")
  public String getProbC() {
    return probC;
  }

  public void setProbC(String probC) {
    this.probC = probC;
  }

  public HistoryGradeResult probD(String probD) {
    this.probD = probD;
    return this;
  }

  @Schema(description = "")
  public String getProbD() {
    return probD;
  }

  public void setProbD(String probD) {
    this.probD = probD;
  }

  public HistoryGradeResult runID(String runID) {
    this.runID = runID;
    return this;
  }

  @Schema(description = "")
  public String getRunID() {
    return runID;
  }

  public void setRunID(String runID) {
    this.runID = runID;
  }

  public HistoryGradeResult segmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
    return this;
  }

  @Schema(description = "")
  public String getSegmModelName() {
    return segmModelName;
  }

  public void setSegmModelName(String segmModelName) {
    this.segmModelName = segmModelName;
  }

  public HistoryGradeResult segmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
    return this;
  }

  @Schema(description = "")
  public String getSegmModelVersion() {
    return segmModelVersion;
  }

  public void setSegmModelVersion(String segmModelVersion) {
    this.segmModelVersion = segmModelVersion;
  }

  public HistoryGradeResult segmRunID(String segmRunID) {
    this.segmRunID = segmRunID;
    return this;
  }

  @Schema(description = "")
  public String getSegmRunID() {
    return segmRunID;
  }

  public void setSegmRunID(String segmRunID) {
    this.segmRunID = segmRunID;
  }

  public HistoryGradeResult collage(String collage) {
    this.collage = collage;
    return this;
  }

  @Schema(description = "")
  public String getCollage() {
    return collage;
  }

  public void setCollage(String collage) {
    this.collage = collage;
  }

  public HistoryGradeResult collageId(String collageId) {
    this.collageId = collageId;
    return this;
  }

  @Schema(description = "")
  public String getCollageId() {
    return collageId;
  }

  public void setCollageId(String collageId) {
    this.collageId = collageId;
  }


  /**
   * Classes must match exactly, so a subclass instance never equals a HistoryGradeResult even when
   * all fields match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HistoryGradeResult gradeResult = (HistoryGradeResult) o;
    // Objects.equals treats two null fields as equal, so two freshly built objects with nothing
    // set compare equal.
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

  /**
   * Hashes the same fields that equals compares, keeping the two consistent; since the fields are
   * mutable, changing one after storing the object in a hash-based collection makes it unfindable
   * there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(autoGradeIndex, modelName, modelVersion, grade, probA, probB, probC, probD, runID, segmModelName, segmModelVersion, segmRunID, collage, collageId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Output is a header line, then one indented name: value line per field, then a closing brace;
    // null fields print as the word null.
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
   * Indents continuation lines of a value: every newline gets four spaces after it, so a second
   * line of a multi-line value stays under its field. Null returns the literal text null rather
   * than throwing.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
