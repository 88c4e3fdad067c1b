/*
 * Binds each SurveyAnswerData to an item_survey row. The row shows its place in the list, a short
 * date, the answered count over the question total, and a progress bar that animates from 0 to the
 * answered percentage. While the bar animates, an update listener switches the bar drawable and
 * the count's text color to match the current value.
 */
package id.co.mivivik.simsalestracker.screen.survey.answer

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.isZero
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.survey.SurveyAnswerData

class SurveyAdapter: BaseQuickAdapter<SurveyAnswerData, BaseViewHolder>(R.layout.item_survey, emptyList()) {
    override fun convert(helper: BaseViewHolder, item: SurveyAnswerData) {
        val progressBar = helper.getView<ProgressBar>(R.id.pbProgress)
        val tvTotalAnswer = helper.getView<TextView>(R.id.tvTotalAnswer)
        // The number comes from the row's layout position plus one, so it follows the row's place
        // in the list and not any field of the item.
        helper.setText(R.id.tvNumber, ((helper.layoutPosition)+1).toString())
            .setText(R.id.tvDate, toShortFormat(item.createdDate))
            .setText(R.id.tvTotalQuestion, "/${item.totalQuestion.orZero()}")

        tvTotalAnswer.text = item.totalAnswered.toString()
        // Animate the progress bar up to the percentage of answered questions
        val progressAnimator = ObjectAnimator.ofInt(
            progressBar, "progress", 0,
            if (item.totalQuestion.isZero()) 0 else
            item.totalAnswered*100/(item.totalQuestion.orZero())).apply {
            // The target uses integer math after multiplying by 100: 3 answered of 4 gives 75, and
            // 2 of 3 gives 66. A zero or null total gives 0, so no division happens.
            interpolator = DecelerateInterpolator()
            duration = 1000
            // This runs on every animation frame. The count is grey at 0, red from 1 to 99, and
            // blue with the full drawable at exactly 100. So a complete row shows red frames and
            // turns blue only on its last frame.
            addUpdateListener {
                val value = it.animatedValue as Int

                if (value == 100){
                    tvTotalAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorProgressBlue))
                    progressBar.progressDrawable = ContextCompat.getDrawable(mContext,
                        R.drawable.bar_progress_full)
                }else if (value>0){
                    tvTotalAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorProgressRed))
                    progressBar.progressDrawable = ContextCompat.getDrawable(mContext,
                        R.drawable.bar_progress)
                }else{
                    progressBar.progressDrawable = ContextCompat.getDrawable(mContext,
                        R.drawable.bar_progress)
                    tvTotalAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey))
                }

            }
        }
        // Every bind, including a row scrolling back into view, starts a fresh one-second
        // animation from 0.
        progressAnimator.start()
    }
}
