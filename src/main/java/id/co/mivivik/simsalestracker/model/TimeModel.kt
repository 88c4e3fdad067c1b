/*
 * Wraps a single non-null Joda DateTime, named time, in a data class.
 */
package id.co.mivivik.simsalestracker.model

import org.joda.time.DateTime

data class TimeModel (
    val time: DateTime
)
