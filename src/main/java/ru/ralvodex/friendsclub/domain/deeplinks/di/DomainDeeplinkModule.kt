/*
 * Empty Toothpick module with no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.deeplinks.di

import toothpick.config.Module

class DomainDeeplinkModule : Module()
