/*
 * Parcelable screen key that creates a new ShopsFilterController on every `createController` call.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopsFilterKey : ScreenKey() {
    override fun createController(): Controller {
        return ShopsFilterController()
    }
}
