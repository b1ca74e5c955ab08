/*
 * Data-free singleton action, so every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object RefreshProfile : ScreenAction()
