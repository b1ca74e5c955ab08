/*
 * A navigation-style singleton action that carries no arguments.
 */
package com.selsalix.ui_scan_and_go.step_two

object GoBackToPaymentMethods : Action()
