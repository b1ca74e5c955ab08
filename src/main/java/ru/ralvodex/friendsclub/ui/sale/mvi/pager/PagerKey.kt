/*
 * A parcelable screen key that carries the showAll flag and creates a new PagerController, which
 * reads the flag to choose its fallback page.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import android.annotation.SuppressLint
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@SuppressLint("ParcelCreator")
@Parcelize
class PagerKey(val showAll: Boolean) : ScreenKey() {
    override fun createController(): Controller = PagerController()
}
