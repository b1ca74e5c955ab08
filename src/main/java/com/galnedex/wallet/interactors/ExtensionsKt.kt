/*
 * Splits on the exact separator ", ", so "a, b,c" gives [a, b,c].
 */
package com.galnedex.wallet.interactors

internal fun String.toListExperiments() = split(", ").toList()
