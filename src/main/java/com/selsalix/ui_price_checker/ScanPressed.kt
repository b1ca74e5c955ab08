/*
 * A ScreenAction without data, shared as a single object instance.
 */
package com.selsalix.ui_price_checker

object ScanPressed: ScreenAction()
