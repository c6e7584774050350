/*
 * Shows the active search filters as removable rows and turns each ApiFilter into a label. Date
 * filters become "from" or "to" text with a formatted date, while device-name and barcode filters
 * show their search text. A remove tap reports the row's position to the listener given to
 * setListener, which must be set before any tap, and then redraws the list.
 */
package uk.obdadex.autograding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import uk.obdadex.autograding.R
import uk.obdadex.autograding.filter.ApiFilter
import uk.obdadex.autograding.utils.Utils

class SelectedFilterAdapter : RecyclerView.Adapter<SelectedFilterAdapter.FilterViewHolder>() {

    interface RemoveFilterClickListener {
        fun onItemClick(position: Int)
    }

    private lateinit var listener: RemoveFilterClickListener
    private var filters: ArrayList<ApiFilter> = ArrayList()

    fun setListener(listener: RemoveFilterClickListener) {
        this.listener = listener
    }

    /**
     * Stores the caller's list by reference. If the listener removes the tapped entry from that
     * same list, the redraw after the tap reflects the removal.
     */
    fun updateFilters(filters: ArrayList<ApiFilter>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    class FilterViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {

        private var fieldNameTextView: TextView

        var removeFilterButton: ImageButton

        init {
            fieldNameTextView = itemView.findViewById(R.id.field_name_text_view)
            removeFilterButton = itemView.findViewById(R.id.remove_filter_button)
        }

        fun bind(filter: ApiFilter) {
            val fieldName: String = filter.fieldName
            val fieldValue: String = filter.searchText

            // Field names are matched exactly. An unknown name leaves the label unchanged, as does
            // a date whose text fails to parse or whose condition is neither GreaterOrEquals nor
            // LessOrEquals.
            when (fieldName) {
                "date.dateCreate" -> {
                    val filterDate = Utils.fromStringToDate(fieldValue)
                    if (filter.condition == "GreaterOrEquals" && filterDate != null)
                        setDateText(filterDate, R.string.filter_date_from)

                    if (filter.condition == "LessOrEquals" && filterDate != null)
                        setDateText(filterDate, R.string.filter_date_to)
                }

                "DeviceName" -> {
                    fieldNameTextView.text = filter.searchText
                }

                "barcode" -> {
                    fieldNameTextView.text = filter.searchText
                }
            }
        }

        private fun setDateText(fieldValue: Date, id: Int) {
            val formattedTime = Utils.formatDate(fieldValue)

            val text: String = context.getString(
                id,
                formattedTime
            )

            fieldNameTextView.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem: View = layoutInflater.inflate(R.layout.filter_item, parent, false)
        return FilterViewHolder(listItem, parent.context)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.bind(filter)

        // Uses the position captured at bind time. notifyDataSetChanged then rebinds every row, so
        // positions and labels match the list afterwards.
        holder.removeFilterButton.setOnClickListener {
            listener.onItemClick(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = filters.size
}
