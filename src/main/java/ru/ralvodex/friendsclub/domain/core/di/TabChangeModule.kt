package ru.ralvodex.friendsclub.domain.core.di

import toothpick.config.Module

/**
 * Empty Toothpick module: installing it adds no bindings.
 */
class TabChangeModule : Module()
