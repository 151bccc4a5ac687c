package cn.selnevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import cn.selnevik.m.BankCodeResponse;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.BaseStringNewResponse;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.UserService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.view.mydialog.DialogManager;
import cn.selnevik.view.utils.Utils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.BackendServer;
import util.ButtonClickUtil;
import util.MD5;
import util.SPUtils;

/** Shared by the Robolectric tests: the backend stand-in, waiting for its replies, taps, users set up through the API. */
public final class TestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Map<String, JsonElement> SAVED_CONFIG = new LinkedHashMap<>();

    private TestSupport() {
    }

    /**
     * Every Robolectric job test class holds {@code @Rule public final TestRule fresh = TestSupport.freshScreens();}.
     * Before each test it starts the backend and resets the click guards and dialog flags: they are statics that
     * outlive a test while Robolectric starts each test with a new clock and main looper, so a tap of the next test
     * would be dropped (ButterKnife's debounce flag is turned back on by a post that dies with the old looper;
     * ButtonClickUtil and Utils compare against the old clock; hasDlgShow keeps a screen's dialog from showing).
     * It also marks the first-run guide seen, so that MainActivity opens its home.
     * After each test it puts back the backend config values that {@link #config} changed.
     */
    public static TestRule freshScreens() {
        return new ExternalResource() {
            @Override
            protected void before() {
                backend();
                setStatic(DebouncingOnClickListener.class, "enabled", true);
                setStatic(ButtonClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
                setStatic(Utils.class, "lastClickTime", -1000L);
                DialogManager.hasDlgShow = false;
                DialogManager.update_msgdlg = null;
                SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIn", false);
            }

            @Override
            protected void after() {
                for (Map.Entry<String, JsonElement> e : SAVED_CONFIG.entrySet()) {
                    backend().setConfig(e.getKey(), e.getValue());
                }
                SAVED_CONFIG.clear();
            }
        };
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend stand-in on 127.0.0.1:8800, started once for the whole run. */
    public static BackendServer backend() {
        return BackendServer.shared();
    }

    /** Sets a backend config value (e.g. a delay in seconds) for this test; freshScreens puts it back after. */
    public static void config(String key, Object value) {
        JsonElement old = backend().setConfig(key, value);
        SAVED_CONFIG.putIfAbsent(key, old);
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

    /** Taps a view a while after the last tap, as ButtonClickUtil and Utils drop taps within a second of another. */
    public static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user pulls a screen's list (its refresh_root) up past its end: the next page is asked for. */
    public static void pullUp(Activity a) {
        View layout = a.findViewById(R.id.refresh_root);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    public static void tap(Activity a, int id) {
        press(a.findViewById(id));
    }

    public static void tap(View root, int id) {
        press(root.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen that a started next, checked to be of that class. */
    public static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The newest popup window, once it shows a view with this id. */
    public static PopupWindow popupWith(int id) {
        idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void ok(BaseNewResponse<?> reply) {
        assertEquals(reply.msg, "0000", reply.code);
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
        ok(api.doRegister(phone, MD5.getMD5ofStr(password), backend().lastCode(phone),
                sent.body.getToken(), "", "").toBlocking().first());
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

    /** The user id stored with the session. */
    public static String userId() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "id", "");
    }

    /**
     * A new logged-in user with identity (王五), address and carrier certified, the card 招商银行 尾号5678 bound if
     * asked, and the credit line (3000) activated, all through the app's UserService. Returns the phone number.
     */
    public static String activatedUser(boolean withCard) {
        String phone = loggedInUser();
        certifyRequiredItems();
        if (withCard) {
            bindCard(phone);
        }
        ok(api().activeBaitiao(token(), "", "", "", "", "", "").toBlocking().first());
        return phone;
    }

    /** Identity (王五, an ID number new to this run), address and carrier of the logged-in user certified. */
    public static void certifyRequiredItems() {
        UserService api = api();
        String token = token();
        LocalDate birth = LocalDate.of(1970, 1, 1).plusDays(ThreadLocalRandom.current().nextInt(10000));
        ok(api.doCertId(token, RequestBody.create(MediaType.parse("application/json"),
                "{\"name\":\"王五\",\"cardNo\":\"" + idNumber(birth) + "\"}")).toBlocking().first());
        Map<String, Object> place = new HashMap<>();
        for (String k : new String[]{"province", "city", "district", "street", "residenceTimeValue"}) {
            place.put(k, "杭州");
        }
        place.put("marriageStatus", 1);
        place.put("token", token);
        ok(api.updateUserAddressInfo(place).toBlocking().first());
        String task = api.phoneCertBefore("", "123456", token).toBlocking().first().body.data.getTokenStr();
        Map<String, String> captcha = new HashMap<>();
        captcha.put("tokenStr", task);
        captcha.put("captcha", backend().lastCode(task));
        captcha.put("token", token);
        ok(api.phoneCertAfter(captcha).toBlocking().first());
    }

    /** Binds the card 6225880112345678 (招商银行) to the logged-in user with the code from the outbox. */
    public static void bindCard(String phone) {
        UserService api = api();
        BankCodeResponse sent = api.getBankCardCode("6225880112345678", "", phone, "招商银行", 5, token())
                .toBlocking().first().body.data;
        ok(api.bankSaveOrUpdate(sent.getMchntSsn(), "", phone, backend().lastCode(sent.getMchntSsn()), token())
                .toBlocking().first());
    }

    /** An order of that product, approved and transferred with no delays (so done, given a bound card): a borrow record. */
    public static void transferredOrder(int product) {
        config("reviewDelaySeconds", 0);
        config("payoutDelaySeconds", 0);
        UserService api = api();
        ok(api.doBorrowOrder(product, "", "", "", "", "", "", token()).toBlocking().first());
        ok(api.doTrans(api.getOrderProList(1, token()).toBlocking().first().body.data.get(0).getId(), token()).toBlocking().first());
    }

    /** A valid 18-digit ID number of that birth date, with a random sequence number. */
    public static String idNumber(LocalDate birth) {
        String body = "330106" + birth.format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%03d", ThreadLocalRandom.current().nextInt(1000));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    public static UserService api() {
        return new RxServiceNew().with(RuntimeEnvironment.getApplication()).createApi(UserService.class);
    }
}
