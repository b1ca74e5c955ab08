/*
 * Domain contract exposing the Scan & Go first-open flag as an Observable.
 */
package com.selsalix.domain_scan_and_go.onboarding

import io.reactivex.Observable

interface ScanGoOnboardingModel {

    fun observeFirstOpen(): Observable<Boolean>
}
