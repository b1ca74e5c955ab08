/*
 * Declares an empty Toothpick module that adds no bindings to a scope.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.di

import toothpick.config.Module

class AddressSearchPresentationModule : Module()
