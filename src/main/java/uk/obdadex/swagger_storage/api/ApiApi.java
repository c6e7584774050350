package uk.obdadex.swagger_storage.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiApi {
  /**
   * Uploads one photo of a photoset with its metadata (a PhonePhoto as JSON).
   */
  @Multipart
  @POST("api/files")
  Call<String> uploadFile(@Part("metaData") String metaData,
                          @Part("file") RequestBody file,
                          @Part("version") String version,
                          @Part("photosetId") String photosetId);
}
