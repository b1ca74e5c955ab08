/*
 * Compile-time string keys; the STORIES and FUNDING values differ from their constant names.
 */
@file:JvmName("ExperimentExtKt")

package ru.ralvodex.friendsclub.domain.entities.wallet

const val QR_4x4 = "QR_4x4"
const val STORIES = "SHOW_USER_STORIES"
const val BONUS_CHANGE = "BONUS_CHANGE"
const val FUNDING = "BANK_LINK_FUNDING"
