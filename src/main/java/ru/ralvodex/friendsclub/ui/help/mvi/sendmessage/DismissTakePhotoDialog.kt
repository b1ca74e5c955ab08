/*
 * Singleton screen action with no payload, for dismissing the take-photo dialog.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

object DismissTakePhotoDialog : ScreenAction()
