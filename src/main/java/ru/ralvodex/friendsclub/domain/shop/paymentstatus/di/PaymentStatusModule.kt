/*
 * Sets up Toothpick bindings for payment status: the order repository bindings are added first,
 * then PaymentStatusModel resolves to one shared PaymentStatusModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus.di

import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModel
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesOrderBindings
import toothpick.config.Module

class PaymentStatusModule : Module() {

    init {
        RepositoriesOrderBindings.bindInto(this)
        bind(PaymentStatusModel::class.java)
            .to(PaymentStatusModelImpl::class.java)
            .singleton()
    }

}
