/*
 * Action carrying template load state, with any LceStateGeneric type arguments accepted.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class TemplatesFetched(val templates: LceStateGeneric<*, *>) : ScreenAction()
