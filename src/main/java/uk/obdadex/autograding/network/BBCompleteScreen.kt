/*
 * Gson model for a screen's main and secondary text; either stays null when absent.
 */
package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

class BBCompleteScreen() {
  @SerializedName("MainText")
  var mainText: String? =null

  @SerializedName("SecondaryText")
  var secondaryText: String?=null
}
