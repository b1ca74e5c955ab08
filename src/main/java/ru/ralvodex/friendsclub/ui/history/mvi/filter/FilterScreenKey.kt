/*
 * A parcelable navigation key that carries a FilterType and builds a new FilterController on each
 * request.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType

@Parcelize
class FilterScreenKey(val type: FilterType) : ScreenKey() {
    override fun createController(): Controller = FilterController()
}
