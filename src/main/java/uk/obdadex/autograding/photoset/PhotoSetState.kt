package uk.obdadex.autograding.photoset

/*
This enum holds the states of the process of photo uploading.
*/
enum class PhotoSetState{
    CREATING_PHOTOSET,
    CHECKING_PHOTOS,
    SENDING_PHOTOS,
    SENT,
    GETTING_GRADE,
    GRADED,
    ERROR_SENDING_PHOTOS,
    ERROR_SENDING_PHOTOSET,
    ERROR_GRADING
}
