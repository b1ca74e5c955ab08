/*
 * ScreenAction with no data, declared as an object, so one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object GotoSharedAccountMore : ScreenAction()
