/*
 * Declares an empty interface for order creation, with no members to implement.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

interface OrderCreationModel
