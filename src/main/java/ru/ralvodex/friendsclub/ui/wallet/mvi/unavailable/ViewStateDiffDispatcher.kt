/*
 * Has no members; render uses it only as a with-receiver.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

class ViewStateDiffDispatcher {

}
