/*
 * Each invoke() sends the held multipart body to ApiV2's clockOut as a suspending call.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import id.co.mivivik.simsalestracker.net.ApiV2

import okhttp3.MultipartBody

class CheckOutRequest(
    private val requestBody: MultipartBody,
) {
    suspend operator fun invoke() = ApiV2.service.clockOut(requestBody)
}
