/*
 * Records a grade button's id, index range and checked state so they can be restored.
 */
package uk.obdadex.autograding.filter

data class FilterGradeButtonSelection (
    val filterButtonId: Int,
    val minGradeIndex: Int,
    val maxGradeIndex: Int,
    val isChecked: Boolean
)
