package uk.obdadex.autograding.utils

import android.Manifest

object Constants {
    /**
     * Base URLs of the autograding and storage APIs. Login replaces them before it rebuilds the
     * services, so these first values only have to be valid base URLs.
     */
    var AUTOGRADING_API_URL = "https://api.prod.example/"
    var STORAGE_API_URL = "https://files.prod.example/"

    /**
     * Permissions the camera screen asks for before it starts the camera.
     */
    val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
}
