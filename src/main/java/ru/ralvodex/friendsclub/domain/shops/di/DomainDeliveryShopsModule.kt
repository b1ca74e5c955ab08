/*
 * Empty Toothpick module: it declares no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shops.di

import toothpick.config.Module

class DomainDeliveryShopsModule : Module()
