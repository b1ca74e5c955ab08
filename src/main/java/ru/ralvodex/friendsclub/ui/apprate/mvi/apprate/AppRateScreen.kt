/*
 * Defines the screen's contract. The view exposes the back and more-button click streams that the
 * presenter maps to navigation actions. ViewState holds the rendered data, and all of its fields
 * are nullable so the initial state can be empty.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

object AppRateScreen {
    interface View : MviView<ViewState> {
        val backClicks: Observable<Unit>
        val moreButtonClicks: Observable<Unit>
    }

    data class ViewState(
        val level: String?,
        val activeBalance: String?,
        val error: Throwable? = null,
        val levelExternal: ProfileInfo.LevelExternal?,
        val lastMonthDiscount: Int?,
        val lastMonthBonus: Int?,
        val sex: Gender?
    )
}
