/*
 * Bottom-sheet user menu whose log-out, new-photoset and history controls just invoke callbacks
 * supplied by the host. The host calls the setters after newInstance and before the sheet's view
 * is created. setWhiteBackground only affects which layout onCreateView inflates. Callbacks
 * default to doing nothing.
 */
package uk.obdadex.autograding.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import uk.obdadex.autograding.R

class UserMenuBottomDialogFragment: BottomSheetDialogFragment() {

    /**
     * The listeners are not saved, so a system-recreated fragment has none and its buttons do
     * nothing.
     */
    private var logOutClickListener: () -> Unit = {}
    private var newPhotosetButtonOnClickListener: () -> Unit = {}
    private var historyButtonOnClickListener: () -> Unit = {}
    private var isWhiteBackground: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The default layout is always inflated first and, for a white background, replaced. The
        // discarded view was never attached, because attachToRoot is false.
        var view = inflater.inflate(
            R.layout.user_menu_bottom_sheet,
            container,
            false
        )

        if (isWhiteBackground) {
        
            view = inflater.inflate(R.layout.user_menu_bottom_sheet_white,
                container,
                false)
        }

        // These lookups are not null-checked, so both layouts must contain the log-out and
        // new-photoset views.
        view.findViewById<TextView>(R.id.log_out_text_view).setOnClickListener {
            logOutClickListener()
        }

        view.findViewById<Button>(R.id.new_photoset_button).setOnClickListener {
            newPhotosetButtonOnClickListener()
        }

        // Safe call, so a layout without a history button simply gets no listener.
        view.findViewById<Button>(R.id.history_button)?.setOnClickListener{
            historyButtonOnClickListener()
        }

        return view
    }

    fun setLogOutClickListener(logOutClickListener: () -> Unit) {
        this.logOutClickListener = logOutClickListener
    }

    fun setNewPhotosetButtonOnClickListener(newPhotosetButtonOnClickListener: () -> Unit) {
        this.newPhotosetButtonOnClickListener = newPhotosetButtonOnClickListener
    }

    fun setHistoryButtonOnClickListener(historyButtonOnClickListener: () -> Unit) {
        this.historyButtonOnClickListener = historyButtonOnClickListener
    }

    fun setWhiteBackground(whiteBackground: Boolean) {
        isWhiteBackground = whiteBackground
    }

    companion object {
        /**
         * Takes no arguments; all configuration goes through the setters.
         */
        fun newInstance() = UserMenuBottomDialogFragment()
    }
}
