/*
 * Parcelable navigation key holding a cheque id and an evaluation flag.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ChequeKey(val chequeId: String, val evaluation: Boolean) : ScreenKey() {

    /**
     * Each call returns a new controller instance.
     */
    override fun createController(): Controller = ChequeController()
}
