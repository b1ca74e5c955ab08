/*
 * Stateless singleton Action that holds no fields, so all uses are equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object NewsErrorClear: Action()
