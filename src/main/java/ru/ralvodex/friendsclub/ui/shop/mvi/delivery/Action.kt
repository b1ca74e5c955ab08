/*
 * Sealed root for delivery actions; subclasses must share this package and module.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

sealed class Action
