/*
 * Builds WalletRepositoryImpl for Toothpick by looking up all eight constructor dependencies in
 * the scope it receives and passing them by position. Every annotation flag returns false, so the
 * repository is unscoped and is not shared as a singleton.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx

import db.AppDatabase

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence

import toothpick.Factory
import toothpick.Scope

class WalletRepositoryImpl__Factory : Factory<WalletRepositoryImpl> {

	override fun createInstance(scope: Scope): WalletRepositoryImpl {
		// getTargetScope returns the incoming scope unchanged, so every dependency is resolved
		// from the caller's scope.
		val targetScope = getTargetScope(scope)

		val param1 = targetScope.getInstance(WalletRx::class.java)

		val param2 = targetScope.getInstance(AppSchedulers::class.java)

		val param3 = targetScope.getInstance(MessagingTokenPersistence::class.java)

		val param4 = targetScope.getInstance(WalletPhonePersistence::class.java)

		val param5 = targetScope.getInstance(AppDatabase::class.java)

		val param6 = targetScope.getInstance(SparApiGate::class.java)

		val param7 = targetScope.getInstance(ConfigApp::class.java)

		val param8 = targetScope.getInstance(CardPersistence::class.java)

		// The arguments are positional and each has a distinct type, so reordering the constructor
		// without updating these lookups fails to compile rather than wiring the wrong object.
		return WalletRepositoryImpl(param1, param2, param3, param4, param5, param6, param7, param8)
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
