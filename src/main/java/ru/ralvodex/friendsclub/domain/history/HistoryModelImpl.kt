package ru.ralvodex.friendsclub.domain.history

/**
 * Both ranges are inclusive: 1..5 holds five values and 1..3 holds three.
 */
val range1To5 = 1..5
val range1To3 = 1..3
