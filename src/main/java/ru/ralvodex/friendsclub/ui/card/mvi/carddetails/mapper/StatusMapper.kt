package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper

/**
 * Declares no members, so callers holding this type can call nothing on it.
 */
interface StatusMapper {
}
