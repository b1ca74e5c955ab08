/*
 * Action that wraps deeplink data for the stub screen's reducer.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val link: DeeplinkData
) : ScreenAction()
