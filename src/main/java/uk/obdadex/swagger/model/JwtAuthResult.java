package uk.obdadex.swagger.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * A successful sign-in: the bearer token for the other APIs and the client it stands for. The
 * client id may be null.
 */
public class JwtAuthResult {
  @SerializedName("token")
  private String token = null;

  @SerializedName("clientId")
  private String clientId = null;

   /**
   * Get token
   * @return token
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getToken() {
    return token;
  }

   /**
   * Get clientId
   * @return clientId
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getClientId() {
    return clientId;
  }
}
