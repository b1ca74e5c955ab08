/*
 * Declares an empty Toothpick module with no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main.di

import toothpick.config.Module

class ProductCardMainModule : Module()
