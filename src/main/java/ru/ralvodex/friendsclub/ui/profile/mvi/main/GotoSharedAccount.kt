/*
 * A data-free ScreenAction singleton; each use shares the same object.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object GotoSharedAccount : ScreenAction()
