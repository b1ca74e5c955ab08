/*
 * Declares a Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions.di

import toothpick.config.Module

class ReplacementOptionsModule : Module()
