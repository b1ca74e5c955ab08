/*
 * Keeps only the digits and plus signs of a phone string, so "+7 (900) 1" becomes "+79001"; null
 * gives an empty string.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

fun String?.phoneDigits(): String =
  "[0-9+]".toRegex().findAll(this ?: "").map { it.value }.joinToString("")
