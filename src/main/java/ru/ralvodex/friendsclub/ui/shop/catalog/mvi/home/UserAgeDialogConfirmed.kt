/*
 * Action carrying the confirmed birthday, which is always present, and a profile that may be null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UserAgeDialogConfirmed(
    val profile: Profile?,
    val birthday: LocalDate
) : ScreenAction()
