/*
 * Single shared action instance that carries no parameters at all.
 */
package com.selsalix.ui_scan_and_go.coupons

object GoToSecondStep : Action()
