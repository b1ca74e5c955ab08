/*
 * Data-free singleton ScreenAction for going back; every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

object BackPressed : ScreenAction()
