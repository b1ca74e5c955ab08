/*
 * Holds a late-initialised InformationMessageController reference; reading it before it is
 * assigned throws.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

class ViewStateDiffDispatcher {
	lateinit var controller: InformationMessageController
}
