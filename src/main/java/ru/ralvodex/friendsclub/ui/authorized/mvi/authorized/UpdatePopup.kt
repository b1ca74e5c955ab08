/*
 * An action carrying a non-null MiddlewarePopup, unlike the nullable popup field in ViewState.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup

data class UpdatePopup(val popup: MiddlewarePopup) : ScreenAction()
