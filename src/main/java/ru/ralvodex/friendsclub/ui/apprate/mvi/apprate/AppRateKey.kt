/*
 * A field-less parcelable screen key whose createController builds a new AppRateController on
 * every call.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AppRateKey : ScreenKey() {
    override fun createController(): Controller = AppRateController()
}
