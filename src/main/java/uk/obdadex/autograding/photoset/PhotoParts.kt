package uk.obdadex.autograding.photoset

/**
 * Declaration order mirrors PhotoPartsCode, which PhonePhoto.compareTo sorts by.
 */
enum class PhotoParts {
    //don't change names of enums
    Front,
    Right,
    Back,
    Left,
    Top,
    Bottom,
    Box
}
