/*
 * Declares a Toothpick module subclass whose body adds no bindings of its own.
 */
package ru.ralvodex.friendsclub.lib.downloadmanager.di

import toothpick.config.Module

class LibDownloadManagerModule : Module()
