/*
 * Declares a Toothpick module that adds no bindings at all.
 */
package ru.ralvodex.friendsclub.domain.wallet.di

import toothpick.config.Module

class DomainUpreadModule : Module() {

}
