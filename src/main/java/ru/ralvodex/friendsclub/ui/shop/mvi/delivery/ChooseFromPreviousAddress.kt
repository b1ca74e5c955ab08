/*
 * Argument-free singleton action that carries no per-dispatch data.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object ChooseFromPreviousAddress : Action()
