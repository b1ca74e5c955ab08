/*
 * A ScreenAction without data, declared as a single shared object instance.
 */
package com.selsalix.ui_price_checker

object GoBack: ScreenAction()
