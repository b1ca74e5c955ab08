/*
 * Pairs a picture's number with an optional URL that may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

data class Picture(val number: Int, val url: String?)
