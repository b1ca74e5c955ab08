/*
 * Declares a Toothpick module that itself binds nothing.
 */
package ru.ralvodex.friendsclub.domain.launch.di

import toothpick.config.Module

class DomainLaunchModule: Module()
