/*
 * Lists photo sets as selectable cards, each showing a device name, a barcode, a colour-coded
 * grade and a date header that appears only where the day changes from the row above. The adapter
 * holds the photo set list and the grade settings. The holder uses the two-row bind when a
 * previous row exists and the one-row bind for the first row. Selection state comes from a
 * SelectionTracker keyed by position, because item ids equal positions. setTracker must be called
 * before any row is bound, and callbacks for card taps and date-header taps are registered
 * separately.
 */
package uk.obdadex.autograding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import uk.obdadex.autograding.R
import uk.obdadex.autograding.utils.GradesUtility
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.swagger.model.BaseGradeSettings
import uk.obdadex.swagger.model.PhotosetMetaVM

class PhotoSetAdapter() : RecyclerView.Adapter<PhotoSetAdapter.PhotoSetViewHolder>() {

    /**
     * Stable ids let the selection library keep keys across rebinds. getItemId returns the
     * position itself, so a selection key is simply the row index.
     */
    init {
        setHasStableIds(true)
    }

    var photoSets: List<PhotosetMetaVM> = mutableListOf()
    var gradeSettings: List<BaseGradeSettings> = ArrayList()

    /**
     * Must be set through setTracker before the first bind, because onBindViewHolder reads it and
     * a lateinit access before assignment throws.
     */
    private lateinit var tracker: SelectionTracker<Long>
    /**
     * Receives card taps. If setItemClickListener was never called, the access throws inside the
     * card's try block, and the catch only prints it.
     */
    private lateinit var itemListener: (photoSet: PhotosetMetaVM) -> Unit

    /**
     * Optional; while it is null, taps on a date header do nothing.
     */
    private var dateHeaderListener: ((photoSet: PhotosetMetaVM) -> Unit)? = null

    class PhotoSetViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {

        private var deviceNameTextView: TextView
        private var barcodeTextView: TextView
        private var mlGradeTextView: TextView
        private var phonePhoto: ImageView
        private var gradeDivider: View
        /**
         * Public so the adapter can attach the card tap listener; dateTextView is public for the
         * same reason, for the date-header listener.
         */
        var photoSetCard: View
        private var selectedCheckBoxImageView: ImageView
        var dateTextView: TextView

        init {
            deviceNameTextView = itemView.findViewById(R.id.device_name_text_view)
            barcodeTextView = itemView.findViewById(R.id.barcode_text_view)
            mlGradeTextView = itemView.findViewById(R.id.ml_grade_text_view)
            phonePhoto = itemView.findViewById(R.id.photo_image_view)
            gradeDivider = itemView.findViewById(R.id.grade_divider)
            photoSetCard = itemView.findViewById(R.id.photoset_card)
            selectedCheckBoxImageView = itemView.findViewById(R.id.selected_checkbox_image_view)
            dateTextView = itemView.findViewById(R.id.date_text_view)
        }

        // Used for showing or hiding a Date Header
        fun bind(
            gradeSettings: List<BaseGradeSettings>,
            photoSet: PhotosetMetaVM,
            prevPhotoSet: PhotosetMetaVM,
            isActivated: Boolean
        ) {
            setDeviceName(photoSet)
            setBarcode(photoSet)
            setFrontPhotoPreviewImage(photoSet)
            setGrade(photoSet, gradeSettings)
            // Needs the previous row to decide whether this row starts a new day. The selection
            // colour and the activated state are applied last.
            showOrHideDateHeader(photoSet, prevPhotoSet)

            setCardBackgroundColor(isActivated)
            itemView.isActivated = isActivated
        }

        fun bind(
            gradeSettings: List<BaseGradeSettings>,
            photoSet: PhotosetMetaVM,
            isActivated: Boolean
        ) {
            setDeviceName(photoSet)
            setBarcode(photoSet)
            setFrontPhotoPreviewImage(photoSet)
            setGrade(photoSet, gradeSettings)
            // The first row has nothing above it, so its date header is always shown.
            setDateHeader(photoSet)
            dateTextView.visibility = View.VISIBLE

            setCardBackgroundColor(isActivated)
            itemView.isActivated = isActivated
        }

        /**
         * Writes the formatted date, or an empty string when dateCreate is null. Visibility is
         * decided by compareDatesAndSetVisibility only when both this row and the previous row
         * have a date; otherwise the header keeps whatever visibility the view already had.
         */
        private fun showOrHideDateHeader(photoSet: PhotosetMetaVM, prevPhotoSet: PhotosetMetaVM) {
            val currentPhotoSetDateDouble = photoSet.date.dateCreate
            var currentPhotoSetDateString = ""

            if (currentPhotoSetDateDouble != null)
                currentPhotoSetDateString = Utils.formatDate(currentPhotoSetDateDouble)

            dateTextView.text = currentPhotoSetDateString

            // compare two days and hide or show date view
            if (currentPhotoSetDateDouble != null) {
                val previousPhotoSetDate = prevPhotoSet.date.dateCreate
                if (previousPhotoSetDate != null) {
                    compareDatesAndSetVisibility(previousPhotoSetDate, currentPhotoSetDateDouble)
                }
            }
        }

        private fun setDateHeader(photoSet: PhotosetMetaVM) {
            val currentPhotoSetDateDouble = photoSet.date.dateCreate
            var currentPhotoSetDateString = ""

            if (currentPhotoSetDateDouble != null)
                currentPhotoSetDateString = Utils.formatDate(currentPhotoSetDateDouble)

            dateTextView.text = currentPhotoSetDateString
        }

        private fun setCardBackgroundColor(isActivated: Boolean) {
            val colorId: Int
            if (isActivated) {
                colorId = ContextCompat.getColor(context, R.color.colorSelection)
                selectedCheckBoxImageView.visibility = View.VISIBLE
            } else {
                colorId = ContextCompat.getColor(context, R.color.colorWhite)
                selectedCheckBoxImageView.visibility = View.INVISIBLE
            }

            photoSetCard.setBackgroundColor(colorId)
        }

        /**
         * The divider colour follows the raw ML grade string. The label prefers a custom grade
         * that GradesUtility derives from gradeMlIndex and the supplied settings, and falls back
         * to the ML grade when that returns null. Any exception is printed and the label keeps its
         * previous text.
         */
        private fun setGrade(photoSet: PhotosetMetaVM, gradeSettings: List<BaseGradeSettings>) {
            try {
                val grade: String = photoSet.grade.gradeMl
                setGradeColor(grade)

                val gradeUtility = GradesUtility()
                val value: Double = photoSet.grade.gradeMlIndex
                val customGradeValue = gradeUtility.getCustomGrade(value, gradeSettings)
                val gradeText: String = if (customGradeValue != null) {
                    context.getString(R.string.grade_device_item_text, customGradeValue)
                } else {
                    context.getString(R.string.grade_device_item_text, grade)
                }

                mlGradeTextView.text = gradeText
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Formats the barcode into the IMEI label string; on any exception the text view keeps its
         * previous text.
         */
        private fun setBarcode(photoSet: PhotosetMetaVM) {
            try {
                val barcodeText: String =
                    context.getString(R.string.imei_device_item_text, photoSet.photoset.barcode)
                barcodeTextView.text = barcodeText
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Hides the header unless the current row's start of day is strictly before the previous
         * row's start of day. In a list ordered newest first, this shows the header once at the
         * top of each older day. Example: a previous row at 14:00 on day 10 and a current row at
         * 09:00 on day 10 share a start of day, so the header is GONE; a current row on day 9 is
         * before it, so the header is VISIBLE.
         */
        private fun compareDatesAndSetVisibility(
            previousPhotoSetDate: Date,
            currentPhotoSetDate: Date
        ) {
            dateTextView.visibility = View.GONE
            if (Utils.getStartOfDay(currentPhotoSetDate)
                    .before(Utils.getStartOfDay(previousPhotoSetDate))
            ) {
                dateTextView.visibility = View.VISIBLE
            }
        }

        /**
         * Applies the same rule as the Date overload after converting both stored doubles to Date
         * and truncating each to the start of its day, so two times within one day never show a
         * header.
         */
        private fun compareDatesAndSetVisibility(
            previousPhotoSetDateDouble: Double,
            currentPhotoSetDateDouble: Double
        ) {
            dateTextView.visibility = View.GONE

            val dateCreate: Date = Utils.convertDoubleToDate(currentPhotoSetDateDouble)
            val currentPhotoSetDate: Date = Utils.getStartOfDay(dateCreate)

            val dateCreate2: Date = Utils.convertDoubleToDate(previousPhotoSetDateDouble)
            val previousPhotoSetDate: Date = Utils.getStartOfDay(dateCreate2)

            if (currentPhotoSetDate.before(previousPhotoSetDate)) {
                dateTextView.visibility = View.VISIBLE
            }
        }

        private fun setFrontPhotoPreviewImage(photoSet: PhotosetMetaVM) {
            try {
                phonePhoto.setImageResource(R.mipmap.phone_preview_placeholder) // Setting placeholder
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Compares the grade with the strings grade_a_text to grade_d_text and colours the divider
         * green, blue, yellow or red. A dash or an empty grade hides the divider. Any other value
         * keeps the divider visible with whatever background it already had.
         */
        private fun setGradeColor(grade: String) {
            gradeDivider.visibility = View.VISIBLE
            if (grade == context.getString(R.string.grade_a_text)) {
                gradeDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorGreen
                    )
                )
            }

            if (grade == context.getString(R.string.grade_b_text)) {
                gradeDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue))
            }

            if (grade == context.getString(R.string.grade_c_text)) {
                gradeDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorYellow
                    )
                )
            }

            if (grade == context.getString(R.string.grade_d_text)) {
                gradeDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))
            }

            if (grade == "-" || grade == "") {
                gradeDivider.visibility = View.GONE
            }
        }

        private fun setDeviceName(photoSet: PhotosetMetaVM) {
            // Only the exact empty string falls back to the unnamed-device text, so a name made of
            // spaces is shown as it is.
            if (photoSet.photoset.deviceName != "") {
                deviceNameTextView.text = photoSet.photoset.deviceName
            } else {
                deviceNameTextView.setText(R.string.unnamed_device)
            }
        }

        /**
         * Supplies the position and key that the selection library uses. The key is itemId, which
         * getItemId sets to the position, matching the keys that onBindViewHolder passes to
         * tracker.isSelected.
         */
        fun getItemDetails() = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition
            override fun getSelectionKey(): Long = itemId
        }
    }

    /**
     * Keeps the list by reference and redraws every row, which also recomputes date headers that
     * depend on the neighbouring row.
     */
    fun updatePhotoSets(photoSets: List<PhotosetMetaVM>) {
        this.photoSets = photoSets
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so visible grade labels change only when their rows are next
     * bound.
     */
    fun updateGradeSettings(gradeSettings: List<BaseGradeSettings>) {
        this.gradeSettings = gradeSettings
    }

    fun setTracker(tracker: SelectionTracker<Long>) {
        this.tracker = tracker
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.device_item, parent, false)

        return PhotoSetViewHolder(listItem, parent.context)
    }

    override fun onBindViewHolder(holder: PhotoSetViewHolder, position: Int) {
        // Selection is looked up by position because item ids are positions.
        val isSelected = tracker.isSelected(position.toLong())
        // Showing date header if date of current item != date of previous item
        if (position != 0) {
            val prevPhotoSet = photoSets[position - 1]
            holder.bind(gradeSettings, photoSets[position], prevPhotoSet, isSelected)
        } else {
            holder.bind(gradeSettings, photoSets[position], isSelected)
        }

        // Both listeners capture the position at bind time. While no date-header listener is set,
        // the safe call skips it.
        holder.dateTextView.setOnClickListener { dateHeaderListener?.invoke(photoSets[position]) }

        holder.photoSetCard.setOnClickListener {
            try {
                // Errors from the item callback are printed rather than propagated, including the
                // lateinit access when setItemClickListener was never called.
                itemListener(photoSets[position])
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int = photoSets.size

    fun setItemClickListener(listener: (photoSet: PhotosetMetaVM) -> Unit) {
        itemListener = listener
    }

    fun setDateHeaderListener(dateHeaderListener: (photoSet: PhotosetMetaVM) -> Unit) {
        this.dateHeaderListener = dateHeaderListener
    }

    /**
     * The id equals the position and is used directly as the selection key.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
