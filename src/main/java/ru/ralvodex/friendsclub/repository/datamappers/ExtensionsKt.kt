/*
 * Formats a string as two four-character segments joined by a space; null stays null.
 */
package ru.ralvodex.friendsclub.repository.datamappers

private val firstRange = 4..7
private val secondRange = 8..11

// Joins characters 4..7 and 8..11 with a space
fun String?.formatSegments(): String? =
    this?.let {
        // The ranges are inclusive, so "0000111122223333" gives "1111 2222"; a string shorter than
        // 12 characters throws.
        val first = it.substring(firstRange)
        val second = it.substring(secondRange)
        "$first $second"
    }
