/*
 * Forwards the loyalty ID and code count to the wallet's QR string generator; null passes through.
 */
package com.galnedex.wallet.rx

suspend fun WalletRx.generateQrString(
    loyaltyId: String,
    numberOfCodes: Int
): String? = wallet
    .generateQRString(loyaltyId, numberOfCodes)
