package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Has no fields. Every key creates a new DorsaNiaController.
 */
@Parcelize
class DorsaNiaKey : ScreenKey() {
    override fun createController(): Controller {
        return DorsaNiaController()
    }
}
