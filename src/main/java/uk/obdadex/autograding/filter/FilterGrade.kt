/*
 * Pairs a toggle button id with a grade label and its min and max index.
 */
package uk.obdadex.autograding.filter

data class FilterGrade (
    val filterButtonId: Int,
    val minGradeIndex: Int,
    val maxGradeIndex: Int,
    val grade: String
)
