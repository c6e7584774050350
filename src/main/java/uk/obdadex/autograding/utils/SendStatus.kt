/*
 * Two-valued outcome of a send: succeeded or failed.
 */
package uk.obdadex.autograding.utils

enum class SendStatus {
	SUCCESS, FAILED
}
