package ru.ralvodex.friendsclub.domain.shop.orderhistory

/**
 * Declares no members, so implementing it requires no methods.
 */
interface OrderHistoryModel
