/*
 * Toothpick module for order detail that declares no bindings of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail.di

import toothpick.config.Module

class OrderDetailDomainModule : Module()
