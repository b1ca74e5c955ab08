/*
 * Sealed root for scanner screen actions, so a when over them can be exhaustive.
 */
package com.selsalix.ui_price_checker.shop_scan

sealed class ScreenAction
