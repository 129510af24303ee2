/*
 * Starts MobileApiServer on a free port and builds a client pointed at it. It then registers ann
 * and bob, writes post p1, queries posts by geolocation and searches users, printing each of the
 * four replies as JSON in call order.
 */
package elvibex;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.gson.Gson;
import elvibex.model.PostRequest;
import elvibex.model.UserProfile;
import standin.MobileApiServer;

import java.util.List;

/**
 * Runs the client against the back-end stand-in and prints each reply as JSON.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Port 0 asks the system for any free port, and getPort reads back the one chosen, which
        // the endpoint URL needs.
        MobileApiServer server = MobileApiServer.start(0);
        ElviBexMobileAPIClient client = new ApiClientFactory().endpoint("http://localhost:" + server.getPort())
                .build(ElviBexMobileAPIClient.class);
        Gson gson = new Gson();
        PostRequest post = gson.fromJson("{userid:'ann',text:'Hi',latitude:51.5,longitude:-0.12}", PostRequest.class);
        List.of(
                client.usersPost("token", gson.fromJson("{resultArray:[{userid:'ann'},{userid:'bob',name:'Bob'}]}", UserProfile.class)),
                client.postsPostidPost("p1", "token", post),
                client.postsGeolocationPost("token", post, "-0.1", null, "51.5", "5,km", null),
                client.searchUsersGet("ann", "bob", "token", null, null)).forEach(reply -> System.out.println(gson.toJson(reply)));
        server.stop();
    }
}
