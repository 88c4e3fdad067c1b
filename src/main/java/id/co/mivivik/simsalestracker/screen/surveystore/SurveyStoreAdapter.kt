/*
 * Binds each SurveyAssignmentData row of item_survey_store to its title and to its accomplishment,
 * passed through orZero and followed by "Survei". It starts with an empty list, and the activity
 * fills it through setNewData and addData.
 */
package id.co.mivivik.simsalestracker.screen.surveystore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData

class SurveyStoreAdapter :
    BaseQuickAdapter<SurveyAssignmentData, BaseViewHolder>(R.layout.item_survey_store, emptyList()) {
    override fun convert(helper: BaseViewHolder, item: SurveyAssignmentData) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTotalAnswer, "${item.accomplishment.orZero()} Survei")
    }
}
