/*
 * Robolectric tests that run the help list, feedback form, customer-service dial and several
 * standalone screens as real activities. Each test builds a screen, acts on its views and waits
 * with TestSupport.idleUntil for asynchronous loads. It then checks views, the next started
 * intent, the latest toast or data held by the TestSupport backend. Every test runs under the rule
 * from TestSupport.freshScreens. The row helper hands back a RecyclerView item only once that
 * position has been bound.
 */
package cn.selnevik;

import static cn.selnevik.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.InvectjgModel;
import cn.selnevik.v.view_impl.activity.AdviceActivity;
import cn.selnevik.v.view_impl.activity.DetailActivity;
import cn.selnevik.v.view_impl.activity.HelpActivity;
import cn.selnevik.v.view_impl.activity.InvectjgActivity;
import cn.selnevik.v.view_impl.activity.InvectjgDetailActivity;
import cn.selnevik.v.view_impl.activity.InvectorActivity;
import cn.selnevik.v.view_impl.activity.InvectorDetailActivity;
import cn.selnevik.v.view_impl.activity.PhoneCertMCodeActivity;
import cn.selnevik.v.view_impl.activity.PngWebViewActivity;
import cn.selnevik.v.view_impl.activity.RepayStateActivity;
import cn.selnevik.view.utils.GsonUtils;
import com.google.gson.Gson;

/** Help, feedback, customer service, about and the screens nothing starts (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackJobsTest {
    /**
     * The rule from TestSupport.freshScreens wraps every test in this class.
     */
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();

    /**
     * findViewHolderForAdapterPosition returns null until the list has loaded and laid out that
     * position. So the helper idles until it is non-null, then asks again for the holder.
     */
    private static RecyclerView.ViewHolder row(Activity a, int recyclerId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(recyclerId);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void helpListOpensTheFirstArticle() {
        // The returned backend is not used here; only the call's effects matter before the help
        // screen loads its list.
        TestSupport.backend();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = (ListView) help.findViewById(R.id.listview);
        // The adapter fills asynchronously, so the test waits for all ten entries before reading
        // any row.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 10);
        // A null convertView makes the adapter inflate a fresh row, independent of what the
        // ListView has laid out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("如何申请借款？", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // performItemClick runs the list's item-click listener for position 0, as a tap would.
        list.performItemClick(first, 0, 0);
        // Robolectric records the intent but does not launch it, so the test builds the web screen
        // from that intent itself.
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(PngWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://html.helpcenter.example/help/apply.html", next.getStringExtra("html_url"));
        Activity page = Robolectric.buildActivity(PngWebViewActivity.class, next).setup().get();
        assertEquals("如何申请借款？", text(page, R.id.title_name));
    }

    @Test
    public void feedbackIsSentAndStored() {
        // The phone of the logged-in user is the key for the feedback stored by the backend.
        String phone = TestSupport.loggedInUser();
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((RadioButton) advice.findViewById(R.id.ad)).performClick();
        ((EditText) advice.findViewById(R.id.content)).setText("希望增加还款提醒");
        // Sending is asynchronous, so nothing is checked until the request has come back.
        advice.findViewById(R.id.submit).performClick();

        // The screen finishing itself is the sign that a send succeeded.
        TestSupport.idleUntil(advice::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertNull("the chat stays closed", shadowOf(advice).getNextStartedActivity());
        List<Map<String, Object>> stored = TestSupport.backend().feedback(phone);
        assertEquals(1, stored.size());
        // Choosing the R.id.ad radio button is stored as question type 5.
        assertEquals(5, stored.get(0).get("questionType"));
        assertEquals("希望增加还款提醒", stored.get(0).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefusedByTheScreenAndTheServer() {
        String phone = TestSupport.loggedInUser();
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // With no content typed, the screen refuses locally with a toast and stays open.
        advice.findViewById(R.id.submit).performClick();
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        // Calls the API directly, past the screen's own check. Content of only spaces gets the
        // same message from the server, so the server does not accept blanks.
        BaseNewResponse blank = TestSupport.api().doAdvice("1", "  ", TestSupport.token()).toBlocking().first();
        assertEquals("请输入您的反馈内容", blank.msg);
        // An unaccepted question type gives code E001 instead of a message check.
        BaseNewResponse badType = TestSupport.api().doAdvice("7", "内容", TestSupport.token()).toBlocking().first();
        assertEquals("E001", badType.code);
        // Neither rejected request stored anything for this user.
        assertTrue(TestSupport.backend().feedback(phone).isEmpty());
    }

    @Test
    public void customerServicePhoneOpensTheDialer() {
        TestSupport.loggedInUser();
        RepayStateActivity state = Robolectric.buildActivity(RepayStateActivity.class).setup().get();
        // Tapping the phone text uses the number from the contact_tel resource.
        state.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(state).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + state.getString(R.string.contact_tel), dial.getDataString());
    }

    @Test
    public void sportsDetailShowsThreePicturesOfItsType() {
        // The "shui" type extra picks both the water-sports title and its set of pictures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("type", "shui");
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("水面运动", text(detail, R.id.title_name));
        // getItemCount counts adapter items, so no layout is needed for this check.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // Tapping a picture shows a toast instead of opening a screen.
        row(detail, R.id.recycler, 0).itemView.performClick();
        // The toast may come after the click returns, so the test idles until it appears.
        TestSupport.idleUntil(() -> "暂未开放".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void investorListOpensTheInvestorsDetail() {
        Activity list = Robolectric.buildActivity(InvectorActivity.class).setup().get();
        // The first investor row, once the list has bound it.
        RecyclerView.ViewHolder first = row(list, R.id.invecotr_recycler, 0);
        assertEquals("王立", ((TextView) first.itemView.findViewById(R.id.item_invector_name)).getText().toString());
        first.itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The intent is only recorded; the detail screen is built from it below.
        assertEquals(InvectorDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen gets its name and company only from what travels in this intent.
        Activity detail = Robolectric.buildActivity(InvectorDetailActivity.class, next).setup().get();
        assertEquals("王立", text(detail, R.id.title_name));
        assertEquals("青禾资本", text(detail, R.id.id_company));
    }

    @Test
    public void firmScreensOpenAndTheDetailListsItsPeople() {
        assertEquals("投资机构", text(Robolectric.buildActivity(InvectjgActivity.class).setup().get(), R.id.title_name));
        // The firm at index 1 is parsed from the tzjg.json text with Gson. It is passed as the
        // "data" extra, which compiles only if DataBean is Serializable or Parcelable.
        String json = GsonUtils.togson(RuntimeEnvironment.getApplication(), "tzjg.json");
        InvectjgModel.DataBean firm = new Gson().fromJson(json, InvectjgModel.class).getData().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvectjgDetailActivity.class).putExtra("data", firm);
        Activity detail = Robolectric.buildActivity(InvectjgDetailActivity.class, intent).setup().get();
        assertEquals("远帆创投", text(detail, R.id.jg_name));
        // Each person of the firm is listed with the same row layout as the investor list.
        RecyclerView.ViewHolder person = row(detail, R.id.jg_recycler, 0);
        assertEquals("陈敏", ((TextView) person.itemView.findViewById(R.id.item_invector_name)).getText().toString());
    }

    @Test
    public void codeScreenShowsTheCodeEntry() {
        // The "105" code extra makes the screen show the mcode entry and hide the vcode one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneCertMCodeActivity.class).putExtra("code", "105");
        Activity code = Robolectric.buildActivity(PhoneCertMCodeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, code.findViewById(R.id.mcode_lay).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.vcode_lay).getVisibility());
    }
}
