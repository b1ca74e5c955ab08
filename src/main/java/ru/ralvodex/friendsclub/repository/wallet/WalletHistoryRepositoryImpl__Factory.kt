/*
 * Builds WalletHistoryRepositoryImpl for Toothpick by resolving its wallet client and schedulers
 * from the scope it receives, in constructor parameter order. Every annotation flag returns false,
 * so Toothpick treats the class as unscoped, and each createInstance call constructs a new
 * repository.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx

import ru.ralvodex.base.core.util.AppSchedulers

import toothpick.Factory
import toothpick.Scope

class WalletHistoryRepositoryImpl__Factory : Factory<WalletHistoryRepositoryImpl> {

	override fun createInstance(scope: Scope): WalletHistoryRepositoryImpl {
		val targetScope = getTargetScope(scope)

		val param1 = targetScope.getInstance(WalletRx::class.java)

		val param2 = targetScope.getInstance(AppSchedulers::class.java)

		return WalletHistoryRepositoryImpl(param1, param2)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
