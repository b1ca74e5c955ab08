/*
 * Holds the stub screen's state, a link text that is null by default.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

interface StubScreen {

    data class ViewState(val link: String? = null)
}
