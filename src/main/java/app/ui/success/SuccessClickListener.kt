/*
 * Handles clicks on the success screen: action 0 shows the registration hint as a dialog, and any
 * other value goes back through the controller's activity.
 */
package app.ui.success

import android.view.View
import android.widget.Button
import app.ui.clicklisteners.DispatchingClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.shared.accounts.success.SuccessController

class SuccessClickListener(val controller: SuccessController, val action: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // No parent is passed, so the hint layout is inflated on its own before being set as the
        // dialog's view.
        val dialog = controller.activity!!.layoutInflater.inflate(R.layout.hint_register, null)
        val builder = MaterialAlertDialogBuilder(controller.activity!!)
            .setView(dialog)
            .create()
        // The dialog is created before this line so the listener on the got_it button, with action
        // 5, can be given that same dialog.
        dialog.findViewById<Button>(R.id.got_it)!!.setOnClickListener(DispatchingClickListener(builder, 5))
        builder.show()
      }
      else -> controller.activity!!.onBackPressed()
    }
  }
}
