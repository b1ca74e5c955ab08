/*
 * A ScreenAction with no fields, so every use shares one object instance.
 */
package com.selsalix.ui_price_checker

object NearestShopShown: ScreenAction()
