/*
 * Action carrying the new UserAgeValidationState, a type defined in the alcohol transformers
 * package.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

data class UserAgeValidationStateChanged(val userAgeValidationState: UserAgeValidationState) : ScreenAction()
