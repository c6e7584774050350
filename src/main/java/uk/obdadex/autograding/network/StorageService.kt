/*
 * Builds the storage API client with 30-second timeouts, full body logging and a Bearer
 * Authorization header on every request. The header uses the current token when each request is
 * sent, so assigning token affects later calls without a rebuild. Gson uses its default settings
 * here, unlike the autograding client. createNewRetrofitInstance builds a new OkHttp client from
 * the public httpClient builder, so edits to that builder take effect only after it is called.
 */
package uk.obdadex.autograding.network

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
import uk.obdadex.swagger_storage.api.ApiApi

object StorageService {
    var httpClient: OkHttpClient.Builder
    private val logging = HttpLoggingInterceptor()
    var token = ""
    private var retrofit: Retrofit

    init {
        logging.level = HttpLoggingInterceptor.Level.BODY
        httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.writeTimeout(30, TimeUnit.SECONDS)
        // The logger is added first, so it records each request before the Authorization header is
        // added.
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

        // The scalars converter is registered before Gson, so String and primitive bodies go
        // through it and only other types reach Gson.
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.STORAGE_API_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    fun createNewRetrofitInstance() {
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.STORAGE_API_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    /**
     * Each read creates a proxy from the Retrofit instance current at that moment.
     */
    val storageApi: ApiApi
        get() = retrofit.create(ApiApi::class.java)

}
