/*
 * Defines the state and view contract of the profile input screen. ViewState is the full rendered
 * state: two name fields with optional error text, birthday, gender, whether sending is allowed,
 * and LCE states for the save and the initial load. EpoxyListState keeps only the form fields,
 * with a single inputEnabled flag in place of the LCE states. View renders ViewState and exposes
 * each user input as an Observable stream.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.profile.Gender

class ProfileInputScreen {

    data class ViewState(
        val firstNameParams: NameParams,
        val secondNameParams: NameParams,
        val birthday: LocalDate?,
        val birthdayIsEditable: Boolean,
        val gender: Gender?,
        val isAllowSend: Boolean,
        val saveState: LceStateGeneric<*, *>,
        val initState: LceStateGeneric<*, *>,
        val onboardingState: Int?
    )

    data class NameParams(
        val name: String?,
        val errorText: String?
    )

    data class EpoxyListState(
        val firstNameParams: NameParams,
        val secondNameParams: NameParams,
        val birthday: LocalDate?,
        val birthdayIsEditable: Boolean,
        val gender: Gender?,
        val inputEnabled: Boolean
    )

    interface View : MviView<ViewState> {
        val firstNameChanges: Observable<String>
        val secondNameChanges: Observable<String>
        val birthdayChanges: Observable<LocalDate>
        val genderChanges: Observable<Gender>
        /**
         * Emits a Boolean, unlike the other Unit clicks, matching ProfileInputSkip's
         * toolbarLabelClicked flag.
         */
        val toolbarSkipClicks: Observable<Boolean>
        val toolbarSaveClicks: Observable<Unit>
        val toolbarErrorDismissClicks: Observable<Unit>
    }
}
