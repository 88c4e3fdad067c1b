/*
 * Joda-Time helpers for the current date and time, for conversion to and from java.util.Calendar,
 * and for fixed-pattern formatting and parsing. Each extension also has a top-level twin under its
 * own @JvmName, so Java code can call it without the extension receiver. The parsers share the
 * "yyyy-MM-dd HH:mm:ss" pattern by default and throw on text that does not match, except
 * toDateFormat. The getters for today, tomorrow, yesterday and now read the clock again on every
 * access, so their values are never cached.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.Context
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder

// =====================================================================================================================
// Date
// =====================================================================================================================
val today: LocalDate get() = LocalDate()

/**
 * Recomputed on each read from the device clock in the default time zone.
 */
val tomorrow: LocalDate
    get() {
        return LocalDate().plusDays(1)
    }

val yesterday: LocalDate get() = LocalDate().minusDays(1)

// =====================================================================================================================
// Time
// =====================================================================================================================

val now: DateTime get() = DateTime()

// =====================================================================================================================
// Conversions to Calendar
// =====================================================================================================================

fun DateTime.toCalendar(): Calendar {
    // The Calendar uses the default zone and locale, so only the instant is kept and the
    // DateTime's own zone is dropped.
    val c = Calendar.getInstance()
    c.timeInMillis = millis
    return c
}

fun LocalDate.toCalendar(): Calendar {
    // Adds the current time of day to the date before converting.
    val dateTime = this.toDateTimeAtCurrentTime()
    return dateTime.toCalendar()
}

fun LocalTime.toCalendar(): Calendar {

    // Adds today's date to the time before converting.
    val dateTime = this.toDateTimeToday()
    return dateTime.toCalendar()
}



// =====================================================================================================================
// Formatters
// =====================================================================================================================

fun DateTime.toStandardFormat(): String = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(this)

/**
 * A null input prints "-". Month names come from the "in" locale, so they are spelled out in
 * Indonesian.
 */
fun DateTime?.toShortFormat(): String {
    if (this == null) return "-"
    val fmt = DateTimeFormat.forPattern("dd MMMM yyyy").withLocale(Locale("in"))
    return fmt.print(this)
}
/**
 * A separate JVM name is needed because the extension and this function would otherwise compile to
 * the same Java signature.
 */
@JvmName("toShortFormatOf")
fun toShortFormat(dateTime: DateTime?) = dateTime.toShortFormat()

/**
 * The default pattern ends with a space, so the result carries a trailing space.
 */
fun DateTime.formatToString(ymd: String = "yyyy-MM-dd "): String {
    val format = DateTimeFormat.forPattern(ymd)
    return format.print(this)
}

fun DateTime.toTimeFormat(hhMM: String = "HH:mm"): String =
    DateTimeFormat.forPattern(hhMM).print(this)
@JvmName("toTimeFormatOf")
fun toTimeFormat(dateTime: DateTime, hhMM: String = "HH:mm") = dateTime.toTimeFormat(hhMM)

/**
 * Throws IllegalArgumentException when the text does not match the pattern exactly.
 */
fun String.stringToDateTime(): DateTime {
    val format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    return format.parseDateTime(this)
}
@JvmName("stringToDateTimeOf")
fun stringToDateTime(text: String) = text.stringToDateTime()

fun String.formatToDateTime(customPattern: String = "yyyy-MM-dd HH:mm:ss"): DateTime {
    val format = DateTimeFormat.forPattern(customPattern)
    return format.parseDateTime(this)
}
@JvmName("formatToDateTimeOf")
fun formatToDateTime(text: String, customPattern: String = "yyyy-MM-dd HH:mm:ss") = text.formatToDateTime(customPattern)

/**
 * Uses the default locale, a 12-hour clock and an AM/PM marker with no space before it.
 */
fun DateTime.toLongFormat(): String {
    return DateTimeFormat.forPattern("EEEE, d MMMM yyyy 'at' h:mma").print(this)
}

/**
 * Compares only the calendar date and ignores the time of day.
 */
fun DateTime.isToday(): Boolean {
    return LocalDate.now().compareTo(LocalDate(this)) == 0
}

fun DateTime.isYesterday(): Boolean {
    return LocalDate.now().minusDays(1).compareTo(LocalDate(this)) == 0
}

/**
 * Takes only the Calendar's instant and places it in the default zone.
 */
fun Calendar.toDateTime(): DateTime{
    return DateTime(time)
}

fun Calendar.formatDate(): String{
    return DateTime(time).toShortFormat()
}

/**
 * The default output is the time followed by a two-digit-year date.
 */
fun Calendar.formatTime(format: String = "HH:mm, dd-MM-yy"): String{
    return DateTime(time).toTimeFormat(format)
}

/**
 * The result keeps only days, hours and minutes, and seconds are dropped. Zero fields are skipped.
 * For example, 1 day and 30 minutes prints "1 Hari 30 Menit ". An all-zero period prints "0 Menit
 * ". The output always ends with a trailing space.
 */
fun Period.toHumanReadableString(): String{
    return PeriodFormatterBuilder()
            .appendDays().appendSuffix(" Hari ")
            .appendHours().appendSuffix(" Jam ")
            .appendMinutes().appendSuffix(" Menit ")
            .toFormatter()
            .print(this)
}

/**
 * Renamed because the property now already compiles to a Java getter named getNow.
 */
@JvmName("nowDateTime")
fun getNow(): DateTime = DateTime()

/** yyyy-MM-dd, the date form the server reads. */
fun DateTime.formatToServerDateOnly(): String = DateTimeFormat.forPattern("yyyy-MM-dd").print(this)

/** The date as shown in a form field (dd-MM-yyyy, no spaces), read back by toDateFormat. */
fun DateTime.formatToServerDateOnlyV(context: Context): CharSequence =
    DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(context.resources.configuration.locales[0]).print(this)

/** Parses a date shown by formatToServerDateOnlyV; null when the text is not one. */
fun String.toDateFormat(): DateTime? = try {
    DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(this)
} catch (e: IllegalArgumentException) {
    null
}

/** The time as shown in a form field, HH:mm. */
fun DateTime.toTimeFormatV(): CharSequence = DateTimeFormat.forPattern("HH:mm").print(this)
