/*
 * Suspends on ApiV2.service for the sale-status check and returns its ApiResponse;
 * updateMenuListRemote simply calls it.
 */
package id.co.mivivik.simsalestracker.screen.home

import com.skydoves.sandwich.ApiResponse
import id.co.mivivik.simsalestracker.model.CheckSalesStatusResponse
import id.co.mivivik.simsalestracker.net.ApiV2

suspend fun fetchCheckSaleStatus(): ApiResponse<CheckSalesStatusResponse> {
    return ApiV2.service.getCheckSaleStatus()
}

internal suspend fun updateMenuListRemote(): ApiResponse<CheckSalesStatusResponse> = fetchCheckSaleStatus()
