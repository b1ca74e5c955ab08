/*
 * Builds WalletSettingsRepositoryImpl for Toothpick from six dependencies looked up in the scope
 * it receives and passed in constructor order.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx

import db.AppDatabase

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence

import toothpick.Factory
import toothpick.Scope

class WalletSettingsRepositoryImpl__Factory : Factory<WalletSettingsRepositoryImpl> {

	override fun createInstance(scope: Scope): WalletSettingsRepositoryImpl {
		// The target scope is the given scope itself, so the lookups below never switch to another
		// scope.
		val targetScope = getTargetScope(scope)

		val param1 = targetScope.getInstance(WalletRx::class.java)

		val param2 = targetScope.getInstance(AppSchedulers::class.java)

		val param3 = targetScope.getInstance(WalletNeedUpdatePersistence::class.java)

		val param4 = targetScope.getInstance(WalletInfoPersistence::class.java)

		val param5 = targetScope.getInstance(WalletPhonePersistence::class.java)

		val param6 = targetScope.getInstance(AppDatabase::class.java)

		// The arguments are positional, so param1 to param6 must follow the constructor's
		// parameter order.
		return WalletSettingsRepositoryImpl(param1, param2, param3, param4, param5, param6)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Every flag from here down returns false, so Toothpick keeps no cached instance, and each
	 * injection gets a new object from createInstance.
	 */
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
