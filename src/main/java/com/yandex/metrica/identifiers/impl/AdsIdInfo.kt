/*
 * Holds a provider's advertising id and ad-tracking limit flag, both nullable.
 */
package com.yandex.metrica.identifiers.impl

data class AdsIdInfo internal constructor(
    val provider: String,
    val advId: String?,
    val limitedAdTracking: Boolean?
)
