/*
 * Suspending call to ApiV2.service.checkClockOut whose ApiResponse is returned unchanged. The
 * class is stateless, so an instance can be reused.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.skydoves.sandwich.ApiResponse
import id.co.mivivik.simsalestracker.model.CheckClockOut
import id.co.mivivik.simsalestracker.net.ApiV2

class CheckClockOutRequest {

    suspend operator fun invoke(): ApiResponse<CheckClockOut> =
        ApiV2.service.checkClockOut()

}
