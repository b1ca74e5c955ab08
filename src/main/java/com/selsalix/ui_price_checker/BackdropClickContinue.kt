/*
 * A ScreenAction carrying no data, declared as a single shared object instance.
 */
package com.selsalix.ui_price_checker

object BackdropClickContinue: ScreenAction()
