/*
 * Bundles one instance each of PhotosetVM, PhotosetDateVM, PhotosetGradeVM, PhotosetGradeTimeVM,
 * AppInfoVM and MLInfoVM with a String-to-String map, all mapped by Gson to the JSON keys in the
 * @SerializedName annotations. Nested objects are held by reference, and equals and hashCode call
 * the equals and hashCode of each nested object. toString embeds each nested object's multi-line
 * text, indented one level deeper. The map is the only field that starts non-null. It can be
 * filled entry by entry with putPhotosItem, or replaced as a whole with photos or setPhotos.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PhotosetMetaVM   {
  
  @SerializedName("photoset")
  private PhotosetVM photoset = null;

  @SerializedName("date")
  private PhotosetDateVM date = null;

  @SerializedName("grade")
  private PhotosetGradeVM grade = null;

  @SerializedName("gradeTime")
  private PhotosetGradeTimeVM gradeTime = null;

  @SerializedName("appInfo")
  private AppInfoVM appInfo = null;

  @SerializedName("mlInfo")
  private MLInfoVM mlInfo = null;

  /**
   * Starts as an empty HashMap, so putPhotosItem works on a fresh instance without a prior
   * setPhotos call; HashMap defines no iteration order, so the order of entries in toString is not
   * fixed.
   */
  @SerializedName("photos")
  private Map<String, String> photos = new HashMap();

  /**
   * Stores the reference only, so later changes made through the caller's PhotosetVM are visible
   * here and affect equals and hashCode.
   */
  public PhotosetMetaVM photoset(PhotosetVM photoset) {
    this.photoset = photoset;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public PhotosetVM getPhotoset() {
    return photoset;
  }
  public void setPhotoset(PhotosetVM photoset) {
    this.photoset = photoset;
  }

  public PhotosetMetaVM date(PhotosetDateVM date) {
    this.date = date;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public PhotosetDateVM getDate() {
    return date;
  }
  public void setDate(PhotosetDateVM date) {
    this.date = date;
  }

  public PhotosetMetaVM grade(PhotosetGradeVM grade) {
    this.grade = grade;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public PhotosetGradeVM getGrade() {
    return grade;
  }
  public void setGrade(PhotosetGradeVM grade) {
    this.grade = grade;
  }

  public PhotosetMetaVM gradeTime(PhotosetGradeTimeVM gradeTime) {
    this.gradeTime = gradeTime;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public PhotosetGradeTimeVM getGradeTime() {
    return gradeTime;
  }
  public void setGradeTime(PhotosetGradeTimeVM gradeTime) {
    this.gradeTime = gradeTime;
  }

  public PhotosetMetaVM appInfo(AppInfoVM appInfo) {
    this.appInfo = appInfo;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public AppInfoVM getAppInfo() {
    return appInfo;
  }
  public void setAppInfo(AppInfoVM appInfo) {
    this.appInfo = appInfo;
  }

  public PhotosetMetaVM mlInfo(MLInfoVM mlInfo) {
    this.mlInfo = mlInfo;
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public MLInfoVM getMlInfo() {
    return mlInfo;
  }
  public void setMlInfo(MLInfoVM mlInfo) {
    this.mlInfo = mlInfo;
  }

  /**
   * Keeps the caller's map itself, so later putPhotosItem calls write into that same map; passing
   * null makes the next putPhotosItem throw NullPointerException.
   */
  public PhotosetMetaVM photos(Map<String, String> photos) {
    this.photos = photos;
    return this;
  }

  /**
   * Follows Map.put: a repeated key replaces the earlier value, e.g. putting "a"->"x" and then
   * "a"->"y" leaves the single entry "a"->"y".
   */
  public PhotosetMetaVM putPhotosItem(String key, String photosItem) {
    this.photos.put(key, photosItem);
    return this;
  }
  
  @ApiModelProperty(example = "null", value = "")
  public Map<String, String> getPhotos() {
    return photos;
  }
  public void setPhotos(Map<String, String> photos) {
    this.photos = photos;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhotosetMetaVM photosetMetaVM = (PhotosetMetaVM) o;
    // Map equality ignores insertion order, so two instances whose photos maps hold the same pairs
    // are equal even when the pairs were added in a different order.
    return Objects.equals(photoset, photosetMetaVM.photoset) &&
        Objects.equals(date, photosetMetaVM.date) &&
        Objects.equals(grade, photosetMetaVM.grade) &&
        Objects.equals(gradeTime, photosetMetaVM.gradeTime) &&
        Objects.equals(appInfo, photosetMetaVM.appInfo) &&
        Objects.equals(mlInfo, photosetMetaVM.mlInfo) &&
        Objects.equals(photos, photosetMetaVM.photos);
  }

  @Override
  public int hashCode() {
    // Calls hashCode on each nested object, so changing a nested object after this instance is
    // stored as a HashMap key or HashSet element changes its hash and can make it impossible to
    // find.
    return Objects.hash(photoset, date, grade, gradeTime, appInfo, mlInfo, photos);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhotosetMetaVM {\n");
    
    // A nested object's multi-line text is shifted four spaces by toIndentedString, so
    // PhotosetVM's field lines appear eight spaces in under "    photoset: class PhotosetVM {" and
    // its closing brace four spaces in.
    sb.append("    photoset: ").append(toIndentedString(photoset)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    grade: ").append(toIndentedString(grade)).append("\n");
    sb.append("    gradeTime: ").append(toIndentedString(gradeTime)).append("\n");
    sb.append("    appInfo: ").append(toIndentedString(appInfo)).append("\n");
    sb.append("    mlInfo: ").append(toIndentedString(mlInfo)).append("\n");
    sb.append("    photos: ").append(toIndentedString(photos)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
