package ru.ralvodex.friendsclub.domain.shop.shoppingcart

/**
 * Declares no members, so callers need QuantityChangerImpl itself to convert or change quantities.
 */
interface QuantityChanger {

}
