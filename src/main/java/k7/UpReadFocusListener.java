/*
 * Focus listener used by two screens, with its two Object fields cast according to the variant.
 * Variant 0 treats them as an UpReadEpoxyController and a TextField and forwards the focus change
 * to handleInputFocusChanged. Any other variant treats them as a DeliveryContactController and a
 * MaskedTextChangedListener and sets or clears the phone input hint.
 */
package k7;

import android.view.View;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerDeliveryContactBinding;
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;

public final class UpReadFocusListener implements View.OnFocusChangeListener {
    public final int variant;
    /**
     * Untyped so that one class can hold either pairing; a pairing that does not match the variant
     * throws ClassCastException on the first focus change.
     */
    public final Object first;
    public final Object second;

    public UpReadFocusListener(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant){
            case 0:
                UpReadEpoxyController.Companion.handleInputFocusChanged((UpReadEpoxyController) this.first, (UpReadScreen.Field.TextField) this.second, view, hasFocus);
                return;
            default:
                {
                    DeliveryContactController controller = (DeliveryContactController) this.first;
                    MaskedTextChangedListener listener = (MaskedTextChangedListener) this.second;
                    // The mask text is shown as a hint only while the field has focus.
                    ((ControllerDeliveryContactBinding) controller.getViewBinding()).deliveryContactControllerPhoneInput.setHint(hasFocus ? listener.placeholder() : null);
                    return;
                }
        }
    }
}
