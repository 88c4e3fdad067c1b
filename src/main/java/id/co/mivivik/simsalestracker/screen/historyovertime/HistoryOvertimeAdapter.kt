/*
 * Binds each AttendItem into an overtime row. It parses the clock-in time and the optional
 * clock-out time, then shows the span between them as readable text, along with the description,
 * the status and both times in one shared format.
 */
package id.co.mivivik.simsalestracker.screen.historyovertime

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.orStrip
import id.co.mivivik.simsalestracker.helper.stringToDateTime
import id.co.mivivik.simsalestracker.helper.toHumanReadableString
import id.co.mivivik.simsalestracker.model.AttendItem
import org.joda.time.DateTime
import org.joda.time.Period

class HistoryOvertimeAdapter : BaseQuickAdapter<AttendItem, BaseViewHolder>(R.layout.item_history_overtime) {
    override fun convert(helper: BaseViewHolder, item: AttendItem) {
        val from = stringToDateTime(item.clockIn)
        val to = if (item.clockOut != null) stringToDateTime(item.clockOut) else null
        // Joda reads a null end instant as the current time, so an overtime with no clock-out
        // shows its length up to now.
        val period = Period(from, to)
        val hermanReadableString = period.toHumanReadableString().orStrip()

        helper.setText(R.id.tvHourOvertime, hermanReadableString)
            .setText(R.id.tvDesc, item.description)
            .setText(R.id.tvOvertimeStatus, item.textStatus)
            .setText(R.id.tvFrom, "Dari : ${from.formatToString("HH:mm, dd-MM-yy").orStrip()}")
            .setText(R.id.tvTo, "Sampai : ${(if (to != null) to.formatToString("HH:mm, dd-MM-yy") else null).orStrip()}")
    }

}
