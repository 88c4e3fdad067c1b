/*
 * Gson adapter for nullable Int that accepts loose JSON. A null or blank string reads as 0,
 * numeric strings are parsed, and numbers are read directly; writing emits null or the number.
 */
package id.co.mivivik.simsalestracker.net

import android.text.TextUtils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import id.co.mivivik.simsalestracker.helper.Utils

class IntegerTypeAdapter : TypeAdapter<Int?>() {
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(reader: JsonReader): Int? {
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                return 0
            }
            JsonToken.STRING -> {
                val value = reader.nextString()

                // Whitespace-only strings count as zero instead of failing to parse.
                return if(TextUtils.isEmpty(value.trim { it <= ' ' })) {
                    0
                } else if(Utils.isNumericFloatingPoint(value)) {
                    value.toDouble().toInt()
                } else {
                    // Any remaining text that is not an integer makes toInt throw
                    // NumberFormatException.
                    value.toInt()
                }
            }
            JsonToken.NUMBER -> {
                return reader.nextInt()
            }
            else -> {
                throw IllegalStateException("Expected NUMBER or String but was ${reader.peek()}")
            }
        }
    }
}
