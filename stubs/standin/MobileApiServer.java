/*
 * The start method binds a JDK HttpServer on localhost, where port 0 picks a free port that
 * getPort reads back, and routes every path to handle. The handle method replaces post and comment
 * ids with P and C to form a route key such as POST /posts/P/comments/C, decodes the query, and
 * needs a non-blank Authorization header except for POST /test. The answer method then switches on
 * that key over in-memory maps of users, friend requests, posts, comments and named string sets. A
 * failed check becomes an error reply with status 200, or 401 without authorization and 404 for an
 * unknown route.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;
import elvibex.model.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.lang.Math.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

/**
 * Stand-in for the mobile API's own back end: an in-memory server for the routes of
 * ElviBexMobileAPIClient. Sign-in is not rebuilt: any non-blank Authorization header passes.
 */
public class MobileApiServer {
    private static final Gson GSON = new Gson();
    private final Map<String, UserProfileProperties> users = new LinkedHashMap<>();
    private final Map<String, FriendRequest> friendRequests = new LinkedHashMap<>();
    private final Map<String, PostRequest> posts = new LinkedHashMap<>();
    private final Map<String, Map<String, CommentRequest>> comments = new HashMap<>();
    private final Map<String, Set<String>> sets = new HashMap<>();
    private HttpServer server;

    public static MobileApiServer start(int port) throws IOException {
        MobileApiServer standin = new MobileApiServer();
        standin.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        standin.server.createContext("/", standin::handle);
        standin.server.start();
        return standin;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String route = exchange.getRequestMethod() + " " + uri.getPath()
                .replaceFirst("^/posts/(?!geolocation$)[^/]+", "/posts/P").replaceFirst("/comments/[^/]+", "/comments/C");
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            String[] nameValue = (pair + "=").split("=", -1);
            query.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int status = route.equals("POST /test") || authorization != null && !authorization.isBlank() ? 200 : 401;
        Object reply;
        try {
            check(status == 200, "Authorization is needed");
            reply = answer(route, uri.getPath().split("/"), query, exchange.getRequestHeaders().getFirst("userid"),
                    new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            status = reply == null ? 404 : 200;
            check(reply != null, "Unknown route " + route);
        } catch (IllegalArgumentException e) {
            reply = reply("error", reply("message", e.getMessage()));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String route, String[] path, Map<String, String> query, String userid, String body) {
        switch (route) {
            case "GET /common/countries":
                return list(Arrays.stream(Locale.getISOCountries())
                        .map(code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH)).sorted());
            case "GET /common/signedurl": {
                List<String> urls = Stream.concat(sign(query.get("imagecount"), query.get("imageextension")),
                        sign(query.get("videocount"), query.get("videoextension"))).collect(toList());
                set("signed urls").addAll(urls);
                return list(urls.stream());
            }
            case "DELETE /common/signedurl": {
                List<String> urls = GSON.fromJson(body, BucketUploadResponse.class).getResultArray();
                check(set("signed urls").containsAll(urls), "Not issued or already deleted: " + urls);
                set("signed urls").removeAll(urls);
                return reply("message", "Deleted " + urls.size() + " URLs");
            }
            case "POST /follow-request": {
                FriendRequest request = GSON.fromJson(body, FriendRequest.class);
                String from = user(request.getUserid()).getUserid();
                String to = user(request.getFriendid()).getUserid();
                if ("approved".equals(request.getStatus())) {
                    FriendRequest pending = friendRequests.get(to + " " + from);
                    check(pending != null && pending.getStatus().equals("pending"), "No pending request from " + to);
                    pending.setStatus("approved");
                } else {
                    request.setStatus("pending");
                    friendRequests.putIfAbsent(from + " " + to, request);
                }
                return list(friendRequests.values().stream().filter(r -> r.getUserid().equals(from) || r.getFriendid().equals(from)));
            }
            case "GET /friends": {
                String id = user(query.get("userid")).getUserid();
                return list(friendRequests.values().stream()
                        .filter(r -> r.getStatus().equals("approved") && (r.getUserid().equals(id) || r.getFriendid().equals(id)))
                        .map(r -> user(r.getUserid().equals(id) ? r.getFriendid() : r.getUserid())));
            }
            case "POST /groups": {
                GroupRequest request = GSON.fromJson(body, GroupRequest.class);
                Set<String> members = set("group " + request.getGroupid());
                members.add(user(request.getUserid()).getUserid());
                return reply("resultArray", members, "message", "Approved " + request.getUserid() + " into " + request.getGroupid());
            }
            case "POST /login":
                return reply("message", "Logged in " + user(GSON.fromJson(body, BaseRequest.class).getUserid()).getUserid());
            case "POST /users": {
                List<UserProfileProperties> profiles = GSON.fromJson(body, UserProfile.class).getResultArray();
                check(profiles != null && !profiles.isEmpty() && profiles.stream().allMatch(p -> p.getUserid() != null && !p.getUserid().isBlank()),
                        "Profiles with a userid are needed");
                profiles.forEach(p -> users.put(p.getUserid(), p));
                return reply("message", "Registered " + profiles.stream().map(UserProfileProperties::getUserid).collect(Collectors.joining(", ")));
            }
            case "GET /users":
                return list(Arrays.stream(query.getOrDefault("requestedUserid", "").split(",")).map(this::user));
            case "POST /posts/P": {
                PostRequest post = GSON.fromJson(body, PostRequest.class);
                user(post.getUserid());
                post.setPostid(path[2]);
                return reply("postid", path[2], "message", (posts.put(path[2], post) == null ? "Created" : "Updated") + " post " + path[2]);
            }
            case "GET /posts/P":
                return posts(query, p -> Arrays.asList(p.getPostid(), p.getLocationTag(), p.getEventTag(), p.getUserid()).contains(path[2])
                        && Objects.equals(query.getOrDefault("catchType", p.getCatchType()), p.getCatchType()), query.containsKey("radius"));
            case "POST /posts/geolocation":
                return posts(query, p -> true, true);
            case "PATCH /posts/P": {
                String status = GSON.fromJson(body, PostRequest.class).getStatus();
                check(String.valueOf(status).matches("archived|deleted"), "Status must be archived or deleted: " + status);
                post(path[2]).setStatus(status);
                if (status.equals("deleted")) {
                    posts.remove(path[2]);
                    comments.remove(path[2]);
                }
                return reply("message", "Post " + path[2] + " " + status);
            }
            case "POST /posts/P/comments/C": {
                CommentRequest comment = GSON.fromJson(body, CommentRequest.class);
                comment.setUserid(user(userid).getUserid());
                comment.setCommentid(path[4]);
                boolean created = comments.computeIfAbsent(post(path[2]).getPostid(), p -> new LinkedHashMap<>()).put(path[4], comment) == null;
                return reply("commentid", path[4], "message", (created ? "Created" : "Updated") + " comment " + path[4]);
            }
            case "GET /posts/P/comments/C":
                return list(comments.getOrDefault(path[2], Map.of()).values().stream());
            case "POST /posts/P/comments/C/like":
            case "DELETE /posts/P/comments/C/like": {
                Set<String> likers = set("like " + post(path[2]).getPostid() + "/" + path[4]);
                String liker = user(userid).getUserid();
                if (route.startsWith("POST")) {
                    likers.add(liker);
                } else {
                    check(likers.remove(liker), liker + " does not like " + path[4]);
                }
                return reply("message", liker + (route.startsWith("POST") ? " likes " : " no longer likes ") + path[4]);
            }
            case "GET /posts/P/comments/C/like":
                return list(page(set("like " + path[2] + "/" + path[4]).stream().map(this::user), query));
            case "GET /search/users": {
                String text = query.getOrDefault("searchText", "").toLowerCase();
                check(!text.isBlank(), "searchText is blank");
                return list(page(users.values().stream().filter(u -> u.getUserid().toLowerCase().contains(text)
                        || Objects.toString(u.getName(), "").toLowerCase().contains(text)), query));
            }
            case "POST /users/follow": {
                FollowInfo request = GSON.fromJson(body, FollowInfo.class);
                Set<String> followed = set("follow " + user(request.getUserid()).getUserid());
                String followid = user(request.getFollowid()).getUserid();
                if (Boolean.FALSE.equals(request.getFollow())) {
                    followed.remove(followid);
                } else {
                    followed.add(followid);
                }
                return reply("userid", request.getUserid(), "resultArray", followed);
            }
            case "POST /users/providers": {
                List<String> providers = GSON.fromJson(body, ProviderList.class).getResultArray();
                return list(users.values().stream().filter(u -> providers.contains(u.getProvider())));
            }
            case "POST /test":
                System.err.println("Test log: " + body);
                return reply();
            default:
                return null;
        }
    }

    private UserProfileProperties user(String userid) {
        check(users.containsKey(userid), "Unregistered user: " + userid);
        return users.get(userid);
    }

    private PostRequest post(String postid) {
        check(posts.containsKey(postid), "Unknown post: " + postid);
        return posts.get(postid);
    }

    private Set<String> set(String key) {
        return sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    private Stream<String> sign(String count, String extension) {
        int n = count == null ? 0 : Integer.parseInt(count);
        check(n < 1 || extension != null && !extension.isBlank(), "An extension is needed for " + n + " files");
        return Stream.generate(() -> "http://localhost:" + getPort() + "/bucket/" + UUID.randomUUID() + "." + extension.toLowerCase()).limit(n);
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    private Object posts(Map<String, String> query, Predicate<PostRequest> filter, boolean near) {
        return list(page(posts.values().stream().filter(p -> !"archived".equals(p.getStatus()))
                .filter(filter.and(near ? within(query) : p -> true)), query));
    }

    private static Predicate<PostRequest> within(Map<String, String> query) {
        String[] radius = String.valueOf(query.get("radius")).split(",");
        check(radius.length == 2 && radius[1].matches("km|mi"), "Radius must be distance,km or distance,mi: " + query.get("radius"));
        double km = Double.parseDouble(radius[0]) * (radius[1].equals("mi") ? 1.609344 : 1);
        double latitude = toRadians(Double.parseDouble(String.valueOf(query.get("latitude"))));
        double longitude = toRadians(Double.parseDouble(String.valueOf(query.get("longitude"))));
        return post -> post.getLatitude() != null && post.getLongitude() != null && 2 * 6371 * asin(sqrt(
                pow(sin((toRadians(post.getLatitude()) - latitude) / 2), 2) + cos(latitude)
                        * cos(toRadians(post.getLatitude())) * pow(sin((toRadians(post.getLongitude()) - longitude) / 2), 2))) <= km;
    }

    private static <T> Stream<T> page(Stream<T> items, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("perPage", "10"));
        return items.skip((page - 1L) * perPage).limit(perPage);
    }

    private static Map<String, Object> list(Stream<?> items) {
        return reply("resultArray", items.collect(toList()));
    }

    private static Map<String, Object> reply(Object... namesAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            reply.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return reply;
    }
}
