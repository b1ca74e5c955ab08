/*
 * Routes one dialog button click to an action picked by type, with observer cast to whatever that
 * type expects. The actions are reload or deferred callbacks, pushing an event into a controller's
 * relay, dismissing a picker dialog, finishing the hosting activity, or going back. The listener
 * keeps no state beyond its two fields, so one class serves many dialogs. If type and observer do
 * not match, a ClassCastException is thrown at click time.
 */
package app.ui.dismiss

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import app.mvi.actions.DeferredAction
import app.mvi.callbacks.ControllerAction
import app.profile.gender.GenderSelectedAction
import app.rx.adapters2.ReloadAction2
import app.relay.RelayEvents
import app.shoppingcart.handlers.ShoppingCartDeferredAction
import com.journeyapps.barcodescanner.CaptureManager
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputController
import ru.ralvodex.friendsclub.ui.core.common.SparDatePickerDialog
import ru.ralvodex.friendsclub.ui.core.common.SparTimePickerDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController

class DialogButtonClickListener(@JvmField val observer: Any, @JvmField val type: Int) : DialogInterface.OnClickListener {

    // type selects what observer is and what a click does
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val action = observer as ReloadAction2
                // Only this branch allows a null dialog, and it dismisses the dialog before the
                // reload runs.
                if (dialog != null) {
                    dialog.dismiss()
                }
                action.invoke()
            }
            1, 2, 3 -> (observer as DeferredAction).invoke()
            // Branches 4, 5 and 14 each push Unit into the controller's events relay under the
            // numeric key written in the call.
            4 -> RelayEvents.accept(1, Unit, (observer as ProfileController).events)
            5 -> RelayEvents.accept(1023, Unit, (observer as AccountBindingController).events)
            // CaptureManager keeps its activity private: the dialog's own context leads to it
            6 -> {
                observer as CaptureManager
                var context = (dialog as Dialog).context
                while (context !is Activity) context = (context as ContextWrapper).baseContext
                context.finish()
            }
            7 -> (observer as SparDatePickerDialog).dismiss()
            // which is used as an ordinal: item 0 selects the first declared Gender, and a which
            // at or past the enum's size throws.
            8 -> (observer as GenderSelectedAction).invoke(Gender.values()[which])
            9 -> (observer as SparTimePickerDialog).dismiss()
            10, 11, 12 -> (observer as () -> Any?).invoke()
            13 -> (observer as ShoppingCartDeferredAction).invoke()
            // Every type above 14, and any negative type, falls through to else. That branch needs
            // the controller's activity to be attached, because of the !! check.
            14 -> RelayEvents.accept(1, Unit, (observer as PasswordInputController).events)
            else -> (observer as SendMessageController).activity!!.onBackPressed()
        }
    }

}
