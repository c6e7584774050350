// Stand-in for the grading model behind the autograding API.
package uk.obdadex.standin

import com.google.gson.JsonArray
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt

/**
 * Stand-in for the grading model, which no package serves: it grades a photoset from its photos'
 * exposure and contrast. A well exposed photo (mean brightness near the middle) with clear edges
 * (a wide spread of brightness) scores near 100; the index is the mean score of the photos.
 */
class GradingModel(private val gradeSettings: JsonArray) {

    class Grade(val index: Double, val grade: String, val probabilities: Map<String, Double>)

    fun grade(photos: Collection<ByteArray>): Grade {
        val index = Math.round(photos.map { score(it) }.average() * 10) / 10.0
        val settings = gradeSettings.map { it.asJsonObject }
        val grade = settings.firstOrNull {
            index >= it.get("minGradeMlIndex").asDouble && index <= it.get("maxGradeMlIndex").asDouble
        }?.get("name")?.asString ?: "-"
        // The nearer the index to the middle of a grade's range, the likelier that grade.
        val weights = settings.associate {
            val middle = (it.get("minGradeMlIndex").asDouble + it.get("maxGradeMlIndex").asDouble) / 2
            it.get("name").asString to exp(-0.5 * ((index - middle) / SPREAD) * ((index - middle) / SPREAD))
        }
        val total = weights.values.sum()
        return Grade(index, grade, weights.mapValues { it.value / total })
    }

    private fun score(jpeg: ByteArray): Double {
        val image = ImageIO.read(ByteArrayInputStream(jpeg)) ?: return 0.0
        var sum = 0.0
        var sumOfSquares = 0.0
        var count = 0
        for (y in 0 until image.height step STEP) for (x in 0 until image.width step STEP) {
            val rgb = image.getRGB(x, y)
            val luminance = 0.299 * (rgb shr 16 and 0xff) + 0.587 * (rgb shr 8 and 0xff) + 0.114 * (rgb and 0xff)
            sum += luminance
            sumOfSquares += luminance * luminance
            count++
        }
        val mean = sum / count
        val deviation = sqrt((sumOfSquares / count - mean * mean).coerceAtLeast(0.0))
        val exposure = 1 - abs(mean - 128) / 128
        val contrast = (deviation / 60).coerceAtMost(1.0)
        return 100 * (exposure + contrast) / 2
    }

    private companion object {
        const val STEP = 4
        const val SPREAD = 15.0
    }
}
