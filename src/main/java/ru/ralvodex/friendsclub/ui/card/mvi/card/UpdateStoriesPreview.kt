/*
 * Screen action carrying a stories loading state with any type arguments.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

 data class UpdateStoriesPreview(
    val storiesState: LceStateGeneric<*, *>
) : ScreenAction()
