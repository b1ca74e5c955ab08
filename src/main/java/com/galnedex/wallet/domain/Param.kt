/*
 * Describes a display parameter with optional text, styling colors and a click action; every field
 * defaults to null.
 */
package com.galnedex.wallet.domain

data class Param(
    val name: String? = null,
    val type: String? = null,
    val value: String? = null,
    val currency: String? = null,
    val fontColor: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val onClick: Action? = null
) {
    data class Action(val type: String?, val value: String?)
}
