/*
 * Tells RecyclerView selection which item a touch falls on. It finds the child view under the
 * event's coordinates and returns that holder's item details. Touches on empty space return null.
 */
package uk.obdadex.autograding.ui.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class MyItemsDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(motionEvent: MotionEvent): ItemDetails<Long>? {
        val view: View? = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
        if (view != null) {
            val viewHolder: RecyclerView.ViewHolder = recyclerView.getChildViewHolder(view)
            // Every child is assumed to be a PhotoSetAdapter.PhotoSetViewHolder; any other holder
            // type throws ClassCastException.
            return (viewHolder as PhotoSetAdapter.PhotoSetViewHolder).getItemDetails()
        }
        return null
    }
}
