/*
 * Payload-free singleton action; every dispatch reuses this one ShowCheckPrice instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowCheckPrice : ScreenAction()
