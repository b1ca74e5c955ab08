/*
 * Toothpick module with no bindings of its own, so installing it adds nothing to a scope.
 */
package ru.ralvodex.friendsclub.domain.sale.di

import toothpick.config.Module

class WeeklyCatalogModule : Module()
