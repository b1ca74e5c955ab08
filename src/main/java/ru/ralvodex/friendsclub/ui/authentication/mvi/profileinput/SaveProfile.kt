/*
 * Data-free singleton action that requests saving the entered profile fields.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

object SaveProfile : ScreenAction()
