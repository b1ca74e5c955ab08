/*
 * A Kotlin Function1 that captures a server, three text values, a limit and a StoriesRequestNM. On
 * each invoke it calls setShownStories with them and returns the server's result unchanged.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM;
import ru.ralvodex.friendsclub.data.network.servers.KdPayServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class KdPayStoriesFunction implements Function1 {

    public KdPayStoriesFunction(KdPayServerImpl server, String firstText, String secondText, int limit, String thirdText, StoriesRequestNM lastResponse) {
        super();
        this.server = server;
        this.firstText = firstText;
        this.secondText = secondText;
        this.limit = limit;
        this.thirdText = thirdText;
        this.lastResponse = lastResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is not used. The stored values are reordered so that thirdText comes
        // before limit and lastResponse is passed last.
        return server.setShownStories(
                firstText, secondText, thirdText, limit, lastResponse);
    }

    public final KdPayServerImpl server;
    public final String firstText;
    public final String secondText;
    public final int limit;
    public final String thirdText;
    public final StoriesRequestNM lastResponse;
}
