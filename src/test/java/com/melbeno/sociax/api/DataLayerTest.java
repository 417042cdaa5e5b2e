/*
 * Tests the API layer beneath the screens against the server from the base class. It checks which
 * exception a server error body raises and which one an unreachable host raises. It also checks
 * that a RequestSender drops a call's parameters before the next call, even after a failure.
 * Finally it checks that the account store and the weibo cache give back what was saved.
 */
package com.melbeno.sociax.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.db.WeiboDBHelper;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.net.RequestSender;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sociaxserver.StubServer;

/** The rules under every job: how failures surface, fresh parameters per call, the stores. */
public class DataLayerTest extends ServerTestBase {

    @Test
    public void anErrorBodyBecomesErrorResponseExceptionAndATransportFailureApiException() throws Exception {
        loginAs("demo", "123456");
        AccessTokenModel nobody = new AccessTokenModel();
        nobody.setUid(999);
        // No seeded user has uid 999, and the server's error message reaches the exception
        // unchanged.
        assertEquals("用户不存在", assertThrows(ErrorResponseException.class, () -> FollowApi.follow(nobody)).getMessage());
        // Overriding the action with a 500 error shows that a failed status also surfaces the
        // server's own message.
        server.on("WeiboStatuses/favorite_feed", call -> StubServer.error(500, "收藏暂不可用"));
        assertEquals("收藏暂不可用", assertThrows(ErrorResponseException.class, FavoriteApi::getFavorites).getMessage());

        // Pointing the client at a port with no listener makes the request fail in transport
        // instead of coming back with a body.
        ApiClient.init(RuntimeEnvironment.getApplication(), true, new String[] {"127.0.0.1:" + closedPort(), "index.php"});
        ApiException down = assertThrows(ApiException.class, FavoriteApi::getFavorites);
        // assertThrows also accepts subclasses, so this checks that the failure is plain
        // ApiException and not one of its subclasses.
        assertEquals(ApiException.class, down.getClass());
        assertEquals("网络服务故障,请稍后重试", down.getMessage());
    }

    @Test
    public void aCallCarriesNoParameterOfTheCallBeforeEvenAFailedOne() throws Exception {
        // The open echo action answers with the parameters it received, so the test can see what
        // each call carried.
        server.onOpen("Test/echo", call -> new Gson().toJson(call.params));
        // Both senders the client holds are checked the same way.
        for (RequestSender sender : new RequestSender[] {ApiClient.apiRequest, ApiClient.requestSender}) {
            assertEquals("1", echo(sender, "first").get("first").getAsString());
            assertFalse(echo(sender, "second").has("first"));
            // The closed port makes this call fail after its parameter was added; the echo that
            // follows must not carry that parameter.
            sender.setUrl(Uri.parse("http://127.0.0.1:" + closedPort() + "/index.php").buildUpon());
            sender.addParam("failed", "1");
            assertThrows(ApiException.class, () -> ApiClient.request(sender));
            assertFalse(echo(sender, "third").has("failed"));
        }
    }

    @Test
    public void storesGiveBackWhatTheyWereGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.getInstance(context);
        // Of the two saved users, getAccount returns the one saved last, with its token and
        // secret.
        accounts.saveUser(user(1, "demo", "t1", "s1"));
        accounts.saveUser(user(2, "friend", "t2", "s2"));
        AccessTokenModel saved = accounts.getAccount();
        assertEquals(2, saved.getUid());
        assertEquals("friend", saved.getUserName());
        assertEquals("t2", saved.getToken());
        assertEquals("s2", saved.getSecret());

        WeiboDBHelper cache = new WeiboDBHelper(context, "datalayer");
        cache.insert(new WeiboItem(new JSONObject("{\"weibo_id\":7,\"uid\":2,\"content\":\"旧的\"}")));
        cache.insert(new WeiboItem(new JSONObject("{\"weibo_id\":9,\"uid\":1,\"content\":\"新的\"}")));
        // The items come back with their content, the one inserted first (id 7) in first place.
        ContactList kept = cache.getHistoryList();
        assertEquals(2, kept.size());
        assertEquals(7, ((WeiboItem) kept.get(0)).getWeiboId());
        assertEquals("旧的", ((WeiboItem) kept.get(0)).getContent());
        assertEquals("新的", ((WeiboItem) kept.get(1)).getContent());
    }

    /** Calls the echo action through the sender with one parameter; answers the parameters the server got. */
    private static JsonObject echo(RequestSender sender, String param) {
        // Points the sender at the echo action through the client's URL builder, then adds the
        // single parameter.
        sender.setUrl(ApiClient.createUrlBuilder("api", "Test", "echo"));
        sender.addParam(param, "1");
        return JsonParser.parseString((String) ApiClient.request(sender)).getAsJsonObject();
    }

    private static AccessTokenModel user(int uid, String name, String token, String secret) {
        AccessTokenModel user = new AccessTokenModel();
        user.setUid(uid);
        user.setUserName(name);
        user.setToken(token);
        user.setSecret(secret);
        return user;
    }

    /**
     * Binds a free loopback port and closes it at once, so nothing listens on the port it returns.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
