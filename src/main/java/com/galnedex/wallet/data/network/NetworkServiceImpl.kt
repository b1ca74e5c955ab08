package com.galnedex.wallet.data.network

/**
 * Log tag constant, private to this file.
 */
private const val TAG = "SPAR.SDK"
