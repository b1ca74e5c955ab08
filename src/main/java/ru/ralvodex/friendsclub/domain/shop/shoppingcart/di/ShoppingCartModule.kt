/*
 * Toothpick module that declares no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.di

import toothpick.config.Module

class ShoppingCartModule : Module()
