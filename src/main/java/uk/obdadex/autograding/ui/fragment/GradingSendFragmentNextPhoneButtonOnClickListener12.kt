package uk.obdadex.autograding.ui.fragment

class GradingSendFragmentNextPhoneButtonOnClickListener12(private val fragment: GradingSendFragment) : (() -> Unit) {
    override fun invoke() {
        // requireView throws if the fragment has no view, so call this only while it is shown.
        val view = fragment.requireView()
        fragment.navigateToNoLicensesFragment(view)
    }
}
