/*
 * A ScreenAction with no data; as an object it is one shared instance.
 */
package com.selsalix.ui_price_checker

object BackDropCanceled : ScreenAction()
