/*
 * Declares a compile-time count of 10, reached from Java through the facade class WalletKt.
 */
@file:JvmName("WalletKt")

package com.galnedex.wallet

const val DEFAULT_OTP_CODES_TO_REQUEST = 10
