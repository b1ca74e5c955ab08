package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * Turns the profile, the stored majority answer and the age-verification flag into the age
 * validation state the catalog screens gate alcohol categories with.
 */
interface UserProfileAndMajorityToUiTransformer {
  fun transform(
    profile: Profile?,
    isUserMajorityDialogConfirmed: UserMajority,
    hasProfile: Boolean
  ): UserAgeValidationState
}
