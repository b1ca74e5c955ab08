/*
 * A Toothpick module for the sub-category presentation layer, with no bindings of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.di

import toothpick.config.Module

class SubCategoryPresentationModule : Module()
