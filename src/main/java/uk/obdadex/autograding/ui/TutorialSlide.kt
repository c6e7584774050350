/*
 * Holds one tutorial slide's animation name and texts; the extra text defaults to empty.
 */
package uk.obdadex.autograding.ui

data class TutorialSlide(
    val jsonAnimationName: String,
    val tutorialText: String,
    val additionalText: String = ""
)
