/*
 * Gson model for display flags, a completion screen and storage and API urls. Every field is
 * nullable, so a key missing from the JSON stays null rather than false or empty.
 */
package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

class BBOptions() {
    @SerializedName("GalleryScreen")
    var galleryScreen: Boolean?=null

    @SerializedName("GradeScreen")
    var gradeScreen: Boolean?=null

    @SerializedName("PhotosetID")
    var photosetID: Boolean?=null

    @SerializedName("HideMenu")
    var hideMenu: Boolean?=null

    @SerializedName("CompleteScreen")
    var completeScreen: BBCompleteScreen?=null

    @SerializedName("GradeParty")
    var gradeParty: Boolean?=null

    @SerializedName("StorageUrl")
    var storageUrl: String?=null

    @SerializedName("Url")
    var url: String?=null
}
