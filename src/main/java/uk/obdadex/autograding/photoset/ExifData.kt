/*
 * Camera model, ISO, exposure and date that PhotoSet.setExifData copies onto a photo.
 */
package uk.obdadex.autograding.photoset

import java.util.Date

data class ExifData(var model: String = "",
                    var cameraIso: Int = 0,
                    var cameraExp: Double = 0.0,
                    var date: Date? = null)
