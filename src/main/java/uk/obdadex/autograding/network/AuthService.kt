/*
 * Builds Retrofit clients for account calls against the autograding API and, on request, a
 * separate logged client for BBApi at any base URL. The shared retrofit field is set once at
 * startup and replaced only by createNewRetrofitInstance.
 */
package uk.obdadex.autograding.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.obdadex.autograding.utils.Constants
import uk.obdadex.swagger.api.AccountApi

object AuthService {

    private var retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.AUTOGRADING_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each read calls retrofit.create, so it returns a proxy for whichever instance was installed
     * last.
     */
    val authApi: AccountApi
        get() = retrofit.create(AccountApi::class.java)


    fun createNewRetrofitInstance() {
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.AUTOGRADING_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    fun sendGetRequest(url: String): BBApi {
        val okHttpClient = OkHttpClient.Builder()

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient.interceptors().add(logging)


        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BBApi::class.java)
    }
}
