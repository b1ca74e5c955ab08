package ru.ralvodex.friendsclub.domain.shop.go

/**
 * Marker interface with no members; it declares no operations itself.
 */
interface GoOrderHistoryModel
