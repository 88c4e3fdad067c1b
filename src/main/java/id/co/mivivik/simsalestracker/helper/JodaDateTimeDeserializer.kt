/*
 * Gson deserializer that reads a JSON string as a Joda DateTime, first as date plus time and,
 * failing that, as date only.
 */
package id.co.mivivik.simsalestracker.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class JodaDateTimeDeserializer : JsonDeserializer<DateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DateTime {
        return try {
            DateTime.parse(json.asString, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
        } catch (e: Exception) {
            // A value with only year, month and day makes the first parse throw and is read here
            // at start of day; if this parse also fails, its exception reaches Gson.
            DateTime.parse(json.asString, DateTimeFormat.forPattern("yyyy-MM-dd"))
        }
    }
}
