package uk.obdadex.autograding.ui.fragment

/**
 * Invoking this does nothing, because the body is empty.
 */
object GradingSendFragmentAutoGrade3 : () -> Unit {
    override fun invoke() {
    }
}
