/*
 * A ScreenAction with no fields; as an object, every use refers to the same instance.
 */
package com.selsalix.ui_price_checker

object BackdropClickCreateNew: ScreenAction()
