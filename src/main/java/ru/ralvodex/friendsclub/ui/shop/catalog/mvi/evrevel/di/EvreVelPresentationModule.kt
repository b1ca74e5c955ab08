/*
 * Toothpick module that binds three transformer interfaces for the EvreVel presentation layer to
 * their implementations. Each binding is a singleton, so every injection in the scope where this
 * module is installed gets the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.di

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformerImpl
import toothpick.config.Module

class EvreVelPresentationModule : Module() {
  init {
    // The quantity and age transformers come from the home list and alcohol packages, so this
    // screen reuses their implementations.
    bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java).singleton()
    bind(EvreVelTransformer::class.java).to(EvreVelTransformerImpl::class.java).singleton()
    bind(UserProfileAndMajorityToUiTransformer::class.java).to(UserProfileAndMajorityToUiTransformerImpl::class.java).singleton()
  }
}
