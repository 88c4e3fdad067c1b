/*
 * Binds each attendance-history record to one row layout that holds three alternative sections,
 * chosen by the record's type string. The base quick adapter calls convert for each row, which
 * looks up the three section views, calls show on one and gone on the other two, then fills only
 * that section's text views. Timestamps arrive as strings and go through stringToDateTime before
 * being formatted as a short date or a time. Attendance and late rows share one section and differ
 * only in label and color, while off and sick rows share another and differ only in the
 * description prefix.
 */
package id.co.mivivik.simsalestracker.screen.historyattendance

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.getColorCompat
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.orStrip
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.stringToDateTime
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.AttendItem

/**
 * The base class inflates item_history_attendance for every row, and the adapter keeps no state of
 * its own.
 */
class HistoryAttendanceAdapter : BaseQuickAdapter<AttendItem, BaseViewHolder>(R.layout.item_history_attendance) {

    override fun convert(helper: BaseViewHolder, item: AttendItem?) {
        val itemTypeAtt = helper.getView<RelativeLayout>(R.id.layoutTypeAtt)
        val itemTypeSickOrOff = helper.getView<RelativeLayout>(R.id.layoutTypeSickOrOff)
        val itemTypeLeave = helper.getView<RelativeLayout>(R.id.layoutTypeLeave)

        // Matching uses exact lowercase strings, so a null item or any other type matches no
        // branch and convert sets no visibility and no text for that row.
        when (item?.type) {
            "attendance" -> {
                itemTypeAtt.show()
                itemTypeLeave.gone()
                itemTypeSickOrOff.gone()

                // clockOut can be null, and the safe calls carry that null to orStrip instead of
                // parsing it.
                helper
                        .setText(R.id.tvName, item.name)
                        .setText(R.id.tvDateAtt, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.typeTV, "Tepat Waktu")
                        .setTextColor(R.id.typeTV, getColorCompat(mContext, R.color.green))
                        .setText(R.id.clockInTV, toTimeFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.clockOutTV, item.clockOut?.let { stringToDateTime(it) }?.let { toTimeFormat(it) }.orStrip())
            }
            "late" -> {
                itemTypeAtt.show()
                itemTypeLeave.gone()
                itemTypeSickOrOff.gone()

                helper
                        .setText(R.id.tvName, item.name)
                        .setText(R.id.tvDateAtt, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.typeTV, "Terlambat")
                        .setTextColor(R.id.typeTV, getColorCompat(mContext, R.color.yellow))
                        .setText(R.id.clockInTV, toTimeFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.clockOutTV, item.clockOut?.let { stringToDateTime(it) }?.let { toTimeFormat(it) }.orStrip())
            }
            "leave" -> {
                itemTypeLeave.show()
                itemTypeAtt.gone()
                itemTypeSickOrOff.gone()

                // clockIn serves as both the row date and the leave start date, clockOut as the
                // leave end date, and name goes to the leave-type field.
                helper
                        .setText(R.id.tvTypeLeave, item.name)
                        .setText(R.id.tvLeaveStatus, item.textStatus)
                        .setText(R.id.tvDateAtt, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.tvDescLeave, item.description.orStrip())
                        .setText(R.id.tvStartLeaveDate, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.tvEndLeaveDate, item.clockOut?.let { stringToDateTime(it) }?.let { toShortFormat(it) })

            }
            "off" -> {
                itemTypeSickOrOff.show()
                itemTypeAtt.gone()
                itemTypeLeave.gone()

                // Off and sick fill the same views, and a sick record reads "Alasan Sakit: "
                // followed by its description.
                helper
                        .setText(R.id.tvTypeSickOff, item.name)
                        .setText(R.id.tvSickStatus, item.textStatus)
                        .setText(R.id.tvDateSickOff, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.tvDescSickOff, "Deskripsi Libur: " + item.description.orStrip())

            }
            "sick" -> {
                itemTypeSickOrOff.show()
                itemTypeAtt.gone()
                itemTypeLeave.gone()

                helper
                        .setText(R.id.tvTypeSickOff, item.name)
                        .setText(R.id.tvSickStatus, item.textStatus)
                        .setText(R.id.tvDateSickOff, toShortFormat(stringToDateTime(item.clockIn)))
                        .setText(R.id.tvDescSickOff, "Alasan Sakit: " + item.description.orStrip())
            }
        }


    }
}
