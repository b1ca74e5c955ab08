/*
 * Works out whether alcohol may be shown, from the stored majority answer and the profile
 * birthday. The birthday, when present, decides over the stored answer. It returns one of four
 * states: Adult, Minor, a request to fill in the profile birthday, or a request to verify age. The
 * transformer keeps no state, so each call depends only on its arguments and today's date.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

import javax.inject.Inject

import org.threeten.bp.LocalDate

import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

class UserProfileAndMajorityToUiTransformerImpl @Inject constructor(

) : UserProfileAndMajorityToUiTransformer {

  override fun transform(
    profile: Profile?,
    isUserMajorityDialogConfirmed: UserMajority,
    hasProfile: Boolean
  ): UserAgeValidationState {

    val today = LocalDate.now()
    // The age counts only full years. Take someone whose year difference is 18 and whose birthday
    // is still three months away: the check finds the birthday in the future, so the age drops to
    // 17. A 29 February birthday counts as passed on 28 February in non-leap years, because
    // plusYears moves to the last valid day.
    var profileAgeInYears: Int? = null
    val userBirthday = profile?.birthday

    if (profile != null && userBirthday != null) {
      profileAgeInYears = today.year - userBirthday.year
      val passedBirthdayThisYear = userBirthday.plusYears(profileAgeInYears.toLong()) <= today
      if (!passedBirthdayThisYear) profileAgeInYears--
    }


    // Null means the user has not answered. It stays null only when the profile gives no birthday
    // either.
    var isAdult: Boolean? = when (isUserMajorityDialogConfirmed) {
      UserMajority.ADULT -> true
      UserMajority.MINOR -> false
      UserMajority.EMPTY -> null
    }

    // Profile should override any other age confirmation
    if (profileAgeInYears != null) {
      // A profile age decides over a stored answer. A stored MINOR with a profile age of 20 still
      // gives Adult.
      isAdult = profileAgeInYears >= 18
    }

    // When there is no answer, hasProfile picks the request. A profile without a birthday needs a
    // birthday update, and no profile needs age verification. A known false always gives Minor,
    // whatever hasProfile says.
    val result = when {
      isAdult == true -> UserAgeValidationState.Adult
      isAdult == null && hasProfile -> UserAgeValidationState.ProfileBirthdayUpdateRequired
      isAdult == null && !hasProfile -> UserAgeValidationState.AgeVerificationRequired
      else -> UserAgeValidationState.Minor
    }
    return result
  }


}
