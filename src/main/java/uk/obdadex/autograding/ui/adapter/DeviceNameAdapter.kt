/*
 * Shows device names in a RecyclerView that can be narrowed by a text filter and reports a tapped
 * name through a callback. Each update method copies the given names into deviceNameList and
 * points deviceNameListFiltered at that same copy, which clears any active filter. The filter
 * always searches the full list and publishes a new shown list. Item count and binding read only
 * the shown list. setItemClickListener must be called before any row is tapped.
 */
package uk.obdadex.autograding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.obdadex.autograding.R
import java.util.ArrayList

class DeviceNameAdapter : RecyclerView.Adapter<DeviceNameAdapter.DeviceNameViewHolder>(), Filterable {
    /**
     * Full, unfiltered names; the filter always searches this list, never the shown one.
     */
    private var deviceNameList = mutableListOf<String>()
    /**
     * Names currently shown: the same instance as deviceNameList after an update, a separate
     * filtered list after publishResults.
     */
    private var deviceNameListFiltered = mutableListOf<String>()
    /**
     * Unset until setItemClickListener runs; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ((String) -> Unit)


    class DeviceNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var deviceNameTextView: TextView = itemView.findViewById(R.id.device_name_text)
        fun bind(deviceNameText: String) {
            deviceNameTextView.text = deviceNameText
        }
    }

    fun updateDeviceNameList(names: List<String>) {
        // Sorts a copy of the caller's list, ignoring case, so "apple" comes before "Banana". Both
        // fields then share that one list instance.
        val deviceNameList = names.toMutableList()
        deviceNameList.sortWith { text1, text2 ->
            text1.compareTo(
                text2,
                true
            )
        }
        this.deviceNameList = deviceNameList
        this.deviceNameListFiltered = deviceNameList
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's order, so ["b", "A"] shows as given; like the sorted variant it copies
     * the names and clears any filter.
     */
    fun updateDeviceNameListWithoutSorting(names: List<String>) {
        val deviceNameList = names.toMutableList()
        this.deviceNameList = deviceNameList
        this.deviceNameListFiltered = deviceNameList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceNameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_name_item, parent, false)
        return DeviceNameViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceNameViewHolder, position: Int) {

        holder.bind(deviceNameListFiltered[position])
        // The listener is replaced on every bind, so a recycled row reports the name at the
        // position it was last bound to.
        holder.deviceNameTextView.setOnClickListener {
            listener.invoke(deviceNameListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return deviceNameListFiltered.size
    }

    fun setItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes empty, and an empty constraint returns the full list
                // unchanged.
                val charString = constraint?.toString() ?: ""
                // Built on the filter's thread; the shown list is replaced in publishResults, on
                // the main thread.
                val filteredList = if (charString.isEmpty()) {
                    deviceNameList
                } else {
                    // For example, the constraint "PiX" keeps "Pixel 7" and drops "Galaxy".
                    deviceNameList.filter {
                        // Name and constraint are both lowercased before the substring test.
                        it.lowercase().contains(charString.lowercase())
                    }
                } as MutableList<String>

                val filterResults = FilterResults()

                filterResults.values = filteredList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result shows an empty list rather than keeping the previous rows.
                deviceNameListFiltered =
                    if (results?.values == null) mutableListOf<String>() else results.values as ArrayList<String>
                notifyDataSetChanged()
            }

        }
    }


}
