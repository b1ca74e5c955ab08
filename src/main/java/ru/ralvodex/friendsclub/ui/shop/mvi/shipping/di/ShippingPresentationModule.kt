/*
 * Internal Toothpick Module subclass whose body declares no bindings.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.di

import toothpick.config.Module

internal class ShippingPresentationModule : Module()
