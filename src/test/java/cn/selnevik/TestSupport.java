package cn.selnevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.BaseStringNewResponse;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import server.BackendServer;
import util.MD5;
import util.SPUtils;

/** Shared by the Robolectric tests: the backend stand-in, waiting for its replies, a logged-in user. */
public final class TestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private TestSupport() {
    }

    /** The backend stand-in on 127.0.0.1:8800, started once for the whole run. */
    public static BackendServer backend() {
        return BackendServer.shared();
    }

    /** Idles the main looper until the condition holds: replies arrive from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A phone number no other test of this run uses. */
    public static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() / 1000 % 100000) * 1000 + SEQ.incrementAndGet() % 1000);
    }

    /** Registers through the app's UserService, with the code from the backend's outbox. */
    public static void register(String phone, String password) {
        UserService api = api();
        backend();
        BaseStringNewResponse<UserInfo> sent = api.getMessageCode(phone, 2).toBlocking().first();
        assertEquals(sent.msg, "0000", sent.code);
        BaseNewResponse done = api.doRegister(phone, MD5.getMD5ofStr(password), backend().lastCode(phone),
                sent.body.getToken(), "", "").toBlocking().first();
        assertEquals(done.msg, "0000", done.code);
    }

    /**
     * A new registered user, logged in the way LoginPresenter stores a session (isLogin, phone, token,
     * then the account's id and figures). Returns the phone number; the password is "abc12345".
     */
    public static String loggedInUser() {
        String phone = newPhone();
        register(phone, "abc12345");
        BaseStringNewResponse<UserInfo> login = api().doLogin(phone, phone, MD5.getMD5ofStr("abc12345"), "", "")
                .toBlocking().first();
        assertEquals(login.msg, "0000", login.code);
        Context ctx = RuntimeEnvironment.getApplication();
        SPUtils.put(ctx, "isLogin", "1");
        SPUtils.put(ctx, "phone", phone);
        SPUtils.put(ctx, "token", login.body.getToken());
        BaseNewResponse<UserAccountInfo> info = api().getUserInfo(login.body.getToken()).toBlocking().first();
        SPUtils.put(ctx, "id", info.body.data.getId());
        SPUtils.put(ctx, "realname", info.body.data.getRealname());
        return phone;
    }

    /** The session token stored by loggedInUser (or by the login screen). */
    public static String token() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
    }

    public static UserService api() {
        return new RxServiceNew().with(RuntimeEnvironment.getApplication()).createApi(UserService.class);
    }
}
