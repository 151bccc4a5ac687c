/*
 * Drives the activities corner end to end under Robolectric. Each test builds the real screens,
 * clicks and types through them, and reads back what they show. Side checks call the same server
 * API directly through Retrofit to seed activities, list titles and delete rows behind the
 * screen's back. Screen reads go through texts, which flattens a view tree into one line per
 * TextView, and shownWhenLoaded, which waits with TestSupport.idleUntil until an expected text
 * appears, since the lists are not filled when setup returns. A started screen is followed by
 * popping the next started Intent from the current activity's shadow and building the target
 * activity with it.
 */
package cn.selnevik.v.view_impl.activity;

import static cn.selnevik.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.adapter.MjActAdapter;
import cn.selnevik.server.ApiServer;
import cn.selnevik.v.view_impl.Fragment.MjActFragment;
import cn.selnevik.v.view_impl.Fragment.MjTabFragment;
import com.chad.library.adapter.base.BaseViewHolder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import util.SPUtils;

/** Jobs M1-M8 of the activities corner (MjTabActivity and its screens) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MjCornerJobsTest {
    /**
     * Wraps every test; what it resets is decided inside TestSupport.freshScreens.
     */
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();

    @Test
    public void homeListsTheSeedActivitiesNewestFirstWithTheirStatus() {
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class).setup().get();
        // The wait is on the bottom title, after which the whole text is read. texts only sees
        // rows the RecyclerView has attached, and the tall w400dp-h1400dp screen of the class's
        // Config leaves room for all seed rows.
        String shown = shownWhenLoaded(tab.findViewById(R.id.hp_recycler), "周末亲子手工课");
        // indexOf order is row order because texts walks children by index, so this pins the
        // top-to-bottom sequence. The whole shown text is the assertion message, so a failure
        // prints what was on screen.
        assertTrue(shown, shown.indexOf("读书分享会") < shown.indexOf("城市夜跑打卡季")
                && shown.indexOf("城市夜跑打卡季") < shown.indexOf("周末亲子手工课"));
        // Each status text and the organizer and place strings must appear somewhere in the list,
        // not on a particular row.
        assertTrue(shown, shown.contains("未开始") && shown.contains("进行中") && shown.contains("已结束")
                && shown.contains("组织者:活动角") && shown.contains("社区活动中心"));
    }

    @Test
    public void recreatedCornerShowsOneTabHostWithOnePage() {
        ActivityController<MjTabActivity> corner = Robolectric.buildActivity(MjTabActivity.class).setup();
        shownWhenLoaded(corner.get().findViewById(R.id.hp_recycler), "读书分享会");
        // recreate runs the full destroy and create cycle with saved state. The second wait makes
        // sure the recreated page has loaded before the children are counted.
        corner.recreate();
        MjTabActivity tab = corner.get();
        shownWhenLoaded(tab.findViewById(R.id.hp_recycler), "读书分享会");
        // Exactly one child under content and one under mjtab_container; a restored fragment plus
        // a freshly added one would make two.
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.content)).getChildCount());
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.mjtab_container)).getChildCount());
    }

    @Test
    public void tappingAnActivityOpensItsDetails() {
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class).setup().get();
        RecyclerView list = tab.findViewById(R.id.hp_recycler);
        shownWhenLoaded(list, "读书分享会");
        // Child 0 is the top row, which the ordering test shows is 读书分享会.
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes and returns the Intent the click started, so the detail
        // screen is built from exactly what the list sent.
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(ActDetailActivity.class.getName(), next.getComponent().getClassName());
        String shown = texts(Robolectric.buildActivity(ActDetailActivity.class, next).setup().get().getWindow().getDecorView());
        // The time range text pins how the detail screen joins the start and end times.
        assertTrue(shown, shown.contains("读书分享会") && shown.contains("2099-06-21 10:00:00 至 2099-06-21 12:00:00")
                && shown.contains("组织者:活动角") && shown.contains("社区活动中心"));
    }

    @Test
    public void postedActivityShowsInItsOwnersList() {
        // The phone returned here is what the owner's list must show after "组织者:".
        String phone = TestSupport.loggedInUser();
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class).setup().get();
        tab.findViewById(R.id.floatview).performClick();
        // The Intent started by the floating button is fed straight to AddActActivity; its target
        // is not asserted.
        Intent next = shadowOf(tab).getNextStartedActivity();
        AddActActivity add = Robolectric.buildActivity(AddActActivity.class, next).setup().get();
        type(add, R.id.add_act_name, "羽毛球友谊赛");
        type(add, R.id.add_act_start, "2099-03-01 09:00:00");
        type(add, R.id.add_act_end, "2099-03-01 12:00:00");
        type(add, R.id.add_act_place, "体育馆二号场");
        type(add, R.id.add_act_img, "http://127.0.0.1:8800/Api-App/image/badminton.png");
        add.findViewById(R.id.add_act_submit).performClick();
        // Submitting ends by finishing the screen, so waiting on isFinishing covers the server
        // round trip before the toast is read.
        TestSupport.idleUntil(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A freshly built MyActActivity loads the logged-in user's activities, so the new row must
        // come back from the server.
        MyActActivity mine = Robolectric.buildActivity(MyActActivity.class).setup().get();
        String shown = shownWhenLoaded(mine.findViewById(R.id.recycler), "羽毛球友谊赛");
        assertTrue(shown, shown.contains("体育馆二号场") && shown.contains("组织者:" + phone) && shown.contains("未开始"));
    }

    @Test
    public void deletingMyActivityReloadsWithoutIt() {
        TestSupport.loggedInUser();
        // The activity is seeded straight through the API under the logged-in user's id, skipping
        // the add screen.
        assertTrue(post(TestSupport.userId(), "周日徒步", "2099-04-05 08:00:00", "2099-04-05 16:00:00"));
        MyActActivity mine = Robolectric.buildActivity(MyActActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler);
        shownWhenLoaded(list, "周日徒步");
        // item_delete is a view inside the row, so its click goes through the adapter's
        // child-click path rather than the row click.
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        // Waits on both the toast and the row vanishing, so the screen must reload its list after
        // a successful delete, not only show the toast.
        TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("周日徒步"));
        // Asked of the server, not the screen, so the delete really happened and this was the
        // user's only activity.
        assertTrue(titles(TestSupport.userId()).isEmpty());
    }

    @Test
    public void deletingAnActivityThatIsGoneFails() {
        TestSupport.loggedInUser();
        assertTrue(post(TestSupport.userId(), "周六骑行", "2099-04-04 08:00:00", "2099-04-04 16:00:00"));
        MyActActivity mine = Robolectric.buildActivity(MyActActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler);
        shownWhenLoaded(list, "周六骑行");
        // Reads the server id of the single activity posted above through the API listing.
        long id = api().getActivitylist(TestSupport.userId(), "1", "10").blockingFirst().body().getData().get(0).getId();
        // Deleting it out of band leaves the screen showing a row whose activity no longer exists.
        assertTrue(api().deleteAct(id).blockingFirst().body().isData());
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        // The UI delete of that missing id must end in the 删除失败 toast.
        TestSupport.idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // An id that never existed is refused the same way, with isData false.
        assertFalse(api().deleteAct(987654321L).blockingFirst().body().isData());
    }

    @Test
    public void newActivityIsListedForItsOwnerOnlyAndInvalidOnesAreRefused() {
        // An owner id built from nanoTime starts with no activities, so titles lists only what
        // this test posts.
        String owner = "owner" + System.nanoTime();
        assertTrue(post(owner, "春季音乐节", "2099-05-01 18:00:00", "2099-05-01 22:00:00"));
        assertTrue(post(owner, "露天电影", "2099-05-02 19:00:00", "2099-05-02 21:00:00"));
        // Three refusals follow: end before start, dates without a time, and an empty title. Each
        // must return false and store nothing, which the title check below confirms.
        assertFalse(post(owner, "结束早于开始", "2099-05-03 12:00:00", "2099-05-03 10:00:00"));
        assertFalse(post(owner, "日期格式不对", "2099-05-03", "2099-05-04"));
        assertFalse(post(owner, "", "2099-05-03 10:00:00", "2099-05-03 12:00:00"));
        // Only the two accepted titles, with the later-posted 露天电影 first.
        assertEquals(List.of("露天电影", "春季音乐节"), titles(owner));
        // The listing is filtered by owner, so another owner's list does not carry this row.
        assertFalse(titles("15104").contains("露天电影"));
    }

    @Test
    public void momentsTabShowsTheFeed() {
        // tabIntent selects the tab through the KEY_TAB extra; ACT_TAB brings up the feed in
        // tzq_recycler.
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class, tabIntent(MjTabFragment.ACT_TAB)).setup().get();
        String shown = shownWhenLoaded(tab.findViewById(R.id.tzq_recycler), "夜跑打卡季开始报名啦");
        // The author 15104 and the timestamp come from the seed feed.
        assertTrue(shown, shown.contains("亲子手工课圆满结束") && shown.contains("15104") && shown.contains("2025-06-10 09:00:00"));
    }

    @Test
    public void postedMomentShowsFirstInTheFeedWithItsPictures() {
        TestSupport.loggedInUser();
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class, tabIntent(MjTabFragment.ACT_TAB)).setup().get();
        RecyclerView feed = tab.findViewById(R.id.tzq_recycler);
        shownWhenLoaded(feed, "夜跑打卡季开始报名啦");
        tab.findViewById(R.id.floatview).performClick();
        // Here the floating button starts AddFriendActivity, the moment editor.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        type(add, R.id.add_friend_comment, "今晚江边夜跑，风很舒服");
        // Picture URLs are entered one per line; two lines must give two pictures in the row's
        // picture list.
        type(add, R.id.add_friend_imgs, "http://127.0.0.1:8800/Api-App/image/run1.png\nhttp://127.0.0.1:8800/Api-App/image/run2.png");
        add.findViewById(R.id.add_friend_submit).performClick();
        TestSupport.idleUntil(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The feed is reloaded by calling the fragment's onRefresh directly, as a pull to refresh
        // would.
        page(tab, MjActFragment.class).onRefresh();
        shownWhenLoaded(feed, "今晚江边夜跑，风很舒服");
        // Row 0 is the newest moment, the one just posted.
        View row = feed.getChildAt(0);
        // The author shown on the new moment is the value of TestSupport.userId.
        assertEquals(TestSupport.userId(), ((TextView) row.findViewById(R.id.item_ly_name)).getText().toString());
        // The nested picture list's adapter holds one item per entered URL.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.item_lq_recycler)).getAdapter().getItemCount());

        // liked, then the row is reused for a moment without pictures, as when scrolling
        row.findViewById(R.id.rl_zan).performClick();
        // One tap on rl_zan turns the like label to 已赞.
        assertEquals("已赞", ((TextView) row.findViewById(R.id.item_ly_like_status)).getText().toString());
        ((MjActAdapter) feed.getAdapter()).bindViewHolder((BaseViewHolder) feed.getChildViewHolder(row), 1);
        // Binding position 1 into the same holder must overwrite the message with the seed
        // moment's text.
        assertEquals("夜跑打卡季开始报名啦", ((TextView) row.findViewById(R.id.item_ly_msg)).getText().toString());
        // The like label must reset to 点赞 and the picture list lose its adapter; otherwise state
        // from the liked, pictured row would leak into a row that has neither.
        assertEquals("点赞", ((TextView) row.findViewById(R.id.item_ly_like_status)).getText().toString());
        assertNull(((RecyclerView) row.findViewById(R.id.item_lq_recycler)).getAdapter());
    }

    @Test
    public void myTabLogsInAndOutThroughTheLoginScreen() {
        // The controller is kept so the test can drive pause, stop, restart and resume by hand.
        ActivityController<MjTabActivity> corner = Robolectric.buildActivity(MjTabActivity.class, tabIntent(MjTabFragment.MY_TAB)).setup();
        MjTabActivity tab = corner.get();
        // The my-tab page is not in place when setup returns, so the test waits for btn_login to
        // exist.
        TestSupport.idleUntil(() -> tab.findViewById(R.id.btn_login) != null);
        TextView button = tab.findViewById(R.id.btn_login);
        assertEquals("立即登录", button.getText().toString());
        button.performClick();
        // When logged out, the button offers 立即登录 and opens LoginActivity with the extra login set
        // to "1".
        assertEquals("1", loginOpened(tab).getStringExtra("login"));

        corner.pause().stop();
        // The user logs in while the screen is stopped, so only the restart, start and resume path
        // can bring the page up to date.
        String phone = TestSupport.loggedInUser();
        corner.restart().start().resume();
        // The same button and phone view objects must be updated in place; if the page rebuilt its
        // views, these references would still show the old text.
        assertEquals(phone, ((TextView) tab.findViewById(R.id.my_phone)).getText().toString());
        assertEquals("退出登录", button.getText().toString());
        // Pending main-looper work runs before the logout click, so the click acts on the settled
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        assertEquals("1", loginOpened(tab).getStringExtra("login"));
        // Logging out reopens the login screen with the same extra and leaves isLogin and token
        // empty; "" is also the default passed to get, so each key is either removed or blank.
        assertEquals("", SPUtils.get(tab, "isLogin", ""));
        assertEquals("", SPUtils.get(tab, "token", ""));
    }

    private static Intent loginOpened(Activity from) {
        // Pops the next started Intent and fails unless it targets LoginActivity; returning it
        // lets the caller check its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aboutUsOpensFromMyTab() {
        MjTabActivity tab = Robolectric.buildActivity(MjTabActivity.class, tabIntent(MjTabFragment.MY_TAB)).setup().get();
        // Waits for rl_us in the same way as for btn_login, since the page appears after setup.
        TestSupport.idleUntil(() -> tab.findViewById(R.id.rl_us) != null);
        tab.findViewById(R.id.rl_us).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("借款商城", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    private static Intent tabIntent(String tab) {
        // Built on the application context with KEY_TAB set, so MjTabActivity receives the chosen
        // tab as an extra.
        return new Intent(RuntimeEnvironment.getApplication(), MjTabActivity.class).putExtra(MjTabFragment.KEY_TAB, tab);
    }

    private static <T> T page(MjTabActivity tab, Class<T> type) {
        // Searches only the activity's own FragmentManager, not child managers, and returns the
        // first fragment of the type. A missing page fails the test with an AssertionError naming
        // the type.
        for (Object f : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every text the view and its children show, in order, one a line. */
    private static String texts(View view) {
        // Pre-order walk: a TextView, including subclasses such as Button and EditText, adds its
        // text and a newline; a ViewGroup adds its children's text in child-index order; other
        // views add nothing. Visibility is not checked, so hidden texts count too.
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String shownWhenLoaded(View view, String expected) {
        // Waits for the expected text, then reads the tree again, so the returned string is taken
        // after the content is there.
        TestSupport.idleUntil(() -> texts(view).contains(expected));
        return texts(view);
    }

    /** The activities corner's API, as the presenters reach it. */
    private static ApiServer api() {
        // Builds a new Retrofit on every call, using the base URL from the api_base_url resource,
        // the RxJava2 call adapter so endpoints return streams that blockingFirst waits on, and
        // Gson for the bodies.
        return new Retrofit.Builder().baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServer.class);
    }

    private static boolean post(String ownerId, String title, String start, String end) {
        // Builds the JSON by plain concatenation with a fixed place, an empty image URL and the
        // owner name 测试. The titles and times passed in these tests contain no quotes or
        // backslashes, so they embed as they are.
        String json = "{\"activityTitle\":\"" + title + "\",\"activityStartTime\":\"" + start + "\",\"activityEndTime\":\"" + end
                + "\",\"activityPlace\":\"江边广场\",\"activityImgUrl\":\"\",\"ownerId\":\"" + ownerId + "\",\"ownerName\":\"测试\"}";
        // Returns the response's data flag, which the tests read as accepted (true) or refused
        // (false).
        return api().addActivity(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).blockingFirst().body().isData();
    }

    private static List<String> titles(String ownerId) {
        List<String> titles = new ArrayList<>();
        // Only page 1 with up to 10 rows is read, in the server's order; each owner used here has
        // far fewer.
        for (ActivityListRec.DataBean a : api().getActivitylist(ownerId, "1", "10").blockingFirst().body().getData()) {
            titles.add(a.getActivityTitle());
        }
        return titles;
    }
}
