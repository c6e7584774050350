/*
 * Holds one query condition, which Gson serializes under the DataKey, Condition and Value keys.
 */
package uk.obdadex.autograding.filter

import com.google.gson.annotations.SerializedName

class ApiFilter(

    @SerializedName("DataKey")
    val fieldName: String,

    @SerializedName("Condition")
    val condition: String,

    @SerializedName("Value")
    val searchText: String)
