/*
 * A ScreenAction carrying whether geo permissions were granted; two actions with the same flag are
 * equal.
 */
package com.selsalix.ui_price_checker

data class GeoPermissionsGranted(val granted: Boolean): ScreenAction()
