/*
 * A ScreenAction without data; as an object, any reference to it is the same instance.
 */
package com.selsalix.ui_price_checker

object GoToScanWithExistDraneVan: ScreenAction()
