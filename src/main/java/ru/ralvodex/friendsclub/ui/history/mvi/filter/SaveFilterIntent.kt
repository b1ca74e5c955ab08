/*
 * A payload-free action that toSaveFilterIntent creates for each save event.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal class SaveFilterIntent : ScreenAction()
