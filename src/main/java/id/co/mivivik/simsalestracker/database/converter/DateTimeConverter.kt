package id.co.mivivik.simsalestracker.database.converter

import org.joda.time.DateTime

/**
 * Room converters that store a DateTime as its ISO-8601 text, so ORDER BY on the column sorts by
 * time. Null maps to null in both directions.
 */
class DateTimeConverter {
    @androidx.room.TypeConverter
    fun dateTimeToString(dateTime: DateTime?): String? = dateTime?.toString()

    @androidx.room.TypeConverter
    fun stringToDateTime(value: String?): DateTime? = value?.let { DateTime.parse(it) }
}
