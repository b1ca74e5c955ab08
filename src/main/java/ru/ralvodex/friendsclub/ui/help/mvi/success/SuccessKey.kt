/*
 * Parcelable screen key; each call to createController builds a new SuccessController with no
 * arguments.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SuccessKey : ScreenKey() {

    override fun createController(): Controller {
        return SuccessController()
    }
}
