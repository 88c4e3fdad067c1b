package id.co.mivivik.simsalestracker.screen.home

import com.skydoves.sandwich.ApiResponse

import id.co.mivivik.simsalestracker.model.QuizResponse
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2

private suspend fun requestQuiz(): ApiResponse<QuizResponse> {
    // Requests the quiz for the current User.getUserName() through serviceBeta.
    return ApiV2.serviceBeta.getQuiz(User.getUserName())
}
