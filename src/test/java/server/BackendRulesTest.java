package server;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selnevik.TestSupport;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.BaseStringNewResponse;
import cn.selnevik.m.BankCodeResponse;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.UserInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static cn.selnevik.TestSupport.api;
import static cn.selnevik.TestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's rules, through the app's own UserService over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";
    private static BackendServer server;
    private static long next = System.nanoTime() % 90_000_000L;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.shared();
    }

    /** Registers with the password whose MD5 is PWD, then logs in; returns the token. */
    private static String register(String phone) {
        TestSupport.register(phone, "123456");
        return login(phone);
    }

    private static String login(String phone) {
        BaseStringNewResponse<UserInfo> r = api().doLogin(phone, phone, PWD, "", "d").toBlocking().first();
        assertEquals(r.msg, "0000", r.code);
        return r.body.getToken();
    }

    /** A new 18-digit ID number for a birth date yyyyMMdd, with a good or a bad check digit. */
    private static String idNumber(String birth, boolean goodCheckDigit) {
        String body = "110101" + birth + String.format("%03d", next++ % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt((sum + (goodCheckDigit ? 0 : 1)) % 11);
    }

    private static BaseNewResponse certId(String token, String cardNo) {
        String json = "{\"name\":\"张三\",\"cardNo\":\"" + cardNo + "\"}";
        return api().doCertId(token, RequestBody.create(MediaType.parse("application/json"), json)).toBlocking().first();
    }

    private static BorrowProgressInfo progress(String token) {
        return api().getBorrowProgress(token).toBlocking().first().body.data;
    }

    // ---- accounts (issue 6) ----

    @Test
    public void registrationRefusesTakenPhoneAndWrongOrUsedCode() {
        String phone = newPhone();
        String sms = api().getMessageCode(phone, 2).toBlocking().first().body.getToken();
        BaseNewResponse wrong = api().doRegister(phone, PWD, "000000".equals(server.lastCode(phone)) ? "111111" : "000000", sms, "", "d")
                .toBlocking().first();
        assertEquals("验证码错误", wrong.msg);
        String code = server.lastCode(phone);
        assertEquals("验证码错误", api().doRegister(phone, PWD, code, "", "", "d").toBlocking().first().msg);
        assertEquals("0000", api().doRegister(phone, PWD, code, sms, "", "d").toBlocking().first().code);
        assertEquals("该手机号已注册", api().doRegister(phone, PWD, code, sms, "", "d").toBlocking().first().msg);
        assertEquals("该手机号已注册", api().getMessageCode(phone, 2).toBlocking().first().msg);

        sms = api().getMessageCode(phone, 3).toBlocking().first().body.getToken();
        String reset = server.lastCode(phone);
        assertEquals("0000", api().doFindPassword(phone, PWD, reset, sms).toBlocking().first().code);
        assertTrue(api().doFindPassword(phone, PWD, reset, sms).toBlocking().first().msg.contains("已使用"));
    }

    @Test
    public void loginRefusedOnWrongPassword() {
        String phone = newPhone();
        register(phone);
        BaseStringNewResponse<UserInfo> r = api().doLogin(phone, phone, "bad", "", "d").toBlocking().first();
        assertEquals("密码错误", r.msg);
        assertEquals(null, r.body);
    }

    @Test
    public void requestWithoutValidTokenGetsE002() {
        assertEquals("E002", api().getUserInfo("").toBlocking().first().code);
        assertEquals("E002", api().getUserAuthInfo("no-such-token").toBlocking().first().code);
        String token = register(newPhone());
        UserAccountInfo me = api().getUserInfo(token).toBlocking().first().body.data;
        assertEquals(0, me.getBorrowStatus());
    }

    // ---- certification (issue 8) ----

    @Test
    public void idNumberWithBadCheckDigitOrUnder18IsRefused() {
        String token = register(newPhone());
        assertEquals("身份证号码不正确", certId(token, idNumber("19900307", false)).msg);
        String minor = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 17L * 366 * 86_400_000L));
        assertTrue(certId(token, idNumber(minor, true)).msg.startsWith("未满18周岁"));
        assertFalse(api().checkComplete(token).toBlocking().first().code.equals("0000"));
        assertEquals("0000", certId(token, idNumber("19900307", true)).code);
        UserAuthInfo auth = api().getUserAuthInfo(token).toBlocking().first().body.data;
        assertTrue(auth.getAuthReports().getIDENTITY_INFORMATION().getItemList().getIDCARD_REALNAME().isAuthed());
    }

    @Test
    public void bankBindWithWrongCodeIsRefused() {
        String phone = newPhone();
        String token = register(phone);
        BankCodeResponse msg = api().getBankCardCode("6225880112345678", "", phone, "招商银行", 5, token).toBlocking().first().body.data;
        String wrong = "000000".equals(server.lastCode(msg.getMchntSsn())) ? "111111" : "000000";
        assertEquals("验证码错误", api().bankSaveOrUpdate(msg.getMchntSsn(), "", phone, wrong, token).toBlocking().first().msg);
        assertEquals(null, api().getUserBankInfo(token).toBlocking().first().body.data);
        assertEquals("0000", api().bankSaveOrUpdate(msg.getMchntSsn(), "", phone, server.lastCode(msg.getMchntSsn()), token)
                .toBlocking().first().code);
        assertEquals("6225880112345678", api().getUserBankInfo(token).toBlocking().first().body.data.getCardNo());
    }

    // ---- cash loan (issue 9) ----

    @Test
    public void rejectedLoanIsConfirmedOnlyAfterItsWait() {
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("reapplyWaitSeconds", 3600);
        TestSupport.activatedUser(false);
        String token = TestSupport.token();
        assertTrue(api().doBorrowApply("", "", "", "", "3500", "", "7", "", "", "", token).toBlocking().first().msg
                .startsWith("借款金额超过可用额度"));
        assertEquals("0000", api().doBorrowApply("", "", "", "", "1000", "", "7", "", "", "", token).toBlocking().first().code);
        BorrowProgressInfo p = progress(token);
        assertEquals(2, p.getStatus());
        assertTrue(p.getData().getRemainTime() > 0);
        assertFalse(api().verifyFailedConfirm(token).toBlocking().first().code.equals("0000"));
        TestSupport.config("reapplyWaitSeconds", 0);
        assertEquals("0000", api().verifyFailedConfirm(token).toBlocking().first().code);
        assertEquals(0, progress(token).getStatus());
    }

    @Test
    public void repayingSettlesTheLoanAndFreesTheCredit() {
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        TestSupport.activatedUser(true);
        String token = TestSupport.token();
        assertEquals("0000", api().doBorrowApply("", "", "", "", "1000", "", "7", "", "", "", token).toBlocking().first().code);
        BorrowProgressInfo p = progress(token);
        assertEquals(3, p.getStatus());
        assertEquals("0000", api().doPayConfirm(p.getData().getId(), token).toBlocking().first().code);
        p = progress(token);
        assertEquals(5, p.getStatus());
        assertEquals("1000", api().getUserInfo(token).toBlocking().first().body.data.getUsedMoney());
        assertEquals("0000", api().doRepay(p.getData().getId(), token).toBlocking().first().code);
        assertEquals(7, progress(token).getStatus());
        assertEquals("0", api().getUserInfo(token).toBlocking().first().body.data.getUsedMoney());
        RpConfirmEntity raised = api().doRepayConfirm(p.getData().getId(), token).toBlocking().first().body.data;
        assertEquals(0, raised.getFlag());
        assertEquals(0, progress(token).getStatus());
        assertNotNull(api().getBorrowRecordList(1, token).toBlocking().first().body.data.get(0).getRealRepaymentTime());
    }
}
