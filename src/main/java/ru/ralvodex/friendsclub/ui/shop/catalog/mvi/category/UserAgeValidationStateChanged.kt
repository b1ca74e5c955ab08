/*
 * Wraps a UserAgeValidationState in a ScreenAction so that a change in it can be dispatched like
 * any other action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

data class UserAgeValidationStateChanged(
  val userAgeValidationState: UserAgeValidationState
) : ScreenAction()
