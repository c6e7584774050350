package uk.obdadex.swagger.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import uk.obdadex.swagger.model.AccessCodeForm;
import uk.obdadex.swagger.model.JwtAuthResult;

public interface AccountApi {
  /**
   * Signs in with an access code.
   * @param body the access code (required)
   * @return Call&lt;JwtAuthResult&gt; the token and the client id
   */
  @POST("api/account/auth")
  Call<JwtAuthResult> auth(@Body AccessCodeForm body);
}
