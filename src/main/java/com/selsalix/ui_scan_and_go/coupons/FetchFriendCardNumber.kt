/*
 * Payload-free action object. It is compared by identity, not by fields.
 */
package com.selsalix.ui_scan_and_go.coupons

object FetchFriendCardNumber : Action()
