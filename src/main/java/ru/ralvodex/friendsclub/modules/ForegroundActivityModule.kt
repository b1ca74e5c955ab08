/*
 * Declares a Toothpick Module subclass that registers no bindings as written.
 */
package ru.ralvodex.friendsclub.modules

import toothpick.config.Module

class ForegroundActivityModule : Module()
