/*
 * A class whose only member is the ShopSelectPresenter passed to its constructor.
 */
package com.selsalix.ui_price_checker

class ActionsReducer(val presenter: ShopSelectPresenter)
