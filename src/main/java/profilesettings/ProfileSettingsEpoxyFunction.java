/*
 * Acts as a one-argument Kotlin callback that pairs the incoming value with an event code, pushes
 * the pair to the ProfileSettingsEpoxyController's eventRelay, and returns Unit. The type chosen
 * at construction sets both the code and the class the argument is cast to.
 */
package profilesettings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

import ru.ralvodex.friendsclub.domain.entities.profile.Gender;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsEpoxyController;

public final class ProfileSettingsEpoxyFunction implements Function1 {
    public final int type;
    public final ProfileSettingsEpoxyController controller;

    public ProfileSettingsEpoxyFunction(ProfileSettingsEpoxyController profileSettingsEpoxyController, int type) {
        this.type = type;
        this.controller = profileSettingsEpoxyController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Types 0 and 1 expect a String with codes 1000 and 1001, type 2 a Gender with 1003, type
        // 3 a LocalDate with 1002, and others a String with 1004. An argument of another class
        // throws ClassCastException before anything is sent, while null passes the cast and is
        // sent as is.
        switch (this.type) {
            case 0:
                this.controller.eventRelay.accept(new Pair<>(1000, (String) obj));
                return Unit.INSTANCE;
            case 1:
                this.controller.eventRelay.accept(new Pair<>(1001, (String) obj));
                return Unit.INSTANCE;
            case 2:
                this.controller.eventRelay.accept(new Pair<>(1003, (Gender) obj));
                return Unit.INSTANCE;
            case 3:
                this.controller.eventRelay.accept(new Pair<>(1002, (LocalDate) obj));
                return Unit.INSTANCE;
            default:
                this.controller.eventRelay.accept(new Pair<>(1004, (String) obj));
                return Unit.INSTANCE;
        }
    }
}
