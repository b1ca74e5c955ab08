/*
 * Maps a network funding response to the domain FundingInfo by copying fields one to one; a
 * missing banner or button list stays null, and each private mapper here is called only from
 * toFundingInfo.
 */
@file:JvmName("FundingInfoKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.FundingBanner
import com.galnedex.wallet.data.network.dto.FundingButton
import com.galnedex.wallet.data.network.dto.FundingResponse
import com.galnedex.wallet.data.network.dto.FundingSum

fun FundingResponse.toFundingInfo(): FundingInfo {
    return FundingInfo(
        banner = banner?.toBanner(),
        buttons = buttons?.map { it.toButton() },
        sum = sum.toSum()
    )
}

private fun FundingBanner.toBanner(): BannerItems {
    // The second argument is always the literal "empty", not a value taken from the response.
    return BannerItems(
        id,
        "empty",
        params.map { it.toParams() }
    )
}

private fun FundingButton.toButton(): FundingInfo.Button {
    return FundingInfo.Button(sum, currency)
}

private fun FundingSum.toSum(): FundingInfo.Sum {
    return FundingInfo.Sum(default, min, max, currency)
}
