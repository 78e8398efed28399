/*
 * Sends logins through ApiClient with a Handler on the main looper acting as the screen, and
 * checks how the transport layer treats keys, failures and session statuses. Each Message the
 * callbacks post is collected into answers. The tests cover the key exchange on first use, a
 * stopped server reaching the handler as what 0, an error of 999 clearing the user and opening
 * login, and a status 2 reply opening login when the saved credentials cannot log in again. The
 * stored key, the application's public key and the running server are shared between requests.
 */
package com.syrizo.kkshop.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.dao.KeyDao;
import com.syrizo.kkshop.model.BaseJson;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Requests go encrypted to the server and come back through BaseJson and the callbacks to the screen's handler. */
public class TransportTest extends JobTestBase {
    /**
     * Filled by handleMessage and cleared at the start of every login, so answers.get(0) is always
     * the reply to the latest login.
     */
    private final List<Message> answers = new ArrayList<>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message after handleMessage returns, so a copy is stored.
            answers.add(Message.obtain(msg));
        }
    };

    /**
     * Sends one login with the given phone and a fixed password and blocks in waitFor until the
     * first reply arrives.
     */
    private Message login(String phone) {
        UserParam param = new UserParam();
        param.setUser_phone(phone);
        param.setUser_pwd("123456");
        answers.clear();
        new ApiClient(RuntimeEnvironment.getApplication(), screen).login(param);
        return waitFor("the answer", () -> answers.isEmpty() ? null : answers.get(0));
    }

    @Test
    public void answersReachTheHandlerAndTheKeyIsExchangedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        KeyDao dao = new KeyDao(context);
        dao.deleteKey(dao.queryKey().getId() + ""); // a first start: only the key built into the app
        String builtIn = dao.queryKey().getKeyStr();

        Message first = login(DEMO_PHONE);
        assertEquals(158, first.what);
        assertEquals("1", ((UserLoginVo) first.obj).getStatus());
        String exchanged = new KeyDao(context).queryKey().getKeyStr();
        // After the first request, the stored key is no longer the built-in one: the server's key
        // has replaced it.
        assertNotEquals("the server's key is stored", builtIn, exchanged);
        // Kept to compare by identity after the second login.
        RSAPublicKey key = KKshopApplication.getInstance().getPublicKey();

        Message refused = login("13900000000");
        assertEquals("a failure status reaches the screen as the callback reads it", "0", ((UserLoginVo) refused.obj).getStatus());
        // assertSame checks identity, so it fails if the application built a new key object for
        // the second request.
        assertSame("no second key exchange", key, KKshopApplication.getInstance().getPublicKey());
        assertEquals(exchanged, new KeyDao(context).queryKey().getKeyStr());
    }

    @Test
    public void aDroppedConnectionReachesTheScreenAsAnError() throws Exception {
        // With the server stopped the request fails at the connection; the finally block restarts
        // it on the port from the kkshop.server.port system property, or 18080 if unset, so later
        // tests still have a server.
        ShopServer.stop();
        try {
            Message dropped = login(DEMO_PHONE);
            assertEquals(0, dropped.what);
            assertFalse(AppConfig.debugMode);
        } finally {
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
    }

    @Test
    public void status999LogsOutAndOpensTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        login(DEMO_PHONE);
        // The request handler exists only so a callback can be built; error(999) is called
        // directly, with no network round trip.
        RequestResponseHandler request = new RequestResponseHandler(HttpManager.getInstance(), null, 0, context,
                AppConfig.baseUrl + "/client/app", "", null, false);
        new PublicKeyCheckCallback(request).error(999);
        assertFalse(AppConfig.debugMode);
        assertNull(KKshopApplication.getInstance().getUserLoginVo());
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Status 2: the session has ended, and the app logs in again with the saved password, if any. */
    @Test
    public void anEndedSessionThatCannotLogInAgainOpensTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestResponseHandler request = new RequestResponseHandler(HttpManager.getInstance(), null, 0, context,
                AppConfig.baseUrl + "/client/app", "", null, false);
        // A reply that is not encoded, with status 2 inside the response string.
        String ended = "{\"is_encode\":false,\"response\":\"{\\\"status\\\":2}\"}";

        // The BaseJson constructor processes the reply and calls the callback, so nothing else has
        // to be invoked.
        new BaseJson(ended, context, new PublicKeyCheckCallback(request)); // no saved password
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        context.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE).edit()
                .putString("user_phone", "13900000000").putString("", "123456").commit(); // a password the server refuses
        // With credentials saved, logging in again is a network request, so the login screen
        // appears later and is waited for rather than read at once.
        new BaseJson(ended, context, new PublicKeyCheckCallback(request));
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AppConfig.debugMode);
    }
}
