package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Key of the screen shown once the identification form is committed; it carries no data.
 */
@Parcelize
class SelvaNexKey : ScreenKey() {
    override fun createController(): Controller {
        return SelvaNexController()
    }
}
