/*
 * Declares a Toothpick module with no bindings, so installing it adds nothing.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor.di

import toothpick.config.Module

class UpreadInterceptorModule constructor() : Module()
