/*
 * Shared constants for display modes, account states, event code prefixes, sale types, favourite
 * actions, card number layout and external app identifiers.
 */
package ru.ralvodex.friendsclub.domain.entities

const val SHOW_NONE = 0x00
const val SHOW_SHORT = 0x01
const val SHOW_LONG = 0xFF

const val ACCOUNT_STATE_SINGLE = "SINGLE"
const val ACCOUNT_STATE_SHARED = "SHARED"

const val EVENT_PREFIX_CARDS = 2200

const val EVENT_PREFIX_INVITATIONS = 1000

const val EVENT_PREFIX_NOTIFICATIONS = 2000

const val EVENT_PREFIX_SHARED_ACCOUNT = 2100

const val SALE_TYPE_NORMAL = 1
const val SALE_TYPE_PERSONAL = 2

const val FAVOURITE_ACTION_ADD = 1
const val FAVOURITE_ACTION_REMOVE = 2

const val SPAR_CARD_PREFIX = "2900"
/**
 * Equals the 4-character prefix plus 8 user digits plus one check digit, as checked by both
 * card-number helpers.
 */
const val CARD_NUMBER_FULL_LENGTH = 13
const val CARD_NUMBER_USER_LENGTH = 8
const val CARD_NUMBER_DIGIT_GROUP_LENGTH = 4

/** Play Store page of the app */
const val MARKET_URL = "market://details?id=com.example.app"

const val CHROME_PACKAGE = "com.android.chrome"
