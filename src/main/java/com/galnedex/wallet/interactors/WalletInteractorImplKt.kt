/*
 * Helpers that strip punctuation from strings, convert fractional seconds to milliseconds and
 * unwrap RSA keys.
 */
package com.galnedex.wallet.interactors

import kotlin.math.roundToLong

const val MSEC_IN_SEC: Long = 1000L

const val RSA_KEY_PREFIX = "-----BEGIN RSA PUBLIC KEY-----"

const val RSA_KEY_SUFFIX = "-----END RSA PUBLIC KEY-----"

private const val TAG = "WalletInteractor"

internal fun String.stripExtra(): String = replace("-", "")
        .replace(" ", "")
        .replace("(", "")
        .replace(")", "")

/**
 * The value is treated as seconds and rounded to whole milliseconds: 2.25f becomes 2250.
 */
internal fun Float.getTimeFromPython(): Long {
    return (this * MSEC_IN_SEC).roundToLong()
}

internal fun String.extractRSA(): String {
    return replace(RSA_KEY_PREFIX, "")
            .replace(RSA_KEY_SUFFIX, "")
            .replace("\n", "")
            .trim()
}
