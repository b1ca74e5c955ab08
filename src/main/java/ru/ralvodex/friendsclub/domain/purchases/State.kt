package ru.ralvodex.friendsclub.domain.purchases

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * bannerWasShown defaults to null, which is not the same value as an explicit false.
 */
data class State(
    val list: LceStateGeneric<*, *>?,
    val templates: LceStateGeneric<*, *>?,
    val bannerWasShown: Boolean? = null
)
