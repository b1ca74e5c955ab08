/*
 * The sealed root of these screen actions. All of its subclasses shown here live in this package,
 * so a when over ScreenAction that names each subclass needs no else branch.
 */
package com.selsalix.ui_price_checker

sealed class ScreenAction
