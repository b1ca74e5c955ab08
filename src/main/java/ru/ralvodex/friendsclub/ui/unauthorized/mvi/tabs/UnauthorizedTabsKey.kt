/*
 * Parcelable screen key whose factory method builds a new UnauthorizedTabsController on each call.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class UnauthorizedTabsKey : ScreenKey() {
    override fun createController(): Controller = UnauthorizedTabsController()
}
