/*
 * Turns a presenter and an integer variant into a no-argument callback that queues requests on the
 * presenter's models. Variant 0 queues a popup fetch on the launch model, then three requests on
 * the notifications model. Every other variant queues only an update check on the launch model,
 * and invoke returns Unit on both paths.
 */
package app.ui.popups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl;
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModelImpl;
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsPresenter;

public final class AuthorizedTabsPresenterAction implements Function0 {
    /**
     * Chooses the branch in invoke, and only 0 is special, so variants 1 and 7 both lead to the
     * update check.
     */
    public final int variant;
    public final AuthorizedTabsPresenter presenter;

    public AuthorizedTabsPresenterAction(AuthorizedTabsPresenter authorizedTabsPresenter, int variant) {
        this.variant = variant;
        this.presenter = authorizedTabsPresenter;
    }

    @Override
    public final Object invoke() {
        LaunchModelImpl launchModelImpl;
        ReactiveModel notificationsModel;
        int i = this.variant;
        if (i == 0) {
            AuthorizedTabsPresenter authorizedTabsPresenter = this.presenter;
            ((LaunchModelImpl) authorizedTabsPresenter.launchModel).scheduleRequest(LaunchModelImpl.Request.FetchPopup.INSTANCE);
            // The field is cast to NotificationsModelImpl, so it must hold that class at run time.
            // Otherwise a ClassCastException is thrown after the launch request above is already
            // queued, and none of the notification requests is queued.
            notificationsModel = (NotificationsModelImpl) authorizedTabsPresenter.notificationsModel;
            notificationsModel.scheduleRequest(NotificationsModelImpl.Request.SendAuthTime.INSTANCE);
            notificationsModel.scheduleRequest(NotificationsModelImpl.Request.SendPushToken.INSTANCE);
            notificationsModel.scheduleRequest(NotificationsModelImpl.Request.SendPushSetting.INSTANCE);
        } else {
            launchModelImpl = (LaunchModelImpl) this.presenter.launchModel;
            launchModelImpl.scheduleRequest(LaunchModelImpl.Request.CheckUpdate.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
