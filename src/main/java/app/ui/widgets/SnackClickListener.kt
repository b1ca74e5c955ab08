/*
 * Forwards a click to onSnackAction with the stored type and text. If either is null, the click
 * throws.
 */
package app.ui.widgets

import android.view.View

import ru.ralvodex.friendsclub.domain.entities.wallet.Snack

class SnackClickListener(
    val onSnackAction: (Snack.SnackParams.Type, String) -> Unit,
    val type: Snack.SnackParams.Type?,
    val text: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        onSnackAction.invoke(type!!, text!!)
    }
}
