/*
 * Declares a top-level string constant for the account state SINGLE.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

const val USER_ACCOUNT_STATE_SINGLE = "SINGLE"
