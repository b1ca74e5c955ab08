package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

/**
 * Defers one middleware request until the AuthState is known. The request is chosen by the index
 * given at construction and cannot change afterwards.
 */
public final class MiddlewareAuthFunction implements Function1 {

    public MiddlewareAuthFunction(MiddlewareServerImpl server, int index) {
        super();
        this.server = server;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        // Indexes 0 to 17 each name a request. Any other value, including 18 and negatives, calls
        // requestTransfers rather than failing.
        switch (this.index) {
            case 0:
                return MiddlewareServerImpl.requestBenefits(server, (AuthState) authState);
            case 1:
                return MiddlewareServerImpl.requestIncomingInvitations(server, (AuthState) authState);
            case 2:
                return MiddlewareServerImpl.requestMembers(server, (AuthState) authState);
            case 3:
                return MiddlewareServerImpl.requestNotifications(server, (AuthState) authState);
            case 4:
                return MiddlewareServerImpl.requestOutgoingInvitations(server, (AuthState) authState);
            case 5:
                return MiddlewareServerImpl.requestCouponInfo(server, (AuthState) authState);
            case 6:
                return MiddlewareServerImpl.requestProfileLevels(server, (AuthState) authState);
            case 7:
                return MiddlewareServerImpl.requestProfileStatus(server, (AuthState) authState);
            case 8:
                return MiddlewareServerImpl.requestPurchaseHistory(server, (AuthState) authState);
            case 9:
                return MiddlewareServerImpl.requestPurchaseHistoryOffline(server, (AuthState) authState);
            case 10:
                return MiddlewareServerImpl.requestPurchases(server, (AuthState) authState);
            case 11:
                return MiddlewareServerImpl.requestPurchaseCoupon(server, (AuthState) authState);
            case 12:
                return MiddlewareServerImpl.requestSelfLimits(server, (AuthState) authState);
            case 13:
                return MiddlewareServerImpl.requestUser(server, (AuthState) authState);
            case 14:
                return MiddlewareServerImpl.requestSales(server, (AuthState) authState);
            case 15:
                return MiddlewareServerImpl.requestSettings(server, (AuthState) authState);
            case 16:
                return MiddlewareServerImpl.requestShowcaseShort(server, (AuthState) authState);
            case 17:
                return MiddlewareServerImpl.requestTemplates(server, (AuthState) authState);
            default:
                return MiddlewareServerImpl.requestTransfers(server, (AuthState) authState);
        }
    }

    public final MiddlewareServerImpl server;
    public final int index;
}
