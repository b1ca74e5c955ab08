/*
 * An empty Toothpick module that declares no bindings of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.di

import toothpick.config.Module

class OrdersHistoryPresentationModule() : Module()
