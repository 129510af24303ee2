/*
 * Each test gets a fresh MobileApiServer on a free port and a client built against it. The start
 * method registers ann with provider p1 and bob named Bob Ray, so every test begins with just
 * those two users, and stop shuts the server afterwards. Most rejected input is checked through
 * getError on an ordinary reply, and only the unauthorized call expects an ApiClientException.
 */
package elvibex;

import com.amazonaws.mobileconnectors.apigateway.*;
import com.google.gson.Gson;
import elvibex.model.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.MobileApiServer;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Runs each job of ElviBexMobileAPIClient, built by ApiClientFactory, against MobileApiServer.
 */
public class ElviBexMobileAPIClientTest {
    private static final String AUTH = "token";
    private MobileApiServer server;
    private ElviBexMobileAPIClient client;

    /**
     * Gson parses this lenient JSON, with unquoted keys and single quotes, so request bodies can
     * be written inline.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Before
    public void start() throws Exception {
        server = MobileApiServer.start(0);
        client = new ApiClientFactory().endpoint("http://localhost:" + server.getPort()).build(ElviBexMobileAPIClient.class);
        assertEquals("Registered ann, bob", client.usersPost(AUTH,
                json("{resultArray:[{userid:'ann',provider:'p1'},{userid:'bob',name:'Bob Ray'}]}", UserProfile.class)).getMessage());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void findsUsers() {
        assertNull(client.loginPost("ann", AUTH, json("{userid:'ann'}", BaseRequest.class)).getError());
        assertEquals("Unregistered user: zed", client.usersGet("ann", "bob,zed", AUTH).getError().getMessage());
        assertEquals("bob", client.usersGet("ann", "bob", AUTH).getResultArray().get(0).getUserid());
        // RAY matches bob only through his name Bob Ray, so this expects a case-insensitive search
        // over names as well as ids.
        assertEquals("bob", client.searchUsersGet("ann", "RAY", AUTH, "1", "1").getResultArray().get(0).getUserid());
        assertNotNull(client.searchUsersGet("ann", " ", AUTH, null, null).getError());
        assertEquals("ann", client.usersProvidersPost("ann", AUTH, json("{resultArray:['p1']}", ProviderList.class)).getResultArray().get(0).getUserid());
    }

    @Test
    public void listsCountriesSignsUrlsAndLogs() {
        assertTrue(client.commonCountriesGet("ann", AUTH).getResultArray().contains("Germany"));
        // Without an Authorization value the reply is 401, which the client raises as
        // ApiClientException instead of returning a body.
        assertEquals(401, assertThrows(ApiClientException.class, () -> client.commonCountriesGet("ann", null)).getStatusCode());
        BucketUploadResponse urls = client.commonSignedurlGet(AUTH, "1", "1", "MOV", "JPG");
        // Index 1 is expected to end in .mov, the lower-cased form of the MOV argument.
        assertTrue(urls.getResultArray().get(1).endsWith(".mov"));
        assertNull(client.commonSignedurlDelete("ann", AUTH, urls).getError());
        assertNotNull(client.testPost());
        // The execute method sends a raw ApiRequest and hands back the status instead of throwing,
        // so an unknown path shows up as 404.
        assertEquals(404, client.execute(new ApiRequest().withPath("/nowhere").withHeader("Authorization", AUTH)).getStatusCode());
    }

    @Test
    public void makesFriendsGroupsAndFollows() {
        client.followRequestPost(AUTH, json("{userid:'ann',friendid:'bob'}", FriendRequest.class));
        // The approval swaps the ids: bob answers with ann as friendid, and after that bob's
        // friend list holds ann.
        client.followRequestPost(AUTH, json("{userid:'bob',friendid:'ann',status:'approved'}", FriendRequest.class));
        assertEquals("ann", client.friendsGet("bob", AUTH).getResultArray().get(0).getUserid());
        assertEquals(List.of("bob"), client.groupsPost(AUTH, json("{userid:'bob',groupid:'g'}", GroupRequest.class)).getResultArray());
        assertEquals(List.of("bob"), client.usersFollowPost(AUTH, json("{userid:'ann',followid:'bob'}", FollowInfo.class)).getResultArray());
        // Sending follow:false for the same pair removes bob, leaving ann's followed list empty.
        assertEquals(List.of(), client.usersFollowPost(AUTH, json("{userid:'ann',followid:'bob',follow:false}", FollowInfo.class)).getResultArray());
    }

    @Test
    public void writesFindsAndRemovesPosts() {
        PostRequest post = json("{userid:'ann',locationTag:'pier',catchType:'fish',latitude:51.5,longitude:-0.12}", PostRequest.class);
        assertEquals("Created post p1", client.postsPostidPost("p1", AUTH, post).getMessage());
        assertEquals(1, client.postsPostidGet("ann", AUTH, "pier", "fish", null, null, null, null, null).getResultArray().size());
        // The query point 51.51, -0.1 lies about 1.8 km from the post at 51.5, -0.12, so it falls
        // inside a 5 km radius but outside a 1 km one.
        assertEquals(1, client.postsGeolocationPost(AUTH, post, "-0.1", null, "51.51", "5,km", null).getResultArray().size());
        assertEquals(0, client.postsGeolocationPost(AUTH, post, "-0.1", null, "51.51", "1,km", null).getResultArray().size());
        assertNotNull(client.postsGeolocationPost(AUTH, post, "-0.1", null, "51.51", "5,parsec", null).getError());
        client.postsPostidPatch("p1", AUTH, json("{status:'archived'}", PostRequest.class));
        // Once archived, p1 no longer turns up by its own id, yet it still exists for the delete
        // below.
        assertEquals(0, client.postsPostidGet("ann", AUTH, "p1", null, null, null, null, null, null).getResultArray().size());
        assertNull(client.postsPostidPatch("p1", AUTH, json("{status:'deleted'}", PostRequest.class)).getError());
    }

    @Test
    public void commentsAndLikes() {
        client.postsPostidPost("p1", AUTH, json("{userid:'ann'}", PostRequest.class));
        // The post must exist before it takes comments, and bob goes in the first argument while
        // the body holds only the text.
        client.postsPostidCommentsCommentidPost("bob", "p1", AUTH, "c1", json("{text:'hi'}", CommentRequest.class));
        assertEquals("hi", client.postsPostidCommentsCommentidGet("ann", "p1", AUTH, "c1").getResultArray().get(0).getText());
        client.postsPostidCommentsCommentidLikePost("bob", "p1", AUTH, "c1");
        assertEquals("bob", client.postsPostidCommentsCommentidLikeGet("ann", "p1", null, null, AUTH, "c1").getResultArray().get(0).getUserid());
        assertNull(client.postsPostidCommentsCommentidLikeDelete("bob", "p1", AUTH, "c1").getError());
    }
}
