/*
 * Root of the closed set of order history actions declared here.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

sealed class Action
