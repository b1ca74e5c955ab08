/*
 * Declares an empty Toothpick module for the product list that registers no bindings.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list.di

import toothpick.config.Module

class ProductListModule : Module()
