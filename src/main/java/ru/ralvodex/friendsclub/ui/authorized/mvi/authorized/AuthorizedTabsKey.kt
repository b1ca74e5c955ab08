/*
 * Parcelable screen key that carries the tab to show first; its controller reads the tab back
 * through getScreenKey and passes it as the presenter's initTab.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab

@Parcelize
class AuthorizedTabsKey(val tab: AuthorizedTab) : ScreenKey() {
  override fun createController(): Controller = AuthorizedTabsController()
}
