/*
 * Retrofit call that POSTs a GradeRequest as the JSON body and returns a GradeResponse.
 */
package uk.obdadex.autograding.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GradeApi {
    @POST("/grade_post")
    fun getGrade(
        @Body body: GradeRequest
    ): Call<GradeResponse>
}
