/*
 * Holds a nullable SendMessageController reference, which stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

class ViewStateDiffDispatcher {

    var controller: SendMessageController? = null
}
