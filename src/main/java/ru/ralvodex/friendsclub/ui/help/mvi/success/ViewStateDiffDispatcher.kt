/*
 * Has no members; SuccessController keeps one instance of it.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

class ViewStateDiffDispatcher {

}
