/*
 * Payload-free singleton action, distinct from CheckOrderStatus only by its type.
 */
package com.selsalix.ui_scan_and_go.webpay

object CheckOrderStatusDeferred : Action()
