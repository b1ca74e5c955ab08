/*
 * Chooses the mapping by index: 0 wraps a notification list state in UpdateState, 1 ignores its
 * input and returns the presenter's removalRelay filtered by an ActionHandler, and any other index
 * localizes a state's Throwable error with the resourceReader.
 */
package app.notificationcenter

import app.actions3.ActionMapper
import app.bindings.ActionHandler
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.UpdateState

/**
 * Maps states or deeplinks of the notification center, selected by [index].
 */
class NotificationCenterStateMapper(val presenter: NotificationCenterPresenter, val index: Int):(Any) -> Any {
    override fun invoke(state: Any): Any {
        return when(index){0-> UpdateState(state as LceState<List<INotification>>
)
 // Each call returns a new filtered Observable over the same relay.
 1->this.presenter.removalRelay.filter(ActionHandler(ActionMapper(15), 16))
 else->(state as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)}
    }
}
