/*
 * Empty Toothpick module with no bindings, for the product filter screen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.di

import toothpick.config.Module

class ProductFilterPresentationModule : Module()
