/*
 * A one-argument function that forwards a profile field value into the profile input epoxy
 * controller's event relay as a pair of a code and that value. Ids 0 and 1 expect a String, id 2 a
 * LocalDate and any other id a Gender.
 */
package app.profileinput.listeners;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

import ru.ralvodex.friendsclub.domain.entities.profile.Gender;
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputEpoxyController;

public final class ProfileInputEpoxyCallback implements Function1 {

    // Selects which profile field change this shared callback forwards.
    public final int id;
    public final ProfileInputEpoxyController controller;

    public ProfileInputEpoxyCallback(ProfileInputEpoxyController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        if (i == 0) {
            this.controller.getEventRelay().accept(new Pair<>(0, (String) obj));
            return Unit.INSTANCE;
        }
        if (i == 1) {
            this.controller.getEventRelay().accept(new Pair<>(1, (String) obj));
            return Unit.INSTANCE;
        }
        if (i == 2) {
            this.controller.getEventRelay().accept(new Pair<>(2, (LocalDate) obj));
            return Unit.INSTANCE;
        }
        // This branch sends code 3 whatever the id, so an id of 7 still sends 3. A value of the
        // wrong type throws ClassCastException before anything is sent.
        this.controller.getEventRelay().accept(new Pair<>(3, (Gender) obj));
        return Unit.INSTANCE;
    }
}
