/*
 * Calls ApiV2's getMe as a suspending call each time it is invoked.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import id.co.mivivik.simsalestracker.net.ApiV2

class MeRequest {
    suspend operator fun invoke() = ApiV2.service.getMe()
}
