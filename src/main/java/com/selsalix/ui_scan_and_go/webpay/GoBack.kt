/*
 * Payload-free singleton action, so one shared instance serves every use.
 */
package com.selsalix.ui_scan_and_go.webpay

object GoBack : Action()
