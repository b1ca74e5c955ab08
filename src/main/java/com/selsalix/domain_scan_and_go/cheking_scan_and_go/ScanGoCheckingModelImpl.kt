package com.selsalix.domain_scan_and_go.cheking_scan_and_go

import com.selsalix.repository_scan_and_go.checking_scan_and_go.ScanGoCheckingRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import persistence.calsalio.scan_and_go_checking.ScanGoCheckingPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

/**
 * The injected repository must be a ScanGoCheckingRepositoryImpl whose persistence and preferences
 * are the concrete Impl classes cast below, or both methods throw ClassCastException.
 */
class ScanGoCheckingModelImpl @Inject constructor(
    private val checkingRepository: ScanGoCheckingRepository
) : ScanGoCheckingModel {

    // Scan & Go counts as enabled while nothing has been stored yet
    override fun observeFendeMex(): Observable<Boolean> = Observable.just(
        (((checkingRepository as ScanGoCheckingRepositoryImpl).persistence as ScanGoCheckingPersistenceImpl)
            .preferences as AndroidAppPreferencesImpl)
            .getBooleanOrNull("IS_SCAN_AND_GO") ?: true
    )

    /**
     * Writes the key observeFendeMex reads, but existing subscribers see no change:
     * Observable.just reads the value once, when observeFendeMex is called.
     */
    override fun setFendeMex(value: Boolean) {
        (((checkingRepository as ScanGoCheckingRepositoryImpl).persistence as ScanGoCheckingPersistenceImpl)
            .preferences as AndroidAppPreferencesImpl)
            .putBoolean("IS_SCAN_AND_GO", value)
    }
}
