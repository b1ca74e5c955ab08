package ru.ralvodex.friendsclub.data

import toothpick.config.Module

/**
 * Toothpick module that declares no bindings of its own.
 */
class DataSourcesModule : Module()
