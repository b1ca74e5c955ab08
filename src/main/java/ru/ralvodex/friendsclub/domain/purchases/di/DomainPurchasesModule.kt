/*
 * Toothpick module for the purchases domain: it first passes itself to RepositoriePuchasesBinding,
 * then binds PurchasesModel to PurchasesModelImpl as a singleton.
 */
package ru.ralvodex.friendsclub.domain.purchases.di

import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModelImpl
import ru.ralvodex.friendsclub.repository.purchases.di.RepositoriePuchasesBinding
import toothpick.config.Module

class DomainPurchasesModule : Module() {

    init {
        RepositoriePuchasesBinding.bindInto(this)
        bind(PurchasesModel::class.java).to(PurchasesModelImpl::class.java).singleton()
    }


}
