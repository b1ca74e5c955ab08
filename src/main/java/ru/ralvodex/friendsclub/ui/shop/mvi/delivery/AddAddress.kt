/*
 * Argument-free singleton action, so every dispatch reuses one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object AddAddress : Action()
