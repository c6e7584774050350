package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * One page of photoset metadata.
 */
public class PhotosetMetaVMPagedContainer {
  @SerializedName("data")
  private List<PhotosetMetaVM> data = null;

   /**
   * Get data
   * @return data
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<PhotosetMetaVM> getData() {
    return data;
  }
}
