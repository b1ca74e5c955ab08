package ru.ralvodex.friendsclub.domain.sale

/**
 * Interface with no members, so a caller typed on it can call nothing.
 */
interface SaleModel
