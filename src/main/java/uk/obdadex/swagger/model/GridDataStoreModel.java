/*
 * Carries the parameters for loading one page of grid data, as a Gson-mapped object: page size and
 * page number, a skip count, grouping, sorting and filter settings held as strings, two Boolean
 * flags, and a document id. The class only stores these values; it does not parse, check or apply
 * any of them, which is left to whatever code sends or receives the object. Every property except
 * skip can be set through a chained method or a setter, while skip is exposed only through a
 * getter. equals, hashCode and toString all cover the same eleven fields.
 */
package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class GridDataStoreModel {
  /**
   * Page size and current page are boxed Integers with no range check, so null, zero or negative
   * values are stored as given.
   */
  @SerializedName("pageSize")
  private Integer pageSize = null;

  @SerializedName("currentPage")
  private Integer currentPage = null;

  /**
   * Grouping, filter and expanded-group settings are kept as opaque strings; any structure inside
   * them is up to the producer and the consumer, not this class.
   */
  @SerializedName("groupProperties")
  private String groupProperties = null;

  @SerializedName("sortProperty")
  private String sortProperty = null;

  @SerializedName("sortDirection")
  private String sortDirection = null;

  @SerializedName("filters")
  private String filters = null;

  @SerializedName("expandedGroups")
  private String expandedGroups = null;

  /**
   * Boolean rather than boolean, so each flag has three states; unboxing an unset flag into a
   * boolean throws NullPointerException.
   */
  @SerializedName("isLoadAllGroupedData")
  private Boolean isLoadAllGroupedData = null;

  @SerializedName("isManual")
  private Boolean isManual = null;

  /**
   * Has a getter but no setter or chained method, so it gets a value only when a deserializer
   * writes the field directly; otherwise it stays null.
   */
  @SerializedName("skip")
  private Integer skip = null;

  @SerializedName("documentId")
  private String documentId = null;

  /**
   * Assigns and returns this for chaining, e.g. new
   * GridDataStoreModel().pageSize(20).currentPage(1); values are not validated.
   */
  public GridDataStoreModel pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

   /**
   * Get pageSize
   * @return pageSize
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public GridDataStoreModel currentPage(Integer currentPage) {
    this.currentPage = currentPage;
    return this;
  }

   /**
   * Get currentPage
   * @return currentPage
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getCurrentPage() {
    return currentPage;
  }

  public void setCurrentPage(Integer currentPage) {
    this.currentPage = currentPage;
  }

  public GridDataStoreModel groupProperties(String groupProperties) {
    this.groupProperties = groupProperties;
    return this;
  }

   /**
   * Get groupProperties
   * @return groupProperties
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getGroupProperties() {
    return groupProperties;
  }

  public void setGroupProperties(String groupProperties) {
    this.groupProperties = groupProperties;
  }

  public GridDataStoreModel sortProperty(String sortProperty) {
    this.sortProperty = sortProperty;
    return this;
  }

   /**
   * Get sortProperty
   * @return sortProperty
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSortProperty() {
    return sortProperty;
  }

  public void setSortProperty(String sortProperty) {
    this.sortProperty = sortProperty;
  }

  public GridDataStoreModel sortDirection(String sortDirection) {
    this.sortDirection = sortDirection;
    return this;
  }

   /**
   * Get sortDirection
   * @return sortDirection
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSortDirection() {
    return sortDirection;
  }

  public void setSortDirection(String sortDirection) {
    this.sortDirection = sortDirection;
  }

  public GridDataStoreModel filters(String filters) {
    this.filters = filters;
    return this;
  }

   /**
   * Get filters
   * @return filters
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getFilters() {
    return filters;
  }

  public void setFilters(String filters) {
    this.filters = filters;
  }

  public GridDataStoreModel expandedGroups(String expandedGroups) {
    this.expandedGroups = expandedGroups;
    return this;
  }

   /**
   * Get expandedGroups
   * @return expandedGroups
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getExpandedGroups() {
    return expandedGroups;
  }

  public void setExpandedGroups(String expandedGroups) {
    this.expandedGroups = expandedGroups;
  }

  public GridDataStoreModel isLoadAllGroupedData(Boolean isLoadAllGroupedData) {
    this.isLoadAllGroupedData = isLoadAllGroupedData;
    return this;
  }

   /**
   * Get isLoadAllGroupedData
   * @return isLoadAllGroupedData
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsLoadAllGroupedData() {
    return isLoadAllGroupedData;
  }

  public void setIsLoadAllGroupedData(Boolean isLoadAllGroupedData) {
    this.isLoadAllGroupedData = isLoadAllGroupedData;
  }

  public GridDataStoreModel isManual(Boolean isManual) {
    this.isManual = isManual;
    return this;
  }

   /**
   * Get isManual
   * @return isManual
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsManual() {
    return isManual;
  }

  public void setIsManual(Boolean isManual) {
    this.isManual = isManual;
  }


   /**
   * Get skip
   * @return skip
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getSkip() {
    return skip;
  }


  public GridDataStoreModel documentId(String documentId) {
    this.documentId = documentId;
    return this;
  }

   /**
   * Get documentId
   * @return documentId
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDocumentId() {
    return documentId;
  }

  public void setDocumentId(String documentId) {
    this.documentId = documentId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit: the same instance is always equal to itself.
    if (this == o) {
      return true;
    }
    // An exact class match is required, so null, other types and subclasses all compare unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GridDataStoreModel gridDataStoreModel = (GridDataStoreModel) o;
    // Compares all eleven fields with the null-safe Objects.equals; skip takes part even though it
    // cannot be set from Java, so two models that differ only in a deserialized skip are unequal.
    return Objects.equals(this.pageSize, gridDataStoreModel.pageSize) &&
        Objects.equals(this.currentPage, gridDataStoreModel.currentPage) &&
        Objects.equals(this.groupProperties, gridDataStoreModel.groupProperties) &&
        Objects.equals(this.sortProperty, gridDataStoreModel.sortProperty) &&
        Objects.equals(this.sortDirection, gridDataStoreModel.sortDirection) &&
        Objects.equals(this.filters, gridDataStoreModel.filters) &&
        Objects.equals(this.expandedGroups, gridDataStoreModel.expandedGroups) &&
        Objects.equals(this.isLoadAllGroupedData, gridDataStoreModel.isLoadAllGroupedData) &&
        Objects.equals(this.isManual, gridDataStoreModel.isManual) &&
        Objects.equals(this.skip, gridDataStoreModel.skip)&&
        Objects.equals(this.documentId, gridDataStoreModel.documentId);
  }

  @Override
  public int hashCode() {
    // Uses the same eleven fields as equals, so objects that compare equal also hash alike.
    return Objects.hash(pageSize, currentPage, groupProperties, sortProperty, sortDirection, filters, expandedGroups, isLoadAllGroupedData, isManual, skip,documentId);
  }


  @Override
  public String toString()  {
    // Renders "class GridDataStoreModel {" followed by one indented "name: value" line per field
    // and a closing brace; unset fields read as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class GridDataStoreModel {\n");
    
    sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
    sb.append("    currentPage: ").append(toIndentedString(currentPage)).append("\n");
    sb.append("    groupProperties: ").append(toIndentedString(groupProperties)).append("\n");
    sb.append("    sortProperty: ").append(toIndentedString(sortProperty)).append("\n");
    sb.append("    sortDirection: ").append(toIndentedString(sortDirection)).append("\n");
    sb.append("    filters: ").append(toIndentedString(filters)).append("\n");
    sb.append("    expandedGroups: ").append(toIndentedString(expandedGroups)).append("\n");
    sb.append("    isLoadAllGroupedData: ").append(toIndentedString(isLoadAllGroupedData)).append("\n");
    sb.append("    isManual: ").append(toIndentedString(isManual)).append("\n");
    sb.append("    skip: ").append(toIndentedString(skip)).append("\n");
    sb.append("    documentId: ").append(toIndentedString(documentId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Prints the word null for an unset field instead of calling toString() on it.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, e.g. "p\nq" becomes "p\n    q", so
    // multi-line values stay under their label.
    return o.toString().replace("\n", "\n    ");
  }
}
