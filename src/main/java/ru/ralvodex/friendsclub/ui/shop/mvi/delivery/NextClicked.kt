package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

/**
 * Payload-free Action, declared as a single shared object instance.
 */
object NextClicked: Action()
