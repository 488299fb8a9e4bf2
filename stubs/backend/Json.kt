// Stands in for the app's backend server (which can't be had): JSON helpers of the stand-in.
// Records are kept as Gson JsonObjects, so whole numbers stay whole ("5", never "5.0") on the way
// out, as the app's Int fields need.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The text of a key: "" when it is absent or null, a number's digits as written. */
internal fun JsonObject.str(key: String): String {
    val e = get(key)
    return when {
        e == null || e.isJsonNull -> ""
        e.isJsonPrimitive -> e.asString
        else -> e.toString()
    }
}

/** The whole number of a key, 0 when it is absent or not a number. */
internal fun JsonObject.int(key: String): Int = str(key).trim().toWholeOrNull() ?: 0

internal fun JsonObject.ints(key: String): List<Int> =
    getAsJsonArray(key)?.map { it.asString.toWholeOrNull() ?: 0 } ?: emptyList()

internal fun JsonObject.put(key: String, value: Any?): JsonObject {
    add(key, toJson(value))
    return this
}

internal fun JsonObject.copy(): JsonObject = deepCopy()

/** "12" and "12.0" are 12; "12.5", "" and text are not whole numbers. */
internal fun String.toWholeOrNull(): Int? {
    val t = trim()
    t.toIntOrNull()?.let { return it }
    val d = t.toDoubleOrNull() ?: return null
    return if (d == Math.floor(d) && !d.isInfinite() && Math.abs(d) < Int.MAX_VALUE) d.toInt() else null
}

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(toJson(it)) } }
    is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> o.add(k.toString(), toJson(v)) } }
    else -> JsonPrimitive(value.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { o.add(it.first, toJson(it.second)) } }

internal val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
internal val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val STAMP_MINUTES: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

internal fun today(): String = LocalDate.now().format(DAY)
internal fun now(): String = LocalDateTime.now().withNano(0).format(STAMP)

internal fun parseDay(text: String): LocalDate? =
    runCatching { LocalDate.parse(text.trim().take(10), DAY) }.getOrNull()

/** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
internal fun parseStamp(text: String): LocalDateTime? {
    val t = text.trim()
    return runCatching { LocalDateTime.parse(t, STAMP) }.getOrNull()
        ?: runCatching { LocalDateTime.parse(t, STAMP_MINUTES) }.getOrNull()
}

/** Whether a "yyyy-MM-dd..." text falls in the given month. */
internal fun inMonth(text: String, year: Int, month: Int): Boolean {
    val d = parseDay(text) ?: return false
    return d.year == year && d.monthValue == month
}
