package app.mapping2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import app.dispatch2.SwitchFunction;
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;

/**
 * Serves as both an Rx Function and a Predicate. The index decides which method applies and what
 * concrete type function must have.
 */
public final class MiddlewareFunctionPredicate implements Function, Predicate {

    public MiddlewareFunctionPredicate(Function1 function, int index) {
        super();
        this.function = function;
        this.index = index;
    }

    @Override
    public Object apply(Object authState) {
        // apply handles 0–3, 5–8, 10, 12–14, 16, 18–21 and 23–27. Any other value, including the
        // test-only indexes, reaches mapCouponInfo. Each branch casts function, so an index paired
        // with the wrong function type throws ClassCastException.
        switch (this.index) {
            case 0:
                return MiddlewareServerImpl.mapAuthorized((MiddlewareTicketFunction) function, authState);
            case 1:
                return MiddlewareServerImpl.mapPurchases((MiddlewareQueryFunction) function, authState);
            case 2:
                return MiddlewareServerImpl.mapCheque((MiddlewareQueryFunction) function, authState);
            case 3:
                return MiddlewareServerImpl.mapApplyTicket((SwitchFunction) function, authState);
            case 5:
                return MiddlewareServerImpl.mapProfileLevels((MiddlewareAuthFunction) function, authState);
            case 6:
                return MiddlewareServerImpl.mapProfileStatus((MiddlewareAuthFunction) function, authState);
            case 7:
                return MiddlewareServerImpl.mapPurchaseHistory((MiddlewareAuthFunction) function, authState);
            case 8:
                return MiddlewareServerImpl.mapPurchaseHistoryOffline((MiddlewareAuthFunction) function, authState);
            case 10:
                return MiddlewareServerImpl.mapBanners((MiddlewareAuthFunction) function, authState);
            case 12:
                return MiddlewareServerImpl.mapSettings((MiddlewareAuthFunction) function, authState);
            case 13:
                return MiddlewareServerImpl.mapShowcaseShort((ProductEvaluationFunction) function, authState);
            case 14:
                return MiddlewareServerImpl.mapTemplates((MiddlewareAuthFunction) function, authState);
            case 16:
                return MiddlewareServerImpl.mapNotifications((MiddlewareQueryFunction) function, authState);
            case 18:
                return MiddlewareServerImpl.mapInvitation((MiddlewareQueryFunction) function, authState);
            case 19:
                return MiddlewareServerImpl.mapIncomingInvitations((MiddlewareAuthFunction) function, authState);
            case 20:
                return MiddlewareServerImpl.mapAcceptInvitation((SwitchFunction) function, authState);
            case 21:
                return MiddlewareServerImpl.mapCheckMember((MiddlewareQueryFunction) function, authState);
            case 23:
                return MiddlewareServerImpl.mapOutgoingInvitations((MiddlewareAuthFunction) function, authState);
            case 24:
                return MiddlewareServerImpl.mapResendInvitation((MiddlewareAuthFunction) function, authState);
            case 25:
                return MiddlewareServerImpl.mapPurchaseCoupon((SwitchFunction) function, authState);
            case 26:
                return MiddlewareServerImpl.mapCheckContact((MiddlewareQueryFunction) function, authState);
            case 27:
                return MiddlewareServerImpl.mapCoupon((MiddlewareQueryFunction) function, authState);
            default:
                return MiddlewareServerImpl.mapCouponInfo((MiddlewareAuthFunction) function, authState);
        }
    }

    @Override
    public boolean test(Object item) {
        // test handles 4, 9, 11, 15, 17 and 22, and every other index goes to testCheckUpdate. All
        // branches cast function to ResultMapper, so any other type throws.
        switch (this.index) {
            case 4:
                return MiddlewareServerImpl.testPurchaseHistoryOffline((ResultMapper) function, item);
            case 9:
                return MiddlewareServerImpl.testBenefits((ResultMapper) function, item);
            case 11:
                return MiddlewareServerImpl.testCoupon((ResultMapper) function, item);
            case 15:
                return MiddlewareServerImpl.testShowcase((ResultMapper) function, item);
            case 17:
                return MiddlewareServerImpl.testCouponInfo((ResultMapper) function, item);
            case 22:
                return MiddlewareServerImpl.testSelfLimits((ResultMapper) function, item);
            default:
                return MiddlewareServerImpl.testCheckUpdate((ResultMapper) function, item);
        }
    }

    /**
     * Both fields are fixed at construction, so the index and function pairing holds for the life
     * of the object.
     */
    public final int index;
    public final Function1 function;
}
