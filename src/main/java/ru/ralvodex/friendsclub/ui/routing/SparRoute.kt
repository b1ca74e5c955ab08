package ru.ralvodex.friendsclub.ui.routing

/**
 * Always adds a slash, so "a" becomes "/a" and "/a" becomes "//a".
 */
fun String.prependSlash(): String = "/" + this
