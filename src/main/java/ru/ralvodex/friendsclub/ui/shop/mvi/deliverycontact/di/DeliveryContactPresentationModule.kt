/*
 * An empty Toothpick module with no bindings, so installing it adds nothing to a scope.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.di

import toothpick.config.Module

class DeliveryContactPresentationModule : Module()
