/*
 * Declares an empty Toothpick module for the authentication domain, binding nothing.
 */
package ru.ralvodex.friendsclub.domain.authentication.di

import toothpick.config.Module

class DomainAuthenticationModule : Module()
