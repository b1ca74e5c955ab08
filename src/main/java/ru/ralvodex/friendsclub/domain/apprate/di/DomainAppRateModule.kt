/*
 * Declares an empty Toothpick module for the app-rate domain, binding nothing.
 */
package ru.ralvodex.friendsclub.domain.apprate.di

import toothpick.config.Module

class DomainAppRateModule : Module()
