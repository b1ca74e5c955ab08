/*
 * Singleton action that the controller emits for both page load errors and SSL errors.
 */
package com.selsalix.ui_scan_and_go.webpay

object ReceivedError : Action()
