/*
 * Declares an empty Toothpick module that has no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.di

import toothpick.config.Module

class SubCategoryModule : Module()
