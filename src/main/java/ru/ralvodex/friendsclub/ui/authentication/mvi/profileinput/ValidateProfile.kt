/*
 * Data-free singleton action asking for the entered profile to be validated.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

object ValidateProfile : ScreenAction()
