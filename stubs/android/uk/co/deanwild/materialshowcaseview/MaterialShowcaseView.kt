// Stand-in for MaterialShowcaseView, which no registry here serves.
package uk.co.deanwild.materialshowcaseview

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for MaterialShowcaseView, which no registry here serves: a hint laid over the activity,
 * its text and a dismiss text that closes it. A hint with a single-use id shows once per id; the
 * ids shown are kept in the app's preferences.
 */
class MaterialShowcaseView private constructor(context: Context) : FrameLayout(context) {

    private var singleUseId: String? = null
    private var delay = 0L
    private val contentView = TextView(context)
    private val dismissView = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.setPadding(PADDING, PADDING, PADDING, PADDING)
        column.addView(contentView)
        column.addView(dismissView)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        dismissView.setPadding(0, PADDING, 0, 0)
        dismissView.setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
        isClickable = true
    }

    /**
     * Shows the hint after its delay, unless its single-use id was shown before. Returns whether
     * it shows.
     */
    fun show(activity: Activity): Boolean {
        val id = singleUseId
        if (id != null) {
            val shown = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            if (shown.getBoolean(id, false)) return false
            shown.edit().putBoolean(id, true).apply()
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.postDelayed({ content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }, delay)
        return true
    }

    class Builder(activity: Activity) {
        private val view = MaterialShowcaseView(activity)

        fun setTarget(target: View) = this
        fun setDismissText(text: CharSequence) = apply { view.dismissView.text = text }
        fun setFadeDuration(duration: Int) = this
        fun setDismissTextColor(color: Int) = apply { view.dismissView.setTextColor(color) }
        fun setContentTextColor(color: Int) = apply { view.contentView.setTextColor(color) }
        fun setDismissOnTouch(dismissOnTouch: Boolean) = apply {
            if (dismissOnTouch) view.setOnClickListener { view.dismissView.performClick() }
        }
        fun setMaskColour(color: Int) = apply { view.setBackgroundColor(color) }
        fun setContentText(text: CharSequence) = apply { view.contentView.text = text }
        fun setDelay(delay: Int) = apply { view.delay = delay.toLong() }
        fun withoutShape() = this
        fun singleUse(id: String) = apply { view.singleUseId = id }
        fun build() = view
    }

    private companion object {
        const val PREFERENCES = "material_showcaseview_prefs"
        const val PADDING = 48
    }
}
