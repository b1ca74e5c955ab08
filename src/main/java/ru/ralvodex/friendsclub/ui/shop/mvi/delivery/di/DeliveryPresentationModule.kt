/*
 * Toothpick Module subclass whose body declares no bindings of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery.di

import toothpick.config.Module

class DeliveryPresentationModule : Module() {
}
