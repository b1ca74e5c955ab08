/*
 * Toothpick module for order history that declares no bindings.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory.di

import toothpick.config.Module

class OrderHistoryModule : Module() {

}
