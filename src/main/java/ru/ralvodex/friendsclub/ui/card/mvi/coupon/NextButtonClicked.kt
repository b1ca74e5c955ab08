/*
 * Singleton ScreenAction with no payload, signalling a next-button click.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

object NextButtonClicked : ScreenAction()
