package id.co.mivivik.simsalestracker.screen.home

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess

import id.co.mivivik.simsalestracker.model.QuizResponse
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2

private suspend fun requestQuiz(): ApiResponse<QuizResponse> {
    // Requests the quiz for the current User.getUserName() through serviceBeta.
    return ApiV2.serviceBeta.getQuiz(User.getUserName())
}

/**
 * Requests the quiz behind the loader, then opens its link, or shows why there is none.
 */
internal suspend fun HomeFragment.onQuizClickedRemote(): ApiResponse<QuizResponse> {
    HomeLoaderShower(this)()
    return requestQuiz()
        .onSuccess { HomeQuizLinkOpener(this@onQuizClickedRemote)(data) }
        .onError { HomeQuizErrorHandler(this@onQuizClickedRemote)(message(), statusCode.code) }
        .onException { HomeQuizErrorHandler(this@onQuizClickedRemote)(message(), 666) }
}
