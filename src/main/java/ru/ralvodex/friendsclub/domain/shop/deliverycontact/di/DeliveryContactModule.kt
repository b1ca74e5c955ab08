/*
 * Empty Toothpick module: it declares no bindings, so installing it adds none.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact.di

import toothpick.config.Module

class DeliveryContactModule : Module()
