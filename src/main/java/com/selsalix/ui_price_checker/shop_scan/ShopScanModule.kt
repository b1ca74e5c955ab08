/*
 * An empty Toothpick module; it declares no bindings of its own.
 */
package com.selsalix.ui_price_checker.shop_scan

import toothpick.config.Module

class ShopScanModule : Module()
