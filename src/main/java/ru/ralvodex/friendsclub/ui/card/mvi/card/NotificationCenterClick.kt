/*
 * NotificationCenterClick is a payload-free singleton action, so one shared instance serves every
 * dispatch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object NotificationCenterClick : ScreenAction()
