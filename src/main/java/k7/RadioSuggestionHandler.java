/*
 * Kotlin one-argument callback that receives a Suggestion for a radio field and hands it, with the
 * controller and field, to a handler chosen by the variant, then returns Unit.
 */
package k7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion;

public final class RadioSuggestionHandler implements Function1 {
    public final int variant;
    public final UpReadEpoxyController controller;
    public final UpReadScreen.Field.RadioField field;

    public RadioSuggestionHandler(UpReadEpoxyController upReadEpoxyController, UpReadScreen.Field.RadioField radioField, int variant) {
        this.variant = variant;
        this.controller = upReadEpoxyController;
        this.field = radioField;
    }

    @Override
    public final Object invoke(Object suggestion) {
        // 0 routes to handleRadioSuggestionPicked; every other value routes to
        // handleRadioFieldSuggestionSelected.
        switch (this.variant){
            case 0:
                // An argument other than a Suggestion or null fails the cast with
                // ClassCastException.
                UpReadEpoxyController.Companion.handleRadioSuggestionPicked(this.controller, this.field, (Suggestion) suggestion);
                return Unit.INSTANCE;
            default:
                UpReadEpoxyController.Companion.handleRadioFieldSuggestionSelected(this.controller, this.field, (Suggestion) suggestion);
                return Unit.INSTANCE;
        }
    }
}
