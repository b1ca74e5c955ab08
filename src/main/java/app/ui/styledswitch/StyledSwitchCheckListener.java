/*
 * Adapts a radio group's selection change into a boolean callback on the styled switch.
 */
package app.ui.styledswitch;

import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch;

public final class StyledSwitchCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final StyledSwitch styledSwitch;

    public StyledSwitchCheckListener(StyledSwitch styledSwitch) {
        this.styledSwitch = styledSwitch;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the one fixed button id counts as checked. Any other id counts as unchecked,
        // including -1 when the group is cleared.
        boolean checked = checkedId == 2131363201;
        Function1 listener = this.styledSwitch.onCheckedChangeListener;
        // The callback is optional, so with none set the change is dropped. The field is read on
        // each event, so a callback assigned later takes effect.
        if (listener != null) {
            listener.invoke(Boolean.valueOf(checked));
        }
    }
}
