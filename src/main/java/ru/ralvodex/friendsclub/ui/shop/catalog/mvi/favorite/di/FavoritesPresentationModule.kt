/*
 * Toothpick module whose body declares no bindings.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.di

import toothpick.config.Module

class FavoritesPresentationModule : Module()
