/*
 * An empty dependency module that the shop selection screen fills through `bindInto` calls.
 */
package com.selsalix.ui_price_checker.shop_select

import toothpick.config.Module

class ShopSelectModule: Module()
