package go.orderdetail

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProcessPayButtonClickedCommand1(
    val presenter: GoOrderDetailPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (router as ConductorAppRouter).routeTo(SparRoute.GoOrderDetail(params.orderId, false)).invoke()
            ProfileModel.updateProfile(profileModel, 3)
        }
        return null
    }
}
