/*
 * Wraps a view as a callback that sends it to GradingCameraFragment.navigateToLoginFragment.
 */
package uk.obdadex.autograding.ui.fragment

import android.view.View

internal class SignOutAction(private val view: View) : () -> Unit {
    override fun invoke() = GradingCameraFragment.navigateToLoginFragment(view)
}
