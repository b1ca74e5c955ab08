/*
 * Empty Toothpick module that adds no bindings of its own.
 */
package com.selsalix.domain_scan_and_go.product_screen.di

import toothpick.config.Module

class ProductScreenDomainModule : Module()
