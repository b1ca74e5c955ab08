/*
 * Checked-change listener for one radio option inside a radio group field. Each toggle forwards
 * the controller, the group, the option, the button and its new checked state to
 * UpReadEpoxyController.Companion.handleRadioGroupChecked.
 */
package k7;

import android.widget.CompoundButton;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;

public final class RadioFieldCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UpReadEpoxyController controller;
    public final UpReadScreen.Field.RadioGroupField groupField;
    public final UpReadScreen.Field.RadioField radioField;

    public RadioFieldCheckListener(UpReadEpoxyController upReadEpoxyController, UpReadScreen.Field.RadioGroupField radioGroupField, UpReadScreen.Field.RadioField radioField) {
        this.controller = upReadEpoxyController;
        this.groupField = radioGroupField;
        this.radioField = radioField;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fires for both checking and unchecking, and isChecked is passed unchanged, so the
        // handler receives both transitions.
        UpReadEpoxyController.Companion.handleRadioGroupChecked(this.controller, this.groupField, this.radioField, compoundButton, isChecked);
    }
}
