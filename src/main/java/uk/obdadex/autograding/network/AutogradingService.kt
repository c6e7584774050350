/*
 * Builds the autograding API client with 30-second timeouts, full body logging and a Bearer
 * Authorization header added to every request. The header uses the current token at send time, so
 * setting token changes later calls without a rebuild. createNewRetrofitInstance builds a fresh
 * OkHttp client from the public httpClient builder, so changes made to that builder take effect
 * only after it runs.
 */
package uk.obdadex.autograding.network

import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import uk.obdadex.autograding.utils.Constants
import uk.obdadex.swagger.api.ApiApi

object AutogradingService {
    var httpClient: OkHttpClient.Builder
    private val logging = HttpLoggingInterceptor()
    /**
     * The interceptor reads this when each request is sent, not when the client is built.
     */
    var token = ""
    /**
     * The date pattern has no time zone and no fractional seconds, so timestamps are read and
     * written in that exact form.
     */
    var gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()
    private var retrofit: Retrofit

    init {
        logging.level = HttpLoggingInterceptor.Level.BODY
        httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.writeTimeout(30, TimeUnit.SECONDS)
        // Interceptors run in the order they are added, so the logger sees each request before the
        // Authorization header is added.
        httpClient.addInterceptor(logging)
        httpClient.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer $token").build()
                )
            }
        })

        // The scalars converter is registered first, so String and primitive bodies bypass Gson
        // and all other types go to Gson.
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.AUTOGRADING_API_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }


    fun createNewRetrofitInstance() {
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.AUTOGRADING_API_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }


    val autogradeApi: ApiApi
        get() = retrofit.create(ApiApi::class.java)

}
