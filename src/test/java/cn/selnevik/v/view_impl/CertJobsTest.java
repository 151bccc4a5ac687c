package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.idNumber;
import static cn.selnevik.TestSupport.tap;
import static cn.selnevik.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.m.respEntity.RelationEntity;
import cn.selnevik.m.respEntity.UserAddressInfo;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.CertCenterActivity;
import cn.selnevik.v.view_impl.activity.IdentityInfoActivity;
import cn.selnevik.v.view_impl.activity.PersonalInfoActivity;
import cn.selnevik.v.view_impl.activity.PhoneApproveActivity;
import cn.selnevik.v.view_impl.activity.RelationShipActivity;
import cn.selnevik.v.view_impl.activity.SocialActivity;
import cn.selnevik.v.view_impl.activity.WorkInfoActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;

/** Certification centre (issue 8): identity (L6), personal (L7), work (L8), contacts (L9), social (L10), carrier (L11), activation (L15). */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    private UserService api;
    private String phone;
    private String token;

    @Before
    public void setUp() {
        phone = TestSupport.loggedInUser();
        token = TestSupport.token();
        api = TestSupport.api();
    }

    // ---- jobs ----

    @Test
    public void identityIsCertifiedFromAHandedScanResult() throws Exception {
        // open() checks that the centre's identity row starts IdentityInfoActivity and builds the
        // screen from that very intent.
        IdentityInfoActivity id = open(certCentre(), R.id.id_cert_lay, IdentityInfoActivity.class);
        // A 1990 birth date makes the holder an adult; idNumber adds a random sequence and a
        // matching check digit, so the backend sees a number new to this run.
        String number = idNumber(LocalDate.of(1990, 3, 7));
        handScan(id, number);
        tap(id, R.id.submit);
        TestSupport.idleUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(id.isFinishing());
        // The stored number equals the scanned one, so the screen submits the number carried by
        // the front-side result.
        assertEquals(number, api.getUserIdCertInfo(token).toBlocking().first().body.data.getCardNo());
    }

    @Test
    public void scanEndsWithTheScannersLicenceMessage() {
        IdentityInfoActivity id = Robolectric.buildActivity(IdentityInfoActivity.class).setup().get();
        // startScan grants the camera and storage permissions first, so the tap starts the scanner
        // rather than asking for them.
        ShadowActivity.IntentForResult scan = startScan(id, R.id.id_up_photo);
        // The real scanner runs with the screen's own intent; here it ends with a result that the
        // identity screen turns into the missing-licence toast.
        Activity scanner = Robolectric.buildActivity(IdCardActivity.class, scan.intent).setup().get();
        // Copies the scanner's result code and intent into the identity screen's onActivityResult,
        // as happens when the scanner finishes.
        shadowOf(id).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(id.getString(R.string.license_file_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalInfoIsSaved() {
        PersonalInfoActivity p = open(certCentre(), R.id.person_cert_lay, PersonalInfoActivity.class);
        // Each pick accepts the wheel's preselected item; the province, city, district, residence
        // period and status 2 expected below come from those items.
        pick(p.findViewById(R.id.live_city_lay));
        ((EditText) p.findViewById(R.id.live_area_detail)).setText("文三路100号");
        pick(p.findViewById(R.id.live_years_lay));
        pick(p.findViewById(R.id.marry_info_lay));
        tap(p, R.id.submit);
        TestSupport.idleUntil(() -> "个人信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        UserAddressInfo saved = api.getUserAddressInfo(token).toBlocking().first().body.data;
        // One concatenated string checks all six saved fields at once; the street is the only
        // typed part.
        assertEquals("浙江杭州上城文三路100号1-3年2", saved.getProvince() + saved.getCity() + saved.getDistrict()
                + saved.getStreet() + saved.getResidenceTimeValue() + saved.getMarriageStatus());
    }

    @Test
    public void workInfoIsSaved() {
        WorkInfoActivity w = Robolectric.buildActivity(WorkInfoActivity.class).setup().get();
        ((EditText) w.findViewById(R.id.industry)).setText("软件");
        ((EditText) w.findViewById(R.id.station)).setText("工程师");
        // Company and address detail go through the focus-aware type() helper; the other fields
        // are set with setText alone.
        type(w, R.id.company, "杭州云帆科技有限公司");
        pick(w.findViewById(R.id.company_address_lay));
        type(w, R.id.address_detail, "文一路1号");
        ((EditText) w.findViewById(R.id.company_phone)).setText("0571-88886666");
        tap(w, R.id.submit);
        TestSupport.idleUntil(() -> "工作信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The work address is stored as one place string with province, city and district
        // separated by spaces, unlike the separate fields of the personal address.
        assertEquals("浙江 杭州 上城", api.getUserWorkInfo(token).toBlocking().first().body.data.getCompanyPlace());
    }

    @Test
    public void contactsAreSavedOnePerEntry() {
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The contacts row of the personal screen starts RelationShipActivity with first set to
        // true, and the test builds that screen from this intent.
        p.findViewById(R.id.relation_lay).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("first", false));
        RelationShipActivity r = Robolectric.buildActivity(RelationShipActivity.class, next).setup().get();
        fillContacts(r, "13800000001");
        tap(r, R.id.submit);
        TestSupport.idleUntil(() -> "联系人信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.isFinishing());
        List<RelationEntity> saved = api.getUserRelationInfo(token).toBlocking().first().body.data;
        assertEquals(2, saved.size());
        assertEquals("父母张一13800000001", saved.get(0).getRelation() + saved.get(0).getName() + saved.get(0).getMobile());
        // Saving contacts also marks the contact item of the personal report as authed.
        assertTrue(api.getUserAuthInfo(token).toBlocking().first().body.data.getAuthReports().getPERSONEL_INFO()
                .getItemList().getCONTACT_INFO().isAuthed());
    }

    @Test
    public void socialInfoIsSaved() {
        SocialActivity s = Robolectric.buildActivity(SocialActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.qq_card)).setText("12345678");
        ((EditText) s.findViewById(R.id.wx_card)).setText("wx_zhang");
        // Both social fields are filled; formsWithMissingInputAreRefusedByTheScreen shows that the
        // first field alone is refused.
        tap(s, R.id.submit);
        TestSupport.idleUntil(() -> "社交信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12345678", api.getUserSocialInfo(token).toBlocking().first().body.data.getQq());
    }

    @Test
    public void carrierIsCertifiedWithTheCodeFromTheOutbox() {
        CertCenterActivity cert = certCentre();
        cert.findViewById(R.id.phone_cert_lay).performClick();
        // The centre starts the carrier screen for a result, which is kept so it can be handed
        // back at the end.
        ShadowActivity.IntentForResult started = shadowOf(cert).getNextStartedActivityForResult();
        PhoneApproveActivity p = Robolectric.buildActivity(PhoneApproveActivity.class, started.intent).setup().get();
        // submitCarrierPassword leaves the code dialog showing; the code typed into it is the one
        // the backend sent to the user's phone.
        submitCarrierPassword(p);
        ((EditText) p.msgdlg.findViewById(R.id.vcode_input)).setText(TestSupport.backend().lastCode(phone));
        p.msgdlg.findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> "服务密码提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The carrier screen ends with result code 2. That code and its result intent are then
        // delivered back to the centre, after which its carrier mark reads as certified.
        assertEquals(2, shadowOf(p).getResultCode());
        shadowOf(cert).receiveResult(started.intent, 2, shadowOf(p).getResultIntent());
        TestSupport.idleUntil(() -> "已认证".equals(text(cert, R.id.phone_mark)));
    }

    @Test
    public void creditLineIsActivatedOnceIdentityAddressAndCarrierAreDone() {
        // Identity, address and carrier are certified over the API first, so the centre loads with
        // all three marks set.
        TestSupport.certifyRequiredItems();
        CertCenterActivity cert = certCentre();
        // Waits for all three marks because the centre loads them from the backend, and tapping
        // earlier would meet the refusal shown in the rule test below.
        TestSupport.idleUntil(() -> "已认证".equals(text(cert, R.id.id_mark)) && "已认证".equals(text(cert, R.id.p_mark))
                && "已认证".equals(text(cert, R.id.phone_mark)));
        tap(cert, R.id.agreement_textview);
        // The agreement is a support-library AlertDialog, a different class from
        // android.app.AlertDialog, hence the instanceof check.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog agreement = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Its text begins with the borrower name taken from the certified identity.
        assertTrue(((TextView) agreement.findViewById(android.R.id.message)).getText().toString().startsWith("借款人：王五"));
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(cert, R.id.ok_button);
        // After activation the button text changes, the button is disabled and the backend's
        // borrowStatus becomes 1.
        TestSupport.idleUntil(() -> text(cert, R.id.ok_button).startsWith("已激活"));
        assertEquals("额度激活成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cert.findViewById(R.id.ok_button).isEnabled());
        assertEquals(1, api.getUserInfo(token).toBlocking().first().body.data.getBorrowStatus());
    }

    // ---- rules ----

    @Test
    public void activationIsRefusedUntilTheRequiredItemsAreCertified() {
        CertCenterActivity cert = certCentre();
        tap(cert, R.id.ok_button);
        // This refusal depends on the backend's certification state, so it is awaited; the exact
        // text then names all three missing items.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请先完成"));
        assertEquals("请先完成实名认证、居住信息、运营商认证", ShadowToast.getTextOfLatestToast());
        ((ToggleButton) cert.findViewById(R.id.agreement_checkbox)).setChecked(false);
        tap(cert, R.id.ok_button);
        assertEquals("请先阅读并同意《额度激活协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.getUserInfo(token).toBlocking().first().body.data.getBorrowStatus());
    }

    @Test
    public void identityScreenRefusesAMinorAnInvalidOrAMismatchedNumber() throws Exception {
        IdentityInfoActivity id = Robolectric.buildActivity(IdentityInfoActivity.class).setup().get();
        // A birth date seventeen years back makes the scanned holder a minor, refused on submit.
        handScan(id, idNumber(LocalDate.now().minusYears(17)));
        tap(id, R.id.submit);
        assertEquals("您未满18周岁，根据国家相关要求不能申请贷款", ShadowToast.getTextOfLatestToast());
        String adult = idNumber(LocalDate.of(1985, 1, 2));
        ((EditText) id.findViewById(R.id.idcard_num)).setText(adult.substring(0, 17) + (adult.charAt(17) == '0' ? '1' : '0'));
        tap(id, R.id.submit);
        assertEquals("请输入有效身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) id.findViewById(R.id.idcard_num)).setText(adult);
        tap(id, R.id.submit);
        assertEquals("您输入的身份证号码与证件不匹配,请检查!", ShadowToast.getTextOfLatestToast());
        assertNull(api.getUserIdCertInfo(token).toBlocking().first().body.data);
    }

    @Test
    public void wrongCarrierCodeIsRefusedAndTheCodeDialogStays() {
        // Built directly, with no caller waiting for its result.
        PhoneApproveActivity p = Robolectric.buildActivity(PhoneApproveActivity.class).setup().get();
        submitCarrierPassword(p);
        ((EditText) p.msgdlg.findViewById(R.id.vcode_input)).setText("000000".equals(TestSupport.backend().lastCode(phone)) ? "111111" : "000000");
        p.msgdlg.findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the dialog stays open for another try and the screen keeps running.
        assertTrue(p.msgdlg.isShowing());
        assertFalse(p.isFinishing());
    }

    @Test
    public void formsWithMissingInputAreRefusedByTheScreen() {
        SocialActivity s = Robolectric.buildActivity(SocialActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.qq_card)).setText("12345678");
        tap(s, R.id.submit);
        assertEquals("您所填写的社交信息不完整", ShadowToast.getTextOfLatestToast());
        RelationShipActivity r = Robolectric.buildActivity(RelationShipActivity.class).setup().get();
        // An empty second mobile is the only gap in the contacts form.
        fillContacts(r, "");
        tap(r, R.id.submit);
        assertEquals("您所填写的联系人信息不完整", ShadowToast.getTextOfLatestToast());
        // The read-backs confirm that neither refused form reached the backend.
        assertNull(api.getUserSocialInfo(token).toBlocking().first().body.data);
        assertTrue(api.getUserRelationInfo(token).toBlocking().first().body.data.isEmpty());
    }

    @Test
    public void personalInfoNeedsAResidencePeriodAndAMaritalStatus() {
        // personalForm fills city and street; picking only the marital status leaves the residence
        // period unset.
        PersonalInfoActivity noYears = personalForm();
        pick(noYears.findViewById(R.id.marry_info_lay));
        tap(noYears, R.id.submit);
        assertEquals("您所填写的信息不完整", ShadowToast.getTextOfLatestToast());
        // Cleared so the second assertion cannot pass on the toast left by the first form.
        ShadowToast.reset();
        PersonalInfoActivity noStatus = personalForm();
        pick(noStatus.findViewById(R.id.live_years_lay));
        tap(noStatus, R.id.submit);
        assertEquals("您所填写的信息不完整", ShadowToast.getTextOfLatestToast());
        assertNull(api.getUserAddressInfo(token).toBlocking().first().body.data);
    }

    // ---- helpers ----

    /** The personal-info screen with its city picked and a street typed. */
    private static PersonalInfoActivity personalForm() {
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        pick(p.findViewById(R.id.live_city_lay));
        ((EditText) p.findViewById(R.id.live_area_detail)).setText("文三路100号");
        return p;
    }

    private static CertCenterActivity certCentre() {
        return Robolectric.buildActivity(CertCenterActivity.class).setup().get();
    }

    /** Taps a row of the screen and opens the screen it starts. */
    private static <A extends Activity> A open(Activity from, int row, Class<A> screen) {
        // A plain click with no tap wait; the started intent is read right after, so the row must
        // start the screen inside its click.
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types into a field that keeps its text when it loses focus, then leaves it. */
    private static void type(Activity a, int id, String text) {
        View field = a.findViewById(id);
        // Asserted so the field really holds focus, since clearFocus below fires the focus-loss
        // handling only when it does.
        assertTrue(field.requestFocus());
        ((EditText) field).setText(text);
        field.clearFocus();
    }

    /** Taps a row until its picker shows, then confirms the option on the wheel. */
    private static void pick(View row) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.performClick();
        // ProgressDialog extends AlertDialog, so a loading dialog shown while the options load
        // would otherwise be taken for the picker.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void fillContacts(RelationShipActivity r, String secondMobile) {
        // Each relation picker accepts the wheel's preselected relation; the first one comes back
        // as the relation asserted in contactsAreSavedOnePerEntry.
        pick(r.findViewById(R.id.relation1_lay));
        pick(r.findViewById(R.id.relation2_lay));
        ((EditText) r.findViewById(R.id.name1)).setText("张一");
        ((EditText) r.findViewById(R.id.mobile1)).setText("13800000001");
        ((EditText) r.findViewById(R.id.name2)).setText("李二");
        ((EditText) r.findViewById(R.id.mobile2)).setText(secondMobile);
    }

    private static void submitCarrierPassword(PhoneApproveActivity p) {
        ((EditText) p.findViewById(R.id.approve_password)).setText("123456");
        tap(p, R.id.submit);
        // msgdlg stays null until the screen creates its code dialog, so it is checked before
        // isShowing.
        TestSupport.idleUntil(() -> p.msgdlg != null && p.msgdlg.isShowing());
    }

    private static ShadowActivity.IntentForResult startScan(IdentityInfoActivity id, int side) {
        // Granted on the application so the screen's permission check passes and the tap goes
        // straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(id, side);
        ShadowActivity.IntentForResult scan = shadowOf(id).getNextStartedActivityForResult();
        // Fails unless the side's photo view starts the card scanner for a result.
        assertEquals(IdCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    /** Hands the screen both sides of a scanned card, as the scanner returns them behind its licence check. */
    private static void handScan(IdentityInfoActivity id, String number) throws Exception {
        ShadowActivity.IntentForResult front = startScan(id, R.id.id_up_photo);
        // Side 1 is the front: name, number, birthday, nation, sex, address and an image path. The
        // birthday is digits 6 to 13 of the number, the yyyyMMdd part that idNumber writes after
        // the area code, e.g. 19900307 for 1990-03-07.
        shadowOf(id).receiveResult(front.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_card_side", 1).putExtra("extra_name", "张三").putExtra("extra_number", number)
                .putExtra("extra_birthday", number.substring(6, 14)).putExtra("extra_nation", "汉")
                .putExtra("extra_sex", "男").putExtra("extra_address", "浙江省杭州市西湖区文三路1号")
                .putExtra("extra_front_result_image", image()));
        ShadowActivity.IntentForResult back = startScan(id, R.id.id_down_photo);
        // Side 2 is the back: issuing authority, validity period and its own image path.
        shadowOf(id).receiveResult(back.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_card_side", 2).putExtra("extra_authority", "杭州市公安局西湖分局")
                .putExtra("extra_timelimit", "2015.01.01-2035.01.01").putExtra("extra_back_result_image", image()));
    }

    private static String image() throws Exception {
        // A real 32x20 PNG file is written because the result intent carries only its path;
        // deleteOnExit removes it when the JVM exits.
        File f = File.createTempFile("idcard", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }
}
