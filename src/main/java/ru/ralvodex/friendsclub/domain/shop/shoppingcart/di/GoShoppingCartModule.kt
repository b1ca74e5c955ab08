/*
 * Toothpick module with no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.di

import toothpick.config.Module

class GoShoppingCartModule : Module()
