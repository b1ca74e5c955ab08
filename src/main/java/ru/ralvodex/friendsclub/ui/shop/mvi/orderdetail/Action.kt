/*
 * Sealed base type for every order-detail action, so a when over its subclasses needs no else
 * branch.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

sealed class Action
