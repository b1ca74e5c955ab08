/*
 * Data-free singleton ScreenAction for attaching the card; every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

object AttachCard : ScreenAction()
