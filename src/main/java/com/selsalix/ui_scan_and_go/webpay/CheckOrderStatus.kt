/*
 * Payload-free singleton action, matched by its single shared instance.
 */
package com.selsalix.ui_scan_and_go.webpay

object CheckOrderStatus : Action()
