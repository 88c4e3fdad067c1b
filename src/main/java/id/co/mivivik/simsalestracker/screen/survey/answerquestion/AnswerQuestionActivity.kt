/*
 * Shows one AnswerQuestionFragment at a time, for a question number taken from the "number" intent
 * extra, which defaults to 0. The fragment moves between questions through onPreviousPage and
 * onNextPage, which both swap in a new fragment for the given number with a fade. onFinishPage
 * closes the activity.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import android.os.Bundle
import androidx.fragment.app.commit

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAnswerQuestionBinding

class AnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {

    private val answerId by lazy { intent.getIntExtra("answerId", 0) }
    private val numberId by lazy { intent.getIntExtra("number", 0) }

    override fun onCreated(savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        initToolbar(toolbar, "Question")

        // Skipped on recreation, because the fragment manager then restores the fragment that was
        // showing.
        if (savedInstanceState == null) {
            changeFragment(numberId)
        }
    }

    private fun changeFragment(num: Int) {
        val fragment = AnswerQuestionFragment.create(num)
        supportFragmentManager.commit {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            replace(R.id.frameContainer, fragment)
            setPrimaryNavigationFragment(fragment)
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
