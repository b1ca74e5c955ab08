/*
 * An empty Toothpick module, so installing it in a scope adds no bindings.
 */
package ru.ralvodex.friendsclub.domain.keyboard.di

import toothpick.config.Module

class DomainKeyboardModule : Module()
