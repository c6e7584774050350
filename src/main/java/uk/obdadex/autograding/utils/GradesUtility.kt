package uk.obdadex.autograding.utils

import android.content.Context
import uk.obdadex.autograding.filter.FilterGrade
import uk.obdadex.swagger.model.BaseGradeSettings

/**
 * Reads the account's grade settings: each names a grade and the inclusive range of ML indexes
 * that it covers.
 */
class GradesUtility {

    /**
     * The name of the grade setting whose range holds the index, or null when none does.
     */
    fun getCustomGrade(autoGradeIndex: Double, gradeSettings: List<BaseGradeSettings>?): String? {
        return gradeSettings?.firstOrNull { setting ->
            val min = setting.minGradeMlIndex
            val max = setting.maxGradeMlIndex
            min != null && max != null && autoGradeIndex >= min && autoGradeIndex <= max
        }?.name
    }

    /**
     * The grade names a user can choose from, in the order of the settings.
     */
    fun getGradeList(context: Context, gradeSettings: List<BaseGradeSettings>?): Array<String> {
        return gradeSettings.orEmpty().mapNotNull { it.name }.toTypedArray()
    }

    /**
     * One filter grade per complete setting, numbered from 1 in the order of the settings.
     */
    fun getFilterGradeList(gradeSettings: List<BaseGradeSettings>?): List<FilterGrade> {
        return gradeSettings.orEmpty()
            .filter { it.name != null && it.minGradeMlIndex != null && it.maxGradeMlIndex != null }
            .mapIndexed { index, setting ->
                FilterGrade(index + 1, setting.minGradeMlIndex, setting.maxGradeMlIndex, setting.name)
            }
    }
}
