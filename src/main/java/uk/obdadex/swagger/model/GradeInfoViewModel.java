/*
 * Holds a single grade record as a plain data object that Gson maps to and from JSON, with each
 * field bound to the key in its @SerializedName annotation. The record covers a device name, a
 * numeric grade index, a creation time, a grade string with four probability values, six short
 * string fields, and a barcode. Each field can be set either through a chained method that returns
 * this or through a void setter, and read through an annotated getter. equals, hashCode and
 * toString all walk the same fifteen fields in the same order, so a field added to one of them
 * must be added to all three.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class GradeInfoViewModel {
  @SerializedName("deviceName")
  private String deviceName = null;

  /**
   * Boxed Double rather than double, so "not supplied" (null) stays distinct from 0.0; callers
   * that unbox it get a NullPointerException when it is unset.
   */
  @SerializedName("gradeIndex")
  private Double gradeIndex = null;

  /**
   * Kept as a Joda DateTime rather than text, so its JSON form depends on how the Gson instance in
   * use handles that type.
   */
  @SerializedName("dateCreate")
  private DateTime dateCreate = null;

  @SerializedName("grade")
  private String grade = null;

  /**
   * The four probabilities are Doubles here, unlike GradeResult, which keeps its probabilities as
   * strings.
   */
  @SerializedName("probA")
  private Double probA = null;

  @SerializedName("probB")
  private Double probB = null;

  @SerializedName("probC")
  private Double probC = null;

  @SerializedName("probD")
  private Double probD = null;

  /**
   * These short-named fields are plain strings, stored and returned exactly as given with no
   * checks.
   */
  @SerializedName("fr")
  private String fr = null;

  @SerializedName("rg")
  private String rg = null;

  @SerializedName("bk")
  private String bk = null;

  @SerializedName("lf")
  private String lf = null;

  @SerializedName("tp")
  private String tp = null;

  @SerializedName("bt")
  private String bt = null;

  @SerializedName("barcode")
  private String barcode = null;

  /**
   * Assigns the field and returns this so calls can be chained, e.g. new
   * GradeInfoViewModel().deviceName("x").grade("A"); no value is checked, and null is accepted and
   * stored.
   */
  public GradeInfoViewModel deviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

   /**
   * Get deviceName
   * @return deviceName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDeviceName() {
    return deviceName;
  }

  /**
   * Performs the same assignment as the chained form but returns nothing, giving the usual get/set
   * pair for the property.
   */
  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public GradeInfoViewModel gradeIndex(Double gradeIndex) {
    this.gradeIndex = gradeIndex;
    return this;
  }

   /**
   * Get gradeIndex
   * @return gradeIndex
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getGradeIndex() {
    return gradeIndex;
  }

  public void setGradeIndex(Double gradeIndex) {
    this.gradeIndex = gradeIndex;
  }

  public GradeInfoViewModel dateCreate(DateTime dateCreate) {
    this.dateCreate = dateCreate;
    return this;
  }

   /**
   * Get dateCreate
   * @return dateCreate
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getDateCreate() {
    return dateCreate;
  }

  public void setDateCreate(DateTime dateCreate) {
    this.dateCreate = dateCreate;
  }

  public GradeInfoViewModel grade(String grade) {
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

  public GradeInfoViewModel probA(Double probA) {
    this.probA = probA;
    return this;
  }

   /**
   * Get probA
   * @return probA
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getProbA() {
    return probA;
  }

  public void setProbA(Double probA) {
    this.probA = probA;
  }

  public GradeInfoViewModel probB(Double probB) {
    this.probB = probB;
    return this;
  }

   /**
   * Get probB
   * @return probB
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getProbB() {
    return probB;
  }

  public void setProbB(Double probB) {
    this.probB = probB;
  }

  public GradeInfoViewModel probC(Double probC) {
    this.probC = probC;
    return this;
  }

   /**
   * Get probC
   * @return probC
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getProbC() {
    return probC;
  }

  public void setProbC(Double probC) {
    this.probC = probC;
  }

  public GradeInfoViewModel probD(Double probD) {
    this.probD = probD;
    return this;
  }

   /**
   * Get probD
   * @return probD
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getProbD() {
    return probD;
  }

  public void setProbD(Double probD) {
    this.probD = probD;
  }

  public GradeInfoViewModel fr(String fr) {
    this.fr = fr;
    return this;
  }

   /**
   * Get fr
   * @return fr
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getFr() {
    return fr;
  }

  public void setFr(String fr) {
    this.fr = fr;
  }

  public GradeInfoViewModel rg(String rg) {
    this.rg = rg;
    return this;
  }

   /**
   * Get rg
   * @return rg
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getRg() {
    return rg;
  }

  public void setRg(String rg) {
    this.rg = rg;
  }

  public GradeInfoViewModel bk(String bk) {
    this.bk = bk;
    return this;
  }

   /**
   * Get bk
   * @return bk
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getBk() {
    return bk;
  }

  public void setBk(String bk) {
    this.bk = bk;
  }

  public GradeInfoViewModel lf(String lf) {
    this.lf = lf;
    return this;
  }

   /**
   * Get lf
   * @return lf
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getLf() {
    return lf;
  }

  public void setLf(String lf) {
    this.lf = lf;
  }

  public GradeInfoViewModel tp(String tp) {
    this.tp = tp;
    return this;
  }

   /**
   * Get tp
   * @return tp
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getTp() {
    return tp;
  }

  public void setTp(String tp) {
    this.tp = tp;
  }

  public GradeInfoViewModel bt(String bt) {
    this.bt = bt;
    return this;
  }

   /**
   * Get bt
   * @return bt
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getBt() {
    return bt;
  }

  public void setBt(String bt) {
    this.bt = bt;
  }

  public GradeInfoViewModel barcode(String barcode) {
    this.barcode = barcode;
    return this;
  }

   /**
   * Get barcode
   * @return barcode
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getBarcode() {
    return barcode;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The same instance is equal to itself, so the field comparison is skipped.
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance is never equal
    // to a plain GradeInfoViewModel; a null argument gives false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GradeInfoViewModel gradeInfoViewModel = (GradeInfoViewModel) o;
    // Objects.equals treats two nulls as equal and a null versus a value as unequal; the Double
    // fields use Double.equals, so NaN equals NaN but 0.0 does not equal -0.0, and Joda
    // DateTime.equals also compares the chronology, so the same instant in two zones is unequal.
    return Objects.equals(this.deviceName, gradeInfoViewModel.deviceName) &&
        Objects.equals(this.gradeIndex, gradeInfoViewModel.gradeIndex) &&
        Objects.equals(this.dateCreate, gradeInfoViewModel.dateCreate) &&
        Objects.equals(this.grade, gradeInfoViewModel.grade) &&
        Objects.equals(this.probA, gradeInfoViewModel.probA) &&
        Objects.equals(this.probB, gradeInfoViewModel.probB) &&
        Objects.equals(this.probC, gradeInfoViewModel.probC) &&
        Objects.equals(this.probD, gradeInfoViewModel.probD) &&
        Objects.equals(this.fr, gradeInfoViewModel.fr) &&
        Objects.equals(this.rg, gradeInfoViewModel.rg) &&
        Objects.equals(this.bk, gradeInfoViewModel.bk) &&
        Objects.equals(this.lf, gradeInfoViewModel.lf) &&
        Objects.equals(this.tp, gradeInfoViewModel.tp) &&
        Objects.equals(this.bt, gradeInfoViewModel.bt) &&
        Objects.equals(this.barcode, gradeInfoViewModel.barcode);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal objects always get equal hash codes;
    // leaving a field out of either method breaks that contract for hash-based collections.
    return Objects.hash(deviceName, gradeIndex, dateCreate, grade, probA, probB, probC, probD, fr, rg, bk, lf, tp, bt, barcode);
  }


  @Override
  public String toString()  {
    // Builds a block such as "class GradeInfoViewModel {", then one "    name: value" line per
    // field, then "}", with null fields shown as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class GradeInfoViewModel {\n");
    
    sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    sb.append("    gradeIndex: ").append(toIndentedString(gradeIndex)).append("\n");
    sb.append("    dateCreate: ").append(toIndentedString(dateCreate)).append("\n");
    sb.append("    grade: ").append(toIndentedString(grade)).append("\n");
    sb.append("    probA: ").append(toIndentedString(probA)).append("\n");
    sb.append("    probB: ").append(toIndentedString(probB)).append("\n");
    sb.append("    probC: ").append(toIndentedString(probC)).append("\n");
    sb.append("    probD: ").append(toIndentedString(probD)).append("\n");
    sb.append("    fr: ").append(toIndentedString(fr)).append("\n");
    sb.append("    rg: ").append(toIndentedString(rg)).append("\n");
    sb.append("    bk: ").append(toIndentedString(bk)).append("\n");
    sb.append("    lf: ").append(toIndentedString(lf)).append("\n");
    sb.append("    tp: ").append(toIndentedString(tp)).append("\n");
    sb.append("    bt: ").append(toIndentedString(bt)).append("\n");
    sb.append("    barcode: ").append(toIndentedString(barcode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the literal text "null" so that unset fields print visibly instead of causing an
    // exception.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines under the field label: a value "a\nb" becomes "a\n    b", keeping
    // a multi-line value inside the block.
    return o.toString().replace("\n", "\n    ");
  }
}
