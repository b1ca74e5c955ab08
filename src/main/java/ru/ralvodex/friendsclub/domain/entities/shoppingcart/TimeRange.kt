/*
 * Pairs a start and an end kept as plain strings, with no format checked here.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class TimeRange(val start: String, val end: String)
