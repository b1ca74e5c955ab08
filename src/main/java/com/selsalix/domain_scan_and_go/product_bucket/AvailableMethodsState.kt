/*
 * Returns State.availableMethods through a non-null assertion, which throws on null, so callers
 * should first filter with AvailableMethodsPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.Method

class AvailableMethodsState :
    Function1<DraneVanScreenModelImpl.State, LceStateGeneric<List<Method>, Throwable>> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<List<Method>, Throwable> {
        return state.availableMethods!!
    }
}
