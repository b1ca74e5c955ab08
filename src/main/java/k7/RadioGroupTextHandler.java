/*
 * Kotlin one-argument callback that takes text for a radio option. Depending on the variant, it
 * passes the text with the controller, group field and radio field to one of two
 * UpReadEpoxyController.Companion handlers. It returns Unit, as a Unit-returning Kotlin lambda
 * does.
 */
package k7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;

public final class RadioGroupTextHandler implements Function1 {
    public final int variant;
    public final UpReadEpoxyController controller;
    public final UpReadScreen.Field.RadioGroupField groupField;
    public final UpReadScreen.Field.RadioField radioField;

    public RadioGroupTextHandler(UpReadEpoxyController upReadEpoxyController, UpReadScreen.Field.RadioGroupField radioGroupField, UpReadScreen.Field.RadioField radioField, int variant) {
        this.variant = variant;
        this.controller = upReadEpoxyController;
        this.groupField = radioGroupField;
        this.radioField = radioField;
    }

    @Override
    public final Object invoke(Object text) {
        // Variant 0 calls handleRadioGroupTextConfirmed; any other value, such as 1, calls
        // handleRadioFieldTextConfirmed.
        switch (this.variant){
            case 0:
                // The cast accepts only a String or null; any other argument type throws
                // ClassCastException before the handler runs.
                UpReadEpoxyController.Companion.handleRadioGroupTextConfirmed(this.controller, this.groupField, this.radioField, (String) text);
                return Unit.INSTANCE;
            default:
                UpReadEpoxyController.Companion.handleRadioFieldTextConfirmed(this.controller, this.groupField, this.radioField, (String) text);
                return Unit.INSTANCE;
        }
    }
}
