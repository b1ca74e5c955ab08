package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

/**
 * Same dispatch pattern as MiddlewareAuthFunction, but the stored query string is also passed to
 * the chosen request.
 */
public final class MiddlewareQueryFunction implements Function1 {

    public MiddlewareQueryFunction(MiddlewareServerImpl server, String query, int index) {
        super();
        this.server = server;
        this.query = query;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        // Indexes 0 to 9 each name a request, and any other value falls through to requestQuery.
        // The query is forwarded exactly as stored, with no check here.
        switch (this.index) {
            case 0:
                return MiddlewareServerImpl.requestApplyTicket(server, query, (AuthState) authState);
            case 1:
                return MiddlewareServerImpl.requestBanners(server, query, (AuthState) authState);
            case 2:
                return MiddlewareServerImpl.requestCheque(server, query, (AuthState) authState);
            case 3:
                return MiddlewareServerImpl.requestCoupon(server, query, (AuthState) authState);
            case 4:
                return MiddlewareServerImpl.requestGames(server, query, (AuthState) authState);
            case 5:
                return MiddlewareServerImpl.requestInvitation(server, query, (AuthState) authState);
            case 6:
                return MiddlewareServerImpl.requestPurchaseCouponWithQuery(server, query, (AuthState) authState);
            case 7:
                return MiddlewareServerImpl.requestResendInvitation(server, query, (AuthState) authState);
            case 8:
                return MiddlewareServerImpl.requestRemoveNotification(server, query, (AuthState) authState);
            case 9:
                return MiddlewareServerImpl.requestSettingsWithQuery(server, query, (AuthState) authState);
            default:
                return MiddlewareServerImpl.requestQuery(server, query, (AuthState) authState);
        }
    }

    public final MiddlewareServerImpl server;
    public final String query;
    public final int index;
}
