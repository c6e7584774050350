/*
 * Gson model for an error's code and message; missing keys stay empty.
 */
package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

class ErrorResponse() {
    @SerializedName("Code")
    var code: String = ""

    @SerializedName("Message")
    var message: String = ""
}
