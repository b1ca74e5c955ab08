/*
 * An empty Toothpick module that adds no bindings to any scope.
 */
package com.selsalix.repository_scan_and_go.payment.di

import toothpick.config.Module

class PaymentDomainRepositoryModule : Module()
