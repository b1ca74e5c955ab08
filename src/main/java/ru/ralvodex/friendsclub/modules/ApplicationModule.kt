/*
 * Declares a Toothpick module subclass whose body configures no bindings itself.
 */
package ru.ralvodex.friendsclub.modules

import toothpick.config.Module

class ApplicationModule : Module()
