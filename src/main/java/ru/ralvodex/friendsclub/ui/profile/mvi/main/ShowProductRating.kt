/*
 * Payload-free singleton ScreenAction, so one shared instance serves every dispatch.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowProductRating : ScreenAction()
