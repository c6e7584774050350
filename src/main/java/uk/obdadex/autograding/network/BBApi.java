/*
 * Declares one Retrofit GET call to a caller-supplied URL, adding source and lang query parameters
 * and parsing the reply as AuthBBResult.
 */
package uk.obdadex.autograding.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BBApi {

    @GET
    Call<AuthBBResult> authBB(@Url String authUrl,
                              @Query("source") String source,
                              @Query("lang") String language);
}
