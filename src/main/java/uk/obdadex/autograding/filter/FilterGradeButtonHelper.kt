/*
 * Builds a row of grade toggle buttons and turns their checked states into grade-index query
 * filters. initFilterButtons must run first: it rebuilds the buttons from the view model's grade
 * settings, records each one in the shared filterButtonsIdList, and then restores the saved
 * checked states and text colors. Every other method walks that list and looks up buttons by id in
 * the view it is given, so it must get the same view that was initialized. setGradeFilters turns
 * the checked buttons into filters on a DataArranger, and the save methods copy state into the
 * view model so the next init can restore it.
 */
package uk.obdadex.autograding.filter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import uk.obdadex.autograding.R
import uk.obdadex.autograding.utils.GradesUtility
import uk.obdadex.autograding.viewmodel.HistoryViewModel

object FilterGradeButtonHelper {

    /**
     * The buttons from the last initFilterButtons call, in the order they were added. Because this
     * is an object, the list is shared by every caller.
     */
    private var filterButtonsIdList: ArrayList<FilterGrade> = ArrayList<FilterGrade>()

    /**
     * Builds a pair of range filters for each checked button and recolors each button by its
     * state. It needs the buttons that initFilterButtons created in this view, because every
     * lookup assumes the id exists.
     */
    private fun checkFilterButtonsState(context: Context, view: View): ArrayList<ApiFilter> {
        val filterButtonsIdList: ArrayList<FilterGrade> = getFilterButtonsIdList()
        val filtersList: ArrayList<ApiFilter> = ArrayList()
        for (i in filterButtonsIdList.indices) {
            val filterButton: ToggleButton = view.findViewById<ToggleButton>(filterButtonsIdList[i].filterButtonId)

            val isButtonChecked: Boolean = filterButton.isChecked

            if (isButtonChecked) {
                /* Set Button Text Color. */
                filterButton.setTextColor(ContextCompat.getColor(context,
                    R.color.colorWhite))

                // A checked button with minGradeIndex 3 and maxGradeIndex 5 adds GradeMlIndex >= 3
                // and GradeMlIndex <= 5. The pairs from all checked buttons go into one flat list.
                val apiFilterGreaterOrEquals: ApiFilter = ApiFilter(
                    fieldName = "Grade.GradeMlIndex",
                    condition = "GreaterOrEquals",
                    searchText = filterButtonsIdList[i].minGradeIndex.toString()
                )

                val apiFilterLessOrEquals: ApiFilter = ApiFilter(
                    fieldName = "Grade.GradeMlIndex",
                    condition = "LessOrEquals",
                    searchText = filterButtonsIdList[i].maxGradeIndex.toString()
                )

                filtersList.add(apiFilterGreaterOrEquals)
                filtersList.add(apiFilterLessOrEquals)
            } else {
                /* Set Button Text Color. */
                filterButton.setTextColor(ContextCompat.getColor(context,
                    R.color.colorDarkBlue))
            }
        }

        /* if all filters are active, it is equal to none are (two filters per checked button). */
        if (filtersList.size >= filterButtonsIdList.size * 2) {
            // With 4 buttons all checked, the list holds 8 filters, so it is emptied and no grade
            // filter is applied. With no buttons, 0 >= 0 also holds, and the list stays empty.
            filtersList.clear()
        }

        return filtersList
    }

    /**
     * Resets only the buttons' checked states and colors. The shared list and the view model are
     * left unchanged.
     */
    fun clearFilterButtonsState(context: Context, view: View) {
        val filterButtonsIdList: ArrayList<FilterGrade> = getFilterButtonsIdList()
        for (i in filterButtonsIdList.indices) {
            val filterButton: ToggleButton = view.findViewById<ToggleButton>(filterButtonsIdList[i].filterButtonId)

            /* Set Button Checked Status. */
            filterButton.setChecked(false)

            /* Set Button Text Color. */
            filterButton.setTextColor(ContextCompat.getColor(context,
                R.color.colorDarkBlue))
        }
    }

    private fun getFilterButtonsIdList(): ArrayList<FilterGrade> {
        return filterButtonsIdList
    }

    /**
     * The destructuring takes the first component of FilterGrade, which is filterButtonId.
     * initFilterButtons replaces the buttons, so this must be called after it, or the listeners
     * stay on buttons that were removed.
     */
    fun filterButtonsSetCheckedListeners(view: View, listener: (compoundButton: CompoundButton, isChecked: Boolean) -> Unit) {
        val filterButtonsIdList: ArrayList<FilterGrade> = getFilterButtonsIdList()
        for ((filterButtonId) in filterButtonsIdList) {
            val filterButton: ToggleButton = view.findViewById<ToggleButton>(filterButtonId)
            filterButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                listener(compoundButton, isChecked)
            }
        }
    }

    /**
     * Order matters: the buttons must exist before saved selections can find them by id. Colors
     * are set from the saved flags, matching the checked states restored just before.
     */
    fun initFilterButtons(historyViewModel: HistoryViewModel, context: Context, view: View, ) {
        val gradeButtonSelectionList: ArrayList<FilterGradeButtonSelection> = historyViewModel.filterGradeButtonSelectionList
        val filterGradeList: List<FilterGrade> = GradesUtility().getFilterGradeList(historyViewModel.gradeSettings.value)

        // A fresh list makes the ids restart at 1 and drops entries for buttons from an earlier
        // layout.
        filterButtonsIdList = ArrayList<FilterGrade>()

        addGradeButtons(
            grades = filterGradeList,
            view
        )

        setFilterGradeButtonsSelection(
            filterGradeButtonSelections = gradeButtonSelectionList,
            view
        )

        setFilterGradeButtonsColor(
            filterGradeButtonSelections = gradeButtonSelectionList,
            context,
            view
        )
    }

    /**
     * If both layouts exist, filter_linear_layout wins because it is checked last. If neither
     * exists, the method returns before adding anything, which leaves the shared list empty.
     */
    private fun addGradeButtons(grades: List<FilterGrade>, view: View) {
        var linearLayout: LinearLayout? = null
        val containsLinearLayout = view.findViewById<LinearLayout>(R.id.grade_buttons_linear_layout) != null
        val containsFilterLinearLayout = view.findViewById<LinearLayout>(R.id.filter_linear_layout) != null
        if (containsLinearLayout) {
            linearLayout = view.findViewById<LinearLayout>(R.id.grade_buttons_linear_layout)
        }
        if (containsFilterLinearLayout) {
            linearLayout = view.findViewById<LinearLayout>(R.id.filter_linear_layout)
        }
        if (linearLayout != null) {
            linearLayout.removeAllViews()
        } else {
            return
        }
        for (i in grades.indices) {
            // Ids follow the list size, so they run 1, 2, 3 in grade order, for example 1 for the
            // first grade.
            val generateViewId = filterButtonsIdList.size + 1

            /* Dynamic Buttons. */
            val button = ToggleButton(view.context)
            button.id = generateViewId
            button.text = grades[i].grade //Default text
            button.textOff = grades[i].grade //OFF text
            button.textOn = grades[i].grade //ON text
            // These TextView sizes and the margin below are raw pixels, not dp.
            button.width = 76
            button.height = 46
            button.background =
                ContextCompat.getDrawable(view.context, R.drawable.button_toggle_shape)
            button.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimaryDark))

            /* Dynamic Layout. */
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = 28
            // Equal weights split the spare row width evenly among the buttons.
            params.weight = 0.25f
            button.layoutParams = params

            /* Add to layout. */
            linearLayout.addView(button)

            // Recording the button here is what lets every other method find it later.
            filterButtonsIdList.add(
                FilterGrade(
                    filterButtonId = generateViewId,
                    minGradeIndex = grades[i].minGradeIndex,
                    maxGradeIndex = grades[i].maxGradeIndex,
                    grade = grades[i].grade
                )
            )
        }
    }

    /**
     * Restores each saved checked state onto the new buttons.
     */
    private fun setFilterGradeButtonsSelection(
        filterGradeButtonSelections: ArrayList<FilterGradeButtonSelection>,
        view: View
    ) {
        for (filterGradeButtonSelection in filterGradeButtonSelections) {
            // Saved entries whose id matches no button are skipped, for example when the grade
            // list has become shorter.
            if (view.findViewById<View?>(filterGradeButtonSelection.filterButtonId) != null) {
                val filterButton: ToggleButton =
                    view.findViewById<ToggleButton>(filterGradeButtonSelection.filterButtonId)

                filterButton.isChecked = filterGradeButtonSelection.isChecked
            }
        }
    }

    /**
     * Takes the color from the saved flag, not from reading the button.
     */
    private fun setFilterGradeButtonsColor(
        filterGradeButtonSelections: ArrayList<FilterGradeButtonSelection>,
        context: Context,
        view: View
    ) {
        for (filterGradeButtonSelection in filterGradeButtonSelections) {
            if (view.findViewById<View?>(filterGradeButtonSelection.filterButtonId) != null) {
                val filterButton: ToggleButton =
                    view.findViewById<ToggleButton>(filterGradeButtonSelection.filterButtonId)
                val isButtonChecked: Boolean = filterGradeButtonSelection.isChecked
                if (isButtonChecked) {

                    /* Set Button Text Color. */
                    filterButton.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorWhite
                        )
                    )
                } else {

                    /* Set Button Text Color. */
                    filterButton.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorDarkBlue
                        )
                    )
                }
            }
        }
    }

    /**
     * Replaces basicFilters as a whole, leaves additionalFilters unchanged, and also recolors the
     * buttons as a side effect.
     */
    fun setGradeFilters(photoSetsDataArranger: DataArranger, context: Context, view: View) {
        photoSetsDataArranger.basicFilters = checkFilterButtonsState(context, view)
    }

    /**
     * Sets the view model's dataArranger value to this same instance.
     */
    fun saveGradeFiltersToViewModel(historyViewModel: HistoryViewModel, dataArranger: DataArranger) {
        historyViewModel.dataArranger.value = dataArranger
    }

    fun saveGradeButtonSelectionsToViewModel(historyViewModel: HistoryViewModel, view: View) {
        historyViewModel.filterGradeButtonSelectionList = getFilterButtonSelectionList(view)
    }

    /**
     * Takes a snapshot of every button's id, range and current checked state, in list order, for
     * setFilterGradeButtonsSelection to restore.
     */
    private fun getFilterButtonSelectionList(view: View): ArrayList<FilterGradeButtonSelection> {
        val filterGradeButtonSelections: ArrayList<FilterGradeButtonSelection> = ArrayList()
        val filterButtonsIdList: ArrayList<FilterGrade> = getFilterButtonsIdList()
        for (i in filterButtonsIdList.indices) {
            val filterButton: ToggleButton = view.findViewById<ToggleButton>(filterButtonsIdList[i].filterButtonId)
            val isButtonChecked: Boolean = filterButton.isChecked
            filterGradeButtonSelections.add(FilterGradeButtonSelection(
                filterButtonId = filterButtonsIdList[i].filterButtonId,
                minGradeIndex = filterButtonsIdList[i].minGradeIndex,
                maxGradeIndex = filterButtonsIdList[i].maxGradeIndex,
                isChecked =  isButtonChecked
            ))
        }
        return filterGradeButtonSelections
    }

    /**
     * Does the same reset as clearFilterButtonsState, then returns a new list that the loop never
     * fills.
     */
    fun clearFilterButtonsSelection(context: Context, view: View): ArrayList<FilterGradeButtonSelection> {
        val filterGradeButtonSelections: ArrayList<FilterGradeButtonSelection> = ArrayList()
        val filterButtonsIdList: ArrayList<FilterGrade> = getFilterButtonsIdList()
        for (i in filterButtonsIdList.indices) {
            val filterButton: ToggleButton = view.findViewById<ToggleButton>(filterButtonsIdList[i].filterButtonId)

            /* Set Button Checked Status. */
            filterButton.setChecked(false)

            /* Set Button Text Color. */
            filterButton.setTextColor(ContextCompat.getColor(context,
                R.color.colorDarkBlue))
        }
        return filterGradeButtonSelections
    }
}
