/*
 * Parses a string like "a=1&b=2" into the map {a=1, b=2}. A null input gives an empty map.
 */
@file:JvmName("ParametersExtensionKt")

package ru.ralvodex.friendsclub.ui.wallet.mvi.utils

fun String?.parseParameters(): Map<String, String> =
    this?.split(*charArrayOf('&'))
        ?.associate {
            // A segment without "=" maps to itself, so "flag" becomes flag=flag. If a key repeats,
            // the last value wins.
            val parts = it.split(*charArrayOf('='))
            parts.first() to parts.last()
        } ?: emptyMap()
