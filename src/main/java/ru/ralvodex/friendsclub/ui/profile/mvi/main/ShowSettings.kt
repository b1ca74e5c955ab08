/*
 * Payload-free singleton action, so every dispatch shares one ShowSettings instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowSettings : ScreenAction()
