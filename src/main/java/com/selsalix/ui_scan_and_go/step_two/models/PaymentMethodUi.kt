/*
 * One selectable payment option. iconRes is a drawable resource id or null, and enabled defaults
 * to true.
 */
package com.selsalix.ui_scan_and_go.step_two.models

import androidx.annotation.DrawableRes

data class PaymentMethodUi(
    val title: String,
    val type: PaymentTypeUi,
    @DrawableRes val iconRes: Int? = null,
    val canBeDeleted: Boolean,
    val enabled: Boolean = true
)
