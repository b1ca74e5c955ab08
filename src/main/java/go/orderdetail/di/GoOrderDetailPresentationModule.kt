/*
 * Declares a Toothpick module that adds no bindings of its own.
 */
package go.orderdetail.di

import toothpick.config.Module

class GoOrderDetailPresentationModule() : Module()
