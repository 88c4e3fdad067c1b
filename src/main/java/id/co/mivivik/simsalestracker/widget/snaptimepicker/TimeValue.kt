/*
 * An hour and minute pair used to preset the time picker's wheels.
 */
package id.co.mivivik.simsalestracker.widget.snaptimepicker

data class TimeValue(val hour: Int, val minute: Int)
