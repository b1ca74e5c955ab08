/*
 * ScreenAction carrying an integer id; as a data class, equal ids compare equal.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

data class OnBannerClick(val id: Int) : ScreenAction()
