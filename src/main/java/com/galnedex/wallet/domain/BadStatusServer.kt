/*
 * Pairs a title with a description for a bad server status.
 */
package com.galnedex.wallet.domain

data class BadStatusServer(
    val title: String,
    val description: String
)
