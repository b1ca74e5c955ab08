/*
 * Screen action carrying a UserAgeValidationState; equal states make equal actions.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

data class UserAgeValidationStateChanged(
    val state: UserAgeValidationState
) : ScreenAction()
