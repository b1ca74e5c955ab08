/*
 * Spaces a string every four characters: "123456789" gives "1234 5678 9".
 */
package ru.ralvodex.base.ui.core.util

fun String.splitIntoGroupsOfFour() = replace("(.{4})".toRegex(), "$0 ").trim()
