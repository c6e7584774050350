package uk.obdadex.autograding.ui.fragment

/**
 * Invoking this does nothing, because the body is empty.
 */
object GradingSendFragmentNextPhoneButtonOnClickListener11 : (() -> Unit) {
    override fun invoke() {
    }
}
