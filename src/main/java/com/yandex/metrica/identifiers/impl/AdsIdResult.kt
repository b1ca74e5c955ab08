/*
 * Pairs a status with optional id info and error text, both defaulting to null.
 */
package com.yandex.metrica.identifiers.impl

data class AdsIdResult internal constructor(
    val status: l,
    val adsIdInfo: AdsIdInfo? = null,
    val errorExplanation: String? = null
)
