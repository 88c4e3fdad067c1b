/*
 * Turns a date picked in a MaterialDialog into a Joda DateTime and posts it to the fragment's view
 * model, where observers receive it.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar
import org.joda.time.DateTime

private class AnswerDatePickedAction(private val fragment: AnswerQuestionFragment): (MaterialDialog, Calendar) -> Unit {
    override fun invoke(dialog: MaterialDialog, date: Calendar) {
        fragment.vm.answerDateLiveData.postValue(DateTime(date.time))
    }
}
