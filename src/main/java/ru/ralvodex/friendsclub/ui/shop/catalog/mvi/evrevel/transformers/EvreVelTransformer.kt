package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers

/**
 * Declares no members. `toUiItem` is only on the implementation, so callers must hold
 * `EvreVelTransformerImpl`.
 */
interface EvreVelTransformer
