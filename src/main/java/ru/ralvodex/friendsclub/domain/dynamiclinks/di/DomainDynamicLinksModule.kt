/*
 * Empty Toothpick module with no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.dynamiclinks.di

import toothpick.config.Module

class DomainDynamicLinksModule : Module()
