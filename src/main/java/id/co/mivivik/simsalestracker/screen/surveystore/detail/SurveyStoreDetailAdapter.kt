/*
 * Shows one card per survey answer set: its row number, short-format date, answered count over
 * total questions, and a progress bar that animates to the answered percentage. Each time a row is
 * bound, a fresh animation is started, and its update listener restyles the bar and the answered
 * count for the value shown on each frame.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.detail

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

class SurveyStoreDetailAdapter :
    BaseQuickAdapter<SurveyAnswerData, BaseViewHolder>(R.layout.item_survey, emptyList()) {
    override fun convert(helper: BaseViewHolder, item: SurveyAnswerData) {
        val pbProgress = helper.getView<ProgressBar>(R.id.pbProgress)
        val tvTotalAnswer = helper.getView<TextView>(R.id.tvTotalAnswer)
        // The row number comes from the layout position plus one, so the first row reads "1" no
        // matter which data it holds.
        helper.setText(R.id.tvNumber, (helper.layoutPosition + 1).toString())
            .setText(R.id.tvDate, item.createdDate.toShortFormat())
            .setText(R.id.tvTotalQuestion, "/${item.totalQuestion.orZero()}")
        // The answered count is set directly on the held view because the animation listener below
        // recolours this same view.
        tvTotalAnswer.text = item.totalAnswered.toString()

        // Animate the bar up to the answered percentage
        val AnimateProgress = ObjectAnimator.ofInt(
            pbProgress,
            "progress",
            0,
            if (item.totalQuestion.isZero()) 0 else ((item.totalAnswered * 100) / item.totalQuestion.orZero())
        )
        // The target uses integer division, so 7 answered of 20 gives 700 / 20 = 35. A zero
        // question count gives 0 instead of dividing by zero. The bar climbs from 0 over one
        // second and slows near the end.
        AnimateProgress.duration = 1000
        AnimateProgress.interpolator = DecelerateInterpolator()
        AnimateProgress.addUpdateListener {
            val progress = it.animatedValue as Int
            // Every frame below 100 takes the red branch, so a complete row turns blue only on its
            // last frame.
            if (progress == 100) {
                tvTotalAnswer.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorProgressBlue
                    )
                )
                pbProgress.progressDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.bar_progress_full)
            } else if (progress > 0) {
                tvTotalAnswer.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorProgressRed
                    )
                )
                pbProgress.progressDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.bar_progress)
            } else {
                // A target of 0 keeps every frame in this branch, so an unanswered row stays grey.
                // Setting the normal drawable here also clears the full-bar style from a recycled
                // view.
                pbProgress.progressDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.bar_progress)
                tvTotalAnswer.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_grey
                    )
                )
            }
        }
        AnimateProgress.start()
    }


}
