/*
 * Payload-free screen action; one shared object instance serves every dispatch.
 */
package com.selsalix.ui_price_checker.shop_scan

object ReturnToMainScreen : ScreenAction()
