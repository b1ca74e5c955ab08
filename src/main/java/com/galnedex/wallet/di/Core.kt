package com.galnedex.wallet.di

/**
 * Timeout in seconds, held as a Long.
 */
const val TIMEOUT_SEC          = 15L
const val SSL                  = "SSL"
const val RSA                  = "RSA"

const val RELEASE_BUILD_NAME      = "release"
