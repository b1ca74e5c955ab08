/*
 * Returns State.token through a non-null assertion that throws on null, so pair it with
 * TokenPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric

class TokenState : (DraneVanScreenModelImpl.State) -> LceStateGeneric<String, Throwable> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<String, Throwable> {
        return state.token!!
    }
}
