/*
 * Registers the storage layer with a Toothpick module, mapping each preference store, persistence
 * interface and database type to the class or provider that supplies it. bindInto only records
 * these mappings. The implementations are built later, when something asks the scope for one, and
 * their generated factories then pull their own dependencies, such as AppPreferences, from that
 * same scope. Every binding here is singleton-scoped, so all injection points in a scope share one
 * instance and any relay or cached state it holds. The three databases are the only types supplied
 * through providers rather than constructed directly.
 */
package ru.ralvodex.friendsclub.data.storage.di

import db.AppDatabase
import persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistence
import persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistenceImpl
import persistence.calsalio.scan_and_go_checking.ScanGoCheckingPersistence
import persistence.calsalio.scan_and_go_checking.ScanGoCheckingPersistenceImpl
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.storage.db.AppDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurshaseListPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletBankAccountPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletBankAccountPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnboardingPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnoardingPersistanceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import toothpick.config.Module

/**
 * Has no state of its own; bindInto can be called on any Module and only adds bindings to it.
 */
object DataSourceStorageBindings : ToothpickModuleBindings {
    /**
     * No instance is created while binding, so a binding can come before or after the bindings its
     * implementation needs. For example, CardPersistenceImpl asks for AppPreferences when it is
     * created, not when it is bound.
     */
    override fun bindInto(module: Module) {
        // CardPersistenceImpl casts AppPreferences to AndroidAppPreferencesImpl in loadCard and
        // saveCard. If AppPreferences is bound to any other class, those casts throw
        // ClassCastException as soon as the card persistence is constructed.
        module.bind(AppPreferences::class.java).to(AndroidAppPreferencesImpl::class.java).singleton()
        module.bind(SecuredAppPreferences::class.java).to(SecuredAppPreferencesImpl::class.java).singleton()
        // singleton() makes the scope keep the first instance it builds and hand that same object
        // to every later request. This is what lets separate classes share one relay, such as
        // cardRelay or phoneRelay.
        module.bind(SessionPersistence::class.java).to(SessionPersistenceImpl::class.java).singleton()
        module.bind(TempTokenPersistence::class.java).to(TempTokenPersistenceImpl::class.java).singleton()
        module.bind(StoriesInMemoryPersistence::class.java).to(StoriesInMemoryPersistenceImpl::class.java).singleton()
        // AuthenticationPhonePersistenceImpl keeps the phone only in phoneRelay, in memory, and
        // never writes it to preferences. The shared instance is what lets one class accept a
        // phone and another read it.
        module.bind(AuthenticationPhonePersistence::class.java).to(AuthenticationPhonePersistenceImpl::class.java).singleton()
        // CardPersistenceImpl reads the stored card when it is constructed, so with this binding
        // that read happens once per scope. Later changes reach subscribers only through saveCard
        // pushing into cardRelay.
        module.bind(CardPersistence::class.java).to(CardPersistenceImpl::class.java).singleton()
        // The implementation bound here comes from the preferences package, not from persistence
        // like the interface.
        module.bind(HistoryFilterPersistence::class.java).to(HistoryFilterPersistenceImpl::class.java).singleton()
        module.bind(UserStatePersistence::class.java).to(UserStatePersistenceImpl::class.java).singleton()
        module.bind(PushPersistence::class.java).to(PushPersistenceImpl::class.java).singleton()
        module.bind(LaunchPersistence::class.java).to(LaunchPersistenceImpl::class.java).singleton()
        module.bind(PermissionsPersistence::class.java).to(PermissionsPersistenceImpl::class.java).singleton()
        module.bind(PurshaseListPersistence::class.java).to(PurchaseListPersistenceImpl::class.java).singleton()
        // With toProvider plus providesSingleton, the provider is asked for a database once and
        // that result is reused for every later request. The same holds for the next two database
        // bindings.
        module.bind(AppDatabase::class.java).toProvider(AppDatabaseProvider::class.java).providesSingleton()
        module.bind(DynamicTextDatabase::class.java).toProvider(DynamicTextDatabaseProvider::class.java).providesSingleton()
        module.bind(ShopDatabase::class.java).toProvider(ShopDatabaseProvider::class.java).providesSingleton()
        module.bind(OnboardingPersistence::class.java).to(OnboardingPersistenceImpl::class.java).singleton()
        module.bind(OverloadPersistence::class.java).to(OverloadPersistenceImpl::class.java).singleton()
        module.bind(AccountPersistence::class.java).to(AccountPersistenceImpl::class.java).singleton()
        // DeliveryInitialRequestPersistenceImpl only holds a relay that starts at false. Because
        // it is shared, a value one class accepts is what every other injectee reads next.
        module.bind(DeliveryInitialRequestPersistence::class.java).to(DeliveryInitialRequestPersistenceImpl::class.java).singleton()
        module.bind(UserMajorityPersistence::class.java).to(UserMajorityPersistenceImpl::class.java).singleton()
        module.bind(EMailChecksPersistence::class.java).to(EMailChecksPersistenceImpl::class.java).singleton()
        module.bind(TicketPromoPersistence::class.java).to(TicketPromoPersistenceImpl::class.java).singleton()
        module.bind(WalletBankAccountPersistence::class.java).to(WalletBankAccountPersistenceImpl::class.java).singleton()
        module.bind(WalletPhonePersistence::class.java).to(WalletPhonePersistenceImpl::class.java).singleton()
        module.bind(WalletNeedUpdatePersistence::class.java).to(WalletNeedUpdatePersistenceImpl::class.java).singleton()
        module.bind(WalletInfoPersistence::class.java).to(WalletInfoPersistenceImpl::class.java).singleton()
        // BiometricSettingsPersistenceImpl receives AppPreferences from the scope when created, so
        // it gets the same AndroidAppPreferencesImpl instance as CardPersistenceImpl.
        module.bind(BiometricSettingsPersistence::class.java).to(BiometricSettingsPersistenceImpl::class.java).singleton()
        module.bind(MarketPlacePersistence::class.java).to(MarketPlacePersistenceImpl::class.java).singleton()
        module.bind(InstallReferrerPersistence::class.java).to(InstallReferrerPersistenceImpl::class.java).singleton()
        module.bind(DynamicTextsPersistence::class.java).to(DynamicTextsPersistenceImpl::class.java).singleton()
        module.bind(PersonalPromotionsPersistence::class.java).to(PersonalPromotionsPersistenceImpl::class.java).singleton()
        module.bind(ExperimentsPersistence::class.java).to(ExperimentsPersistenceImpl::class.java).singleton()
        module.bind(LastTokenUpdateVersionPersistence::class.java).to(LastTokenUpdateVersionPersistenceImpl::class.java).singleton()
        module.bind(ShownStoriesPersistence::class.java).to(ShownStoriesPersistenceImpl::class.java).singleton()
        module.bind(ScanGoOnboardingPersistence::class.java).to(ScanGoOnoardingPersistanceImpl::class.java).singleton()
        // This binding and the next take their types from the persistence.calsalio packages rather
        // than ru.ralvodex.friendsclub.data.storage, so moving those classes means changing the
        // imports above.
        module.bind(ScanGoDraneVanInfoPersistence::class.java).to(ScanGoDraneVanInfoPersistenceImpl::class.java).singleton()
        module.bind(ScanGoCheckingPersistence::class.java).to(ScanGoCheckingPersistenceImpl::class.java).singleton()

    }
}
