/*
 * Groups the two server messages, either of which may be absent.
 */
package com.galnedex.wallet.domain

data class MessagesAccount(
    val badStatusServer: BadStatusServer?,
    val badTime: BadTime?
)
