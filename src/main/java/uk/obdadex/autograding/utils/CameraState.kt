package uk.obdadex.autograding.utils

/**
 * Whether the camera preview streams frames.
 */
enum class CameraState {
    IDLE, STREAMING
}
