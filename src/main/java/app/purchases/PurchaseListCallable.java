/*
 * Loads the stored purchase list when called, reading it from the repository's persistence after
 * casting that to PurchaseListPersistenceImpl.
 */
package app.purchases;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl;
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl;

public final class PurchaseListCallable implements Callable {

    public final PurchasesRepositoryImpl repository;
    public final int kind;

    public PurchaseListCallable(PurchasesRepositoryImpl repositoryImpl, int id) {
        this.kind = id;
        this.repository = repositoryImpl;
    }

    @Override
    public final Object call() {
        // Both branches do the same load, so kind does not change the result. A persistence of any
        // other type fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                return ((PurchaseListPersistenceImpl) this.repository.getPersistence()).loadPurchases();
            default:
                return ((PurchaseListPersistenceImpl) this.repository.getPersistence()).loadPurchases();
        }
    }
}
