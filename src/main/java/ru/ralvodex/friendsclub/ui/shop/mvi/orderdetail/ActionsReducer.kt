/*
 * Keeps an OrderDetailPresenter given at construction; it declares no methods of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class ActionsReducer(val presenter: OrderDetailPresenter)
