/*
 * Maps a nullable Int replacement code to an event label by comparing it with the
 * ReplacementOptionType codes; for example, 33066 gives confirm_by_phone_change, while null or
 * unmatched values hit else.
 */
@file:JvmName("ReplacementOptionKt")

package ru.ralvodex.friendsclub.domain.entities.shoppingcart

fun Int?.toEvent() : String = when(this) {
    ReplacementOptionType.NO_CHANGE.type -> "no_change_remove_goods"
    ReplacementOptionType.CONFIRM_BY_PHONE_NO_CHANGE.type -> "confirm_by_phone_remove_goods"
    ReplacementOptionType.CONFIRM_BY_PHONE_CHANGE.type -> "confirm_by_phone_change"
    ReplacementOptionType.CHANGE.type -> "change"
    else -> ""
}
