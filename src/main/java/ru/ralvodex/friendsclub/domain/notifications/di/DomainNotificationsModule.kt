/*
 * An empty Toothpick module that declares no bindings at all.
 */
package ru.ralvodex.friendsclub.domain.notifications.di

import toothpick.config.Module

class DomainNotificationsModule : Module() {
}
