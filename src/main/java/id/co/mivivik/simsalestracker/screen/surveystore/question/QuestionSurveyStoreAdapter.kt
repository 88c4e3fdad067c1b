/*
 * Binds each survey question row to its question text, a row number taken from the holder's
 * position plus one, and a check icon shown only for answered questions.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.question

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.survey.SurveyQuestionData

class QuestionSurveyStoreAdapter : BaseQuickAdapter<SurveyQuestionData, BaseViewHolder>(R.layout.item_survey_question) {
    override fun convert(helper: BaseViewHolder, item: SurveyQuestionData) {
        // INVISIBLE rather than GONE keeps the icon's space, so answered and unanswered rows keep
        // the same layout.
        helper.getView<AppCompatImageView>(R.id.cbAnswered).visibility = if (!item.answered) View.INVISIBLE else View.VISIBLE

        helper.setText(R.id.tvTitle, item.question)
            .setText(R.id.tvNumber, "${helper.layoutPosition + 1}")
    }
}
