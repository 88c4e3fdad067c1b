/*
 * Binds each survey question into an item_survey_question row: a check image shown only for
 * answered questions, the question text, and a 1-based number taken from the row's position in the
 * list.
 */
package id.co.mivivik.simsalestracker.screen.survey.question

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.survey.SurveyQuestionData

/**
 * Adapter untuk mengatur list survey (Questions)
 *
 * @constructor Create empty Survey question adapter
 */
class SurveyQuestionAdapter :
    BaseQuickAdapter<SurveyQuestionData, BaseViewHolder>(R.layout.item_survey_question) {

    override fun convert(helper: BaseViewHolder, item: SurveyQuestionData) {
        with(helper) {
            // INVISIBLE rather than GONE keeps the image's space, so unanswered rows keep their
            // layout.
            getView<AppCompatImageView>(R.id.cbAnswered).visibility =
                if (item.answered) View.VISIBLE else View.INVISIBLE

            setText(R.id.tvTitle, item.question)
            // Position 0 shows "1".
            setText(R.id.tvNumber, (layoutPosition + 1).toString())
        }
    }

}
