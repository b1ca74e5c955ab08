package ru.ralvodex.friendsclub.domain.entities.profile

/**
 * Zero balance as text with two decimal places, private to this file.
 */
private const val BALANCE_ZERO = "0.00"
