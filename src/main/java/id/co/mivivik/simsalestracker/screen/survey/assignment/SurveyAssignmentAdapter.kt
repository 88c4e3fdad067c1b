/*
 * Binds one survey assignment row: its title, end date, answer count against target, and a
 * progress bar. The bar animates from 0 to the percentage done. While the animation runs, the
 * count colour and the bar drawable switch at 0 and 100 percent.
 */
package id.co.mivivik.simsalestracker.screen.survey.assignment

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData

/**
 * Starts with an empty list. The activity fills it later through setNewData and addData.
 */
class SurveyAssignmentAdapter : BaseQuickAdapter<SurveyAssignmentData, BaseViewHolder>(R.layout.item_survey_assignment, emptyList()) {

    override fun convert(helper: BaseViewHolder, item: SurveyAssignmentData) {

        val pbProgress = helper.getView<ProgressBar>(R.id.pbProgress)
        val tvTotalAnswer = helper.getView<TextView>(R.id.tvTotalAnswer)

        helper
            .setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDate, toShortFormat(item.endDate))
            .setText(R.id.tvTotalQuestion, "/${item.target.orZero()}")

        tvTotalAnswer.text = "${item.accomplishment}"

        // Integer percentage that rounds down: 3 of 4 gives 75. It can go past 100, so 5 of 4
        // gives 125. A target of 0 or null gives 0, which avoids dividing by zero.
        val totalProgress = if (item.target.orZero() > 0) {
            (item.accomplishment * 100) / item.target.orZero()
        } else {
            0
        }

        // The animator is made anew on every bind, so a recycled row replays the fill from 0 over
        // one second.
        ObjectAnimator.ofInt(pbProgress, "progress", 0, totalProgress).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()

            // The style follows the animated value, not the final one. So a complete row shows red
            // until the frame that reaches 100, then turns blue with the full drawable. A row at 0
            // stays grey.
            addUpdateListener {
                val progress = it.animatedValue as Int
                when {
                    progress >= 100 -> {
                        tvTotalAnswer.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorProgressBlue
                            )
                        )
                        pbProgress.progressDrawable = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.bar_progress_full
                        )
                    }
                    progress > 0 -> {
                        tvTotalAnswer.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorProgressRed
                            )
                        )
                        pbProgress.progressDrawable = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.bar_progress
                        )
                    }
                    else -> {
                        pbProgress.progressDrawable = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.bar_progress
                        )
                        tvTotalAnswer.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.text_grey
                            )
                        )
                    }
                }
            }
        }.start()

    }

}
