/*
 * A stateless ScreenAction, declared as a single shared object instance.
 */
package com.selsalix.ui_price_checker

object NearPressed: ScreenAction()
