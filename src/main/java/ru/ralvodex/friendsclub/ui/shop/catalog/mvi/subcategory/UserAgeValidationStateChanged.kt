/*
 * A screen action that carries a new user age validation state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

data class UserAgeValidationStateChanged(val userAgeValidationState: UserAgeValidationState) : ScreenAction()
