/*
 * A data-free ScreenAction object; it has a single shared instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ClearBannerUrl : ScreenAction()
