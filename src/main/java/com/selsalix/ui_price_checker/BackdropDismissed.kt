/*
 * A stateless ScreenAction; being an object, it compares equal only to itself.
 */
package com.selsalix.ui_price_checker

object BackdropDismissed: ScreenAction()
