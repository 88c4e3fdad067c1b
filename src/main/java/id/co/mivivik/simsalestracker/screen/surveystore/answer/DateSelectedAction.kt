/*
 * Converts the date picked in the dialog to a DateTime and posts it to the fragment's view model,
 * from any thread.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar
import org.joda.time.DateTime

class DateSelectedAction(private val fragment: AnswerSurveyStoreFragment) : (MaterialDialog, Calendar) -> Unit {
    override fun invoke(dialog: MaterialDialog, date: Calendar) {
        fragment.vm.answerDateLiveData.postValue(DateTime(date.time))
    }
}
