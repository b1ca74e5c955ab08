package app.accountsettings.listeners

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.UpdateAccountState
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.UpdateSelfLimits

// Mode 0 maps to an account state update, any other mode to a self limits update.
class LceStateMapper(val presenter: AccountSettingsPresenter, val mode: Int) : (LceStateGeneric<*, *>) -> Any {
    /**
     * Both branches pass the state on as is (the presenter's actions take the Throwable error), and
     * only the wrapper type follows mode. The return type is Any so one class serves both updates.
     */
    override fun invoke(lceState: LceStateGeneric<*, *>): Any {
        return when (mode) {
            0 -> UpdateAccountState(lceState as LceStateGeneric<*, Throwable>)
            else -> UpdateSelfLimits(lceState as LceStateGeneric<*, Throwable>)
        }
    }

}
