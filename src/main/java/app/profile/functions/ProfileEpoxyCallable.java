package app.profile.functions;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileEpoxyController;

/**
 * Deferred profile-list action. Invoke returns whatever the chosen controller handler returns.
 */
public final class ProfileEpoxyCallable implements Function0 {
    public final int type;
    public final ProfileEpoxyController controller;

    public ProfileEpoxyCallable(ProfileEpoxyController profileEpoxyController, int i) {
        this.type = i;
        this.controller = profileEpoxyController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            // 0 is attach card, 1 is call and 2 is about app. Any other value, even out of range,
            // runs the exit handler.
            case 0:
                return ProfileEpoxyController.onAttachCardClick(this.controller);
            case 1:
                return ProfileEpoxyController.onCallClick(this.controller);
            case 2:
                return ProfileEpoxyController.onAboutAppClick(this.controller);
            default:
                return ProfileEpoxyController.onExitClick(this.controller);
        }
    }
}
