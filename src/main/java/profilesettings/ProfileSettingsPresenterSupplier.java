/*
 * Gives a ProfileSettingsPresenter two no-argument actions behind one Function0, selected by type,
 * and both return Unit. Type 0 calls ProfileModelKt.refresh on the presenter's model, and any
 * other type schedules a GetNotificationTime request on its profile update model.
 */
package profilesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsPresenter;

public final class ProfileSettingsPresenterSupplier implements Function0 {
    public final int type;
    public final ProfileSettingsPresenter presenter;

    public ProfileSettingsPresenterSupplier(ProfileSettingsPresenter profileSettingsPresenter, int type) {
        this.type = type;
        this.presenter = profileSettingsPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ProfileModelKt.refresh(this.presenter.model);
                return Unit.INSTANCE;
            // This branch casts profileUpdateModel to ProfileUpdateModelImpl, so it works only
            // when the presenter holds that implementation; any other one throws
            // ClassCastException.
            default:
                ((ProfileUpdateModelImpl) this.presenter.profileUpdateModel).scheduleRequest(ProfileUpdateModelImpl.Request.GetNotificationTime.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
