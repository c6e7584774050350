/*
 * Gson model sent as a JSON body carrying the client name and photoset id.
 */
package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

class GradeRequest(
    @SerializedName("client_name")
    var clientName: String,
    @SerializedName("photoset_id")
    var photoSetId: String
) {}
