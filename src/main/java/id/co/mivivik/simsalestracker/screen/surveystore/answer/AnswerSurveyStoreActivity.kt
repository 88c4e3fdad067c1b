/*
 * Shows one survey question at a time: the question number from the starting intent is shown
 * first. The fragment then calls the previous, next and finish methods to swap in another question
 * or close the screen.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import android.os.Bundle
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAnswerQuestionBinding

class AnswerSurveyStoreActivity : BaseActivity<ActivityAnswerQuestionBinding>() {

    private val answerId by lazy {
        intent.getIntExtra("answerId", 0)
    }

    /**
     * Falls back to question 0 when the intent carries no number.
     */
    private val numberId by lazy {
        intent.getIntExtra("number", 0)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Question")
        // On recreation the fragment manager restores the current question, so only a first launch
        // shows the starting one.
        if (savedInstanceState == null) {
            changeFragment(numberId)
        }
    }

    private fun changeFragment(num: Int) {
        val fragment = AnswerSurveyStoreFragment.create(num)
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            replace(R.id.frameContainer, fragment)
            setPrimaryNavigationFragment(fragment)
            commit()
        }
    }

    fun onPreviousPage(num: Int) {
        changeFragment(num)
    }

    fun onNextPage(num: Int) {
        changeFragment(num)
    }

    fun onFinishPage() {
        finish()
    }
}
