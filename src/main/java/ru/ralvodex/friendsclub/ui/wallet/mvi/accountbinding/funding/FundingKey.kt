/*
 * Parcelable key for the funding screen. It opens a FundingController, whose DI bindings copy this
 * bank and funding info into FundingScreen.Params.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo

@Parcelize
class FundingKey(val bank: Bank, val fundingInfo: FundingInfo) : ScreenKey() {
    override fun createController(): Controller = FundingController()
}
