package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

/**
 * The answer to an integration sign-in: the token, the entity graded for, and the options of the
 * integration. A missing key stays null.
 */
class AuthBBResult() {
    @SerializedName("Token")
    var token: String? = null

    @SerializedName("EntityId")
    var entityId: String? = null

    @SerializedName("Options")
    var options: BBOptions? = null
}
