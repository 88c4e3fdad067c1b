/*
 * Sends a prepared multipart off-day body to ApiV2.service.offPermission. The body is fixed at
 * construction, so every call on one instance posts the same payload.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.skydoves.sandwich.ApiResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import okhttp3.MultipartBody

class OffPermissionRequest(private val requestBody: MultipartBody) {

    suspend operator fun invoke(): ApiResponse<Any> =
        ApiV2.service.offPermission(requestBody)

}
