/*
 * Singleton ScreenAction object; it carries no data at all.
 */
package com.selsalix.ui_price_checker

object ViewDestroyed : ScreenAction()
