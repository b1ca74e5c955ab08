/*
 * Kotlin one-argument callback for a text input field whose argument type depends on the variant.
 * Variants 0 and 2 expect a Suggestion and call handleInputSuggestionPicked; 1 and any other value
 * expect a String and call handleInputTextChanged. Each branch returns Unit.
 */
package k7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion;

public final class UpReadSuggestionHandler implements Function1 {
    public final int variant;
    public final UpReadEpoxyController controller;
    public final UpReadScreen.Field.TextField field;

    public UpReadSuggestionHandler(UpReadEpoxyController upReadEpoxyController, UpReadScreen.Field.TextField textField, int variant) {
        this.variant = variant;
        this.controller = upReadEpoxyController;
        this.field = textField;
    }

    @Override
    public final Object invoke(Object obj) {
        // The caller must pass the type that matches the variant; for example, variant 2 given a
        // String, or variant 4 given a Suggestion, throws ClassCastException at the cast.
        switch (this.variant){
            case 0:
                UpReadEpoxyController.Companion.handleInputSuggestionPicked(this.controller, this.field, (Suggestion) obj);
                return Unit.INSTANCE;
            case 1:
                UpReadEpoxyController.Companion.handleInputTextChanged(this.controller, this.field, (String) obj);
                return Unit.INSTANCE;
            case 2:
                UpReadEpoxyController.Companion.handleInputSuggestionPicked(this.controller, this.field, (Suggestion) obj);
                return Unit.INSTANCE;
            default:
                UpReadEpoxyController.Companion.handleInputTextChanged(this.controller, this.field, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
