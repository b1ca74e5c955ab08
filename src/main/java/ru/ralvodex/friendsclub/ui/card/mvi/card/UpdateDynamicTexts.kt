/*
 * UpdateDynamicTexts is a payload-free singleton action, so every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object UpdateDynamicTexts : ScreenAction()
