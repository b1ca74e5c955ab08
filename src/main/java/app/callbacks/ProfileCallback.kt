/*
 * Schedules one background request on a presenter's models when invoked as a no-argument function,
 * with kind picking which request. Kind 0 fetches banners of type OTHER, kind 1 refreshes the
 * token unless a config flag is set, and any other kind requests experiments.
 */
package app.callbacks

import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.friendsclub.domain.banners.BannerRequestType
import ru.ralvodex.friendsclub.domain.banners.BannersModelImpl
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfilePresenter

class ProfileCallback(
        private val presenter: ProfilePresenter,
        private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            1 -> {
                // When this flag is enabled, kind 1 schedules nothing.
                if (!AppConfigField.isSecondFlagEnabled)
                    (presenter.profileModel as ProfileModelImpl).scheduleRequest(ProfileModelImpl.Request.RefreshToken)
            }
            0 -> (presenter.modelBanners as BannersModelImpl).scheduleRequest(
                BannersModelImpl.Request.FetchBanners(BannerRequestType.OTHER)
            )
            else -> (presenter.rProcModel as RProcModelImpl).scheduleRequest(RProcModelImpl.Request.GetExperiments)
        }
    }
}
