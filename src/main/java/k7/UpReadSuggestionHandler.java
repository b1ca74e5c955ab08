package k7;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen$Field;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion;

/**
 * One-argument callback bound to a text field; the argument type it accepts depends on variant.
 */
public final class UpReadSuggestionHandler implements Function1 {
    public final int variant;
    public final UpReadEpoxyController controller;
    public final UpReadScreen$Field.TextField field;

    public UpReadSuggestionHandler(UpReadEpoxyController upReadEpoxyController, UpReadScreen$Field.TextField textField, int i) {
        this.variant = i;
        this.controller = upReadEpoxyController;
        this.field = textField;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 2 cast the argument to Suggestion, while 1 and any other value cast it to
        // String. A mismatched argument throws ClassCastException, and the result is returned as
        // is.
        switch (this.variant){
            case 0:
                return UpReadEpoxyController.onSuggestionClick(this.controller, this.field, (Suggestion) obj);
            case 1:
                return UpReadEpoxyController.onTextChanged(this.controller, this.field, (String) obj);
            case 2:
                return UpReadEpoxyController.onSuggestionSelected(this.controller, this.field, (Suggestion) obj);
            default:
                return UpReadEpoxyController.onTextEntered(this.controller, this.field, (String) obj);
        }
    }
}
