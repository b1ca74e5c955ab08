/*
 * An empty Toothpick module that declares no bindings.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.di

import toothpick.config.Module

class CategoryPresentationModule : Module() {
}
