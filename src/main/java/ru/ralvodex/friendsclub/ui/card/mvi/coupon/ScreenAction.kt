/*
 * Sealed base for coupon screen actions, so subclasses stay within this package.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

sealed class ScreenAction
