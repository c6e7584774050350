package uk.obdadex.swagger.api;

import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import uk.obdadex.swagger.model.AgSettingsViewModel;
import uk.obdadex.swagger.model.BaseGradeSettings;
import uk.obdadex.swagger.model.GradeResult;
import uk.obdadex.swagger.model.GridDataStoreModel;
import uk.obdadex.swagger.model.PhotosetMetaVM;
import uk.obdadex.swagger.model.PhotosetMetaVMPagedContainer;

public interface ApiApi {
  /**
   * The photosets that match the filters of the grid model.
   */
  @POST("api/photosetMeta")
  Call<PhotosetMetaVMPagedContainer> photosetMeta(@Body GridDataStoreModel body);

  /**
   * Stores the fields present in the body on the photoset, creating it when it is new.
   */
  @PUT("api/photosetMeta/{photosetId}")
  Call<Void> updatePhotosetMeta(@Path("photosetId") String photosetId, @Body PhotosetMetaVM body);

  /**
   * The grade settings of the account.
   */
  @GET("api/grade")
  Call<List<BaseGradeSettings>> grade();

  /**
   * Grades the uploaded photos of the photoset.
   */
  @GET("api/grade/{photosetId}")
  Call<GradeResult> grade(@Path("photosetId") String photosetId, @Query("entityId") String entityId);

  /**
   * The number of licences the account has left.
   */
  @GET("api/licenses/count")
  Call<Integer> licensesCount();

  /**
   * The settings of the signed-in account.
   */
  @GET("api/settings")
  Call<AgSettingsViewModel> settings();

  @GET("api/devices/manufacturers")
  Call<List<String>> manufacturers();

  @GET("api/devices/models")
  Call<List<String>> models(@Query("manufacturer") String manufacturer);

  @GET("api/devices/memory")
  Call<List<String>> memory(@Query("manufacturer") String manufacturer, @Query("model") String model);

  @GET("api/devices/colors")
  Call<List<String>> colors(@Query("manufacturer") String manufacturer, @Query("model") String model);
}
