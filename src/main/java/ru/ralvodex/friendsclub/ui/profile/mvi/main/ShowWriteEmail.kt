/*
 * Data-free singleton ScreenAction; equality is identity because it holds no fields.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowWriteEmail : ScreenAction()
