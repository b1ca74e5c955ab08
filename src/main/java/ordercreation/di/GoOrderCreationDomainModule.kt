/*
 * An empty Toothpick dependency module that declares no bindings.
 */
package ordercreation.di

import toothpick.config.Module

class GoOrderCreationDomainModule : Module()
