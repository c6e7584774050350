/*
 * Gson model of a grade result, with a probability for each of A to D, an index and two run times.
 */
package uk.obdadex.autograding.network

import com.google.gson.annotations.SerializedName

class GradeResponse(

) {
    /**
     * This is lateinit, so if the JSON has no such key it stays unset and reading it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("FireBase error")
    lateinit var error: String

    @SerializedName("Grade")
    var grade: String = ""

    @SerializedName("Prob. A")
    var gradeProbA: Double = 0.0

    @SerializedName("Prob. B")
    var gradeProbB: Double = 0.0

    @SerializedName("Prob. C")
    var gradeProbC: Double = 0.0

    @SerializedName("Prob. D")
    var gradeProbD: Double = 0.0

    @SerializedName("AutoGrade Index")
    var autoGradeIndex: Double = 0.0

    @SerializedName("Runtime prediction")
    var runTimeML: Double = 0.0
    @SerializedName("Runtime script")
    var runTimeScript: Double = 0.0
}
