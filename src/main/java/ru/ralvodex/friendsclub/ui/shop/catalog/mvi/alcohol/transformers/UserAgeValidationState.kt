package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

/**
 * What the age check allows for alcohol: an adult goes ahead, a minor is stopped, and an unknown
 * age asks either to confirm it or to fill in the profile birthday.
 * Declaration order fixes the ordinals that the presenters branch on.
 */
enum class UserAgeValidationState {
  Adult,
  Minor,
  AgeVerificationRequired,
  ProfileBirthdayUpdateRequired
}
