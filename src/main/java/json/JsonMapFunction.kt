package json

import jsonformat.JsonStringWriter
import kotlinx.serialization.json.JsonElement

/**
 * Shared function body: kind 0 renders a map entry as `"key":value`,
 * any other kind tells whether a character is a decimal digit.
 */
class JsonMapFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (kind) {
            0 -> {
                // Throws ClassCastException unless the input is a map entry with a String key and
                // a JsonElement value.
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                JsonStringWriter.appendQuoted(builder, key)
                // The value goes in through its toString(), unquoted.
                builder.append(':').append(value).toString()
            }
            else -> {
                // ':' follows '9' in ASCII, so only '0' through '9' pass.
                val charValue = o as Char
                '0' <= charValue && charValue < ':'
            }
        }
    }
}
