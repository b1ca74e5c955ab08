/*
 * Holds a DorsaNiaController; reading it before it is assigned throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

class ViewStateDiffDispatcher {
  lateinit var controller: DorsaNiaController
}
