package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

/**
 * Marker type for UserProfileAndMajorityToUiTransformerImpl; it declares no members.
 */
interface UserProfileAndMajorityToUiTransformer {

}
