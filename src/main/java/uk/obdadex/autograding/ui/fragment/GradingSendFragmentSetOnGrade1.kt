package uk.obdadex.autograding.ui.fragment

/**
 * Invoking this does nothing, because the body is empty.
 */
object GradingSendFragmentSetOnGrade1 : (() -> Unit) {
    override fun invoke() {
    }
}
