package app.listeners

import android.view.View
import ru.ralvodex.friendsclub.ui.core.utils.openCustomTab
import ru.ralvodex.friendsclub.ui.help.mvi.success.SuccessController

/**
 * Click handler of the success screen, selected by [index]: 0 and 1 go back, others open the program page.
 */
class SuccessClickListener(val controller: SuccessController, val index: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        // Indices 0 and 1 do the same thing. The activity!! call throws NullPointerException when
        // the controller has no activity.
        when(index){0-> controller.activity!!.onBackPressed()
 1-> controller.activity!!.onBackPressed()
 else->controller.activity!!.openCustomTab("https://program-site.example/about-program"
)}
    }
}
