// Part of the stand-in server: the history list's filters.
package uk.obdadex.standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The history list's filters, as the app sends them: {DataKey, Condition, Value}. Different keys
 * must all match. Dates are whole days, both bounds included. The grade index filters come in
 * GreaterOrEquals and LessOrEquals pairs, one band per checked grade, and a photoset matches when
 * its index lies in any band.
 */
class PhotosetFilter(private val filters: List<JsonObject>) {

    fun matches(meta: JsonObject): Boolean = filters.groupBy { it.get("DataKey").asString }.all { (key, conditions) ->
        val value = field(meta, key)
        when (key) {
            "Grade.GradeMlIndex" -> conditions.chunked(2).any { band -> band.all { compare(value?.asDouble, it) } }
            "date.dateCreate" -> conditions.all { compareDay(value?.asDouble, it) }
            else -> conditions.all { value?.asString == it.get("Value").asString }
        }
    }

    private fun field(meta: JsonObject, key: String): JsonElement? = when (key) {
        "date.dateCreate" -> meta.getAsJsonObject("date").get("dateCreate")
        "DeviceName" -> meta.getAsJsonObject("photoset").get("deviceName")
        "barcode" -> meta.getAsJsonObject("photoset").get("barcode")
        "Grade.GradeMlIndex" -> meta.getAsJsonObject("grade").get("gradeMlIndex")
        else -> null
    }?.takeUnless { it.isJsonNull }

    private fun compare(value: Double?, filter: JsonObject): Boolean {
        val bound = filter.get("Value").asString.toDouble()
        return value != null && when (filter.get("Condition").asString) {
            "GreaterOrEquals" -> value >= bound
            "LessOrEquals" -> value <= bound
            else -> value == bound
        }
    }

    private fun compareDay(millis: Double?, filter: JsonObject): Boolean {
        if (millis == null) return false
        val day = Calendar.getInstance()
        day.time = SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(filter.get("Value").asString)!!
        val nextDay = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        return when (filter.get("Condition").asString) {
            "GreaterOrEquals" -> millis >= day.timeInMillis
            "LessOrEquals" -> millis < nextDay.timeInMillis
            else -> millis >= day.timeInMillis && millis < nextDay.timeInMillis
        }
    }
}
