/*
 * Action with two non-null strings, a friend card number and a bucket id.
 */
package com.selsalix.ui_scan_and_go.step_two

data class GetCardBalance(
    val friendCardNumber: String,
    val bucketId: String
                        ) : Action()
