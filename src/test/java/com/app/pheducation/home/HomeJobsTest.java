/*
 * Drives the app's home flows end to end under Robolectric, starting from MainActivity against the
 * stub ApiServer and checking what each screen shows and which screen it starts next. The private
 * helpers form a small vocabulary. next() polls the application's shadow for the next started
 * Intent, and open() builds and sets up the activity that Intent names. see() waits until the
 * decor view's texts hold every given word, and row(), text() and find() locate views by a
 * depth-first walk of the view tree. Robolectric queues started Intents rather than launching
 * them, so each click that starts a screen is followed by next(), started() or open() to take that
 * Intent off the queue; otherwise a later call would read the stale one. Where a test reseeds
 * ApiServer, it does so before the screen loads or before a reload it then triggers.
 */
package com.app.pheducation.home;

import static com.app.pheducation.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.app.pheducation.AppTest;
import com.app.pheducation.R;
import com.app.pheducation.host.ShadowCityGeocoder;
import com.app.pheducation.ui.discover.DiscoverNearGroupActivity;
import com.app.pheducation.ui.discover.DiscoverNearOrganActivity;
import com.app.pheducation.ui.index.*;
import com.app.pheducation.ui.main.MainActivity;
import com.app.pheducation.ui.msg.ChatMessageActivity;
import com.app.pheducation.ui.user.OrderActivity;
import com.caltezo.utils.URLDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import stubserver.ApiServer;

/** The home jobs, each run from the start (MainActivity) as a user would, on a tall screen. */
@Config(qualifiers = "h2000dp")
public class HomeJobsTest extends AppTest {
    /** The next started Intent, once it is started. */
    private static Intent next() {
        // A one-element array lets the lambda store what it pops, since a lambda may only capture
        // effectively final locals. Each poll removes the head of the started-activity queue, so
        // the Intent is kept here rather than fetched again.
        Intent[] intent = {null};
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The next started screen and its id. */
    private static String started() {
        Intent intent = next();
        // Drops everything up to the last dot of the class name and appends the "id" extra. For
        // example, CourseListActivity started with id "1" gives "CourseListActivity:1", and a
        // missing extra prints "null", as several header shortcuts expect.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + intent.getStringExtra("id");
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, next());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // An Intent with no component, such as a chat Intent carrying only a data string, skips
        // the class check and is opened as cls.
        if (intent.getComponent() != null) assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String shown(Activity a) {
        // texts() ends each text with a newline, which is why text() and the status check compare
        // against a trailing "\n".
        return texts(a.getWindow().getDecorView());
    }

    private static void see(Activity a, String... all) {
        // The screen text is read again on every poll because loads finish asynchronously; all
        // words must be present in the same poll, and an empty list passes at once.
        waitFor(() -> Arrays.stream(all).allMatch(w -> shown(a).contains(w)));
    }

    private static void click(View v) {
        v.performClick();
        settle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static View find(View v, Predicate<View> p) {
        // Preorder search: a node is tested before its children, so when a parent and a child both
        // match, the outer one is returned; null means nothing in the subtree matched.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown list row holding the text. */
    private static View row(Activity a, String text) {
        // Matches direct children of any RecyclerView by substring. The first match in tree order
        // wins, so a row that merely contains the text can be chosen over a later exact one.
        return find(a.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView && texts(v).contains(text));
    }

    /** The shown TextView with exactly this text. */
    private static View text(Activity a, String text) {
        // Exact match on the text plus the trailing newline, so "英语" does not hit "少儿英语". EditText
        // and Button subclass TextView and qualify too.
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && texts(v).equals(text + "\n"));
    }

    private static MainActivity home() {
        MainActivity main = startMain();
        // Waits for both seeded organizations, so every caller starts from a loaded list.
        see(main, "阳光教育", "星辰艺术");
        return main;
    }

    private static void assertGroupOpened(String id) {
        Intent chat = next();
        // The data string doubles as the failure message; the group id must appear as the targetId
        // parameter of the group conversation path.
        assertTrue(chat.getDataString(), chat.getDataString().contains("/conversation/group?targetId=" + id));
        open(ChatMessageActivity.class, chat);
    }

    /** Home -> 阳光教育 -> its course list -> 少儿英语启蒙班. */
    private static CourseDetailActivity course() {
        MainActivity main = home();
        // Clicking the row's ll_content view opens the organization; the course row further on is
        // clicked as a whole.
        click(row(main, "阳光教育").findViewById(R.id.ll_content));
        OrganizationDetailsActivity organ = open(OrganizationDetailsActivity.class);
        see(organ, "少儿英语启蒙班");
        click(row(organ, "少儿英语启蒙班"));
        CourseDetailActivity course = open(CourseDetailActivity.class);
        see(course, "少儿英语启蒙班", "¥1999.00", "外教小班，每周两次。");
        return course;
    }

    @Test
    public void homeList_afterTheFix_tabs_banner() {
        MainActivity main = home();
        assertTrue(shown(main).contains("0.0km"));
        assertFalse(shown(main).contains("未来编程"));
        // Switching with tv_fujin1 must keep the organization and its distance listed and leave
        // tv_fujin visible.
        click(main, R.id.tv_fujin1);
        see(main, "阳光教育", "0.0km");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fujin).getVisibility());
        // The banner's first child is taken as its ViewPager. Its pages arrive asynchronously, so
        // the wait comes before clicking page 0, which opens the first organization.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        see(open(OrganizationDetailsActivity.class), "阳光教育", "0755-88880001");
    }

    @Test
    public void redDot_whenFriendRequestsWait() throws Exception {
        login(USER);
        MainActivity main = home();
        // Only after login(USER) does img_red become visible, which requires the stub to hold
        // pending friend requests for that user.
        waitFor(() -> main.findViewById(R.id.img_red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void headerShortcuts() {
        MainActivity main = home();
        StringBuilder got = new StringBuilder();
        // Each id is clicked and its started screen consumed before the next click, so entry i of
        // got belongs to click i. A click that starts nothing leaves next() waiting.
        for (int id : new int[]{R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_name5, R.id.tv_name6,
                R.id.tv_name7, R.id.tv_name8, R.id.et_sousuo, R.id.iv_xiaoxi, R.id.ll_location}) {
            click(main, id);
            got.append(started()).append(' ');
        }
        // The ids are not in button order: tv_name2 yields 4 and tv_name7 yields 2, while tv_name8
        // opens CategoriesActivity without an id.
        assertEquals("CourseListActivity:1 CourseListActivity:4 CourseListActivity:3 CourseListActivity:7 CourseListActivity:5 "
                + "CourseListActivity:6 CourseListActivity:2 CategoriesActivity:null SearchActivity:null "
                + "MessageCenterActivity:null CityChooseActivity:null ", got.toString());
    }

    @Test
    public void cityChoice_listsThatCitysOrganizationsNearestFirst() {
        // Seed: one organization in 深圳市, and two in 广州市, where 番禺 has recommend 1 and 天河 has
        // recommend 0.
        ApiServer.set("organs", "[{'organ_id':3,'o_name':'阳光教育','city':'深圳市','latitude':'22.5431','longitude':'114.0579','status':2,'recommend':1},"
                + "{'organ_id':5,'o_name':'番禺','city':'广州市','latitude':'22.94','longitude':'113.38','status':2,'recommend':1},"
                + "{'organ_id':6,'o_name':'天河','city':'广州市','latitude':'23.1291','longitude':'113.2644','status':2,'recommend':0}]");
        MainActivity main = startMain();
        see(main, "阳光教育");
        click(main, R.id.ll_location);
        CityChooseActivity city = open(CityChooseActivity.class);
        see(city, "深圳市", "广州", "长沙");
        // Picking 广州 must close the chooser and reload the home list with that city's
        // organizations only, dropping 阳光教育.
        click(text(city, "广州"));
        assertTrue(city.isFinishing());
        waitFor(() -> row(main, "番禺") != null && row(main, "阳光教育") == null);
        click(main, R.id.tv_fujin1);
        // indexOf finds each name's first occurrence in the flat text, so 天河 must be listed above
        // 番禺 after the tv_fujin1 switch, even though only 番禺 is recommended.
        waitFor(() -> shown(main).contains("天河") && shown(main).indexOf("天河") < shown(main).indexOf("番禺"));
        assertNull(row(main, "阳光教育"));
        click(main, R.id.ll_location);
        city = open(CityChooseActivity.class);
        // A freshly opened chooser must show the previous choice inside its egv_history view.
        assertTrue(find(city.getWindow().getDecorView(), v -> v.getId() == R.id.egv_history && texts(v).contains("广州")) != null);
    }

    @Test
    public void joinGroupFromRow_loginFirst() throws Exception {
        MainActivity main = home();
        click(row(main, "阳光教育").findViewById(R.id.ll_add_chat));
        // Without a session the join button shows the not-logged-in dialog; after login the same
        // click opens group 1.
        assertTrue(dialog().contains("当前尚未登录"));
        login("13800000004");
        click(row(main, "阳光教育").findViewById(R.id.ll_add_chat));
        assertGroupOpened("1");
    }

    @Test
    public void courseList_childrenOrderAndPrice() {
        click(home(), R.id.tv_name1);
        CourseListActivity list = open(CourseListActivity.class);
        see(list, "少儿英语启蒙班", "成人口语速成", "少儿英语", "成人英语");
        click(text(list, "成人英语"));
        // Tapping the 成人英语 child category must drop 少儿英语启蒙班 from the list; 全部 then restores it.
        waitFor(() -> !shown(list).contains("少儿英语启蒙班"));
        click(text(list, "全部"));
        click(list, R.id.tv_price_order);
        click(list, R.id.tv_price_order);
        // Two clicks on tv_price_order leave an order in which 成人口语速成 comes before 少儿英语启蒙班.
        waitFor(() -> shown(list).indexOf("成人口语速成") < shown(list).indexOf("少儿英语启蒙班"));
        ((EditText) list.findViewById(R.id.et_max)).setText("2000");
        // With a maximum of 2000 typed into et_max, tv_filter must hide 成人口语速成.
        click(list, R.id.tv_filter);
        waitFor(() -> !shown(list).contains("成人口语速成"));
    }

    @Test
    public void categories_openTheirCourses() {
        click(home(), R.id.tv_name8);
        CategoriesActivity categories = open(CategoriesActivity.class);
        see(categories, "英语", "艺术", "数学", "编程", "体育", "音乐", "语文");
        click(row(categories, "编程"));
        assertEquals("CourseListActivity:4", started());
    }

    @Test
    public void search_hotWords_results_emptyWordRefused() {
        click(home(), R.id.et_sousuo);
        SearchActivity search = open(SearchActivity.class);
        click(search, R.id.tv_search);
        // An empty search word is refused with a toast and loads nothing.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("英语");
        click(search, R.id.tv_search);
        see(search, "阳光教育", "少儿英语启蒙班");
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        waitFor(() -> hot.getChildCount() > 0);
        // trim() drops the newline texts() adds, and clicking the first hot word must copy it into
        // et_search.
        String word = texts(hot.getChildAt(0)).trim();
        click(hot.getChildAt(0));
        assertEquals(word, ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void organizationDetail_tabs_call_map_share_join() throws Exception {
        login(USER);
        click(row(home(), "星辰艺术").findViewById(R.id.ll_content));
        OrganizationDetailsActivity organ = open(OrganizationDetailsActivity.class);
        see(organ, "星辰艺术", "0755-88880002", "深圳市南山区科技园2号", "儿童创意美术", "钢琴一对一");
        click(text(organ, "关于我们"));
        see(organ, "美术、音乐、舞蹈小班教学。");
        click(organ, R.id.tv_phone);
        // The phone button asks for confirmation in a dialog naming the number.
        assertTrue(dialog().contains("是否拨打0755-88880002"));
        click(organ, R.id.address);
        assertEquals("未检测到第三方地图APP", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With no map app installed only a toast appears; once this package is registered through
        // the shadow package manager, the address offers a chooser dialog instead.
        shadowOf(organ.getPackageManager()).installPackage(amap);
        click(organ, R.id.address);
        assertTrue(dialog().contains("高德地图"));
        // The title bar's right image opens the share dialog.
        click(organ, R.id.caltezo_tb_right_img);
        assertTrue(dialog().contains("微信"));
        click(organ, R.id.tv_join_group);
        assertGroupOpened("2");
    }

    @Test
    public void courseDetail_buyChatCallOrganStudents() throws Exception {
        CourseDetailActivity course = course();
        assertEquals(320, new URLDrawable(course, 64, 64).getBounds().height()); // a 64 px image on a 320 px display
        TextView summary = course.findViewById(R.id.content);
        // The first ImageSpan of the spanned summary; indexing [0] throws if the summary holds no
        // image.
        Drawable image = ((Spanned) summary.getText()).getSpans(0, summary.length(), ImageSpan.class)[0].getDrawable();
        waitFor(() -> image.getBounds().equals(new Rect(0, 0, 250, 250))); // loaded: the display width less 70 px
        click(course, R.id.buy);
        assertTrue(dialog().contains("当前尚未登录"));
        login(USER);
        click(course, R.id.buy);
        // Buying while logged in starts ConfirmOrderActivity with the course id 1.
        assertEquals("ConfirmOrderActivity:1", started());
        click(course, R.id.tv_chat);
        // Chat opens a private conversation with target 3, and the organization name opens
        // organization 3, the course's owner.
        assertTrue(next().getDataString().contains("/conversation/private?targetId=3"));
        click(course, R.id.tv_phone);
        assertTrue(dialog().contains("是否拨打0755-88880001?"));
        click(course, R.id.name);
        assertEquals("OrganizationDetailsActivity:3", started());
        // The same screen opened with type 2 shows tv_look_xy, whose screen gets the content
        // "课程：1".
        Intent students = new Intent(course, CourseDetailActivity.class).putExtra("id", "1").putExtra("type", 2);
        click(open(CourseDetailActivity.class, students), R.id.tv_look_xy);
        assertEquals("课程：1", next().getStringExtra("content"));
    }

    @Test
    public void confirmOrder_couponThenPlaced_showsUnpaid() throws Exception {
        login(USER);
        click(course(), R.id.buy);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        see(confirm, "少儿英语启蒙班", "阳光教育", "¥1999.00");
        click(confirm, R.id.tv_coupon);
        CouponListActivity coupons = open(CouponListActivity.class);
        // The coupon list receives the course id in the "id1" extra.
        assertEquals("1", coupons.getIntent().getStringExtra("id1"));
        see(coupons, "新人立减券", "八折券");
        click(coupons, R.id.unused);
        // The unused button returns to the order with no coupon chosen; picking 八折券 later shows it
        // as chosen.
        see(confirm, "优惠券：不使用");
        click(confirm, R.id.tv_coupon);
        CouponListActivity again = open(CouponListActivity.class);
        see(again, "八折券");
        click(row(again, "八折券"));
        see(confirm, "优惠券：已选择");
        click(confirm, R.id.tv_coupon);
        CouponListActivity ticked = open(CouponListActivity.class);
        see(ticked, "八折券");
        // Reopening the list ticks only the chosen coupon: iv_select is VISIBLE on its row and
        // INVISIBLE on the other.
        assertEquals(View.VISIBLE, row(ticked, "八折券").findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, row(ticked, "新人立减券").findViewById(R.id.iv_select).getVisibility());
        click(confirm, R.id.tv_ok);
        waitFor(confirm::isFinishing);
        // OrderActivity is built directly, since placing the order only finishes the confirm
        // screen.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        see(orders, "少儿英语启蒙班");
        assertEquals("待付款\n", texts(row(orders, "少儿英语启蒙班").findViewById(R.id.tv_status)));
        // Reusing the coupon list's Intent reloads the coupons for the same course; 八折券 must be
        // gone because the order consumed it.
        CouponListActivity after = Robolectric.buildActivity(CouponListActivity.class, again.getIntent()).setup().get();
        see(after, "新人立减券");
        assertFalse("used by the order", shown(after).contains("八折券"));
    }

    @Test
    public void homeClosedBeforeTheFirstFix() {
        locate();
        CountDownLatch gate = new CountDownLatch(1);
        List<Address> fix = ShadowCityGeocoder.found;
        // The wrapper passes get() through but blocks in size() until the gate opens, so whichever
        // thread asks the geocoder for the fix stalls until then; an interrupt becomes an
        // AssertionError.
        ShadowCityGeocoder.found = new AbstractList<Address>() { // the fix arrives once the gate opens
            public Address get(int i) {
                return fix.get(i);
            }

            public int size() {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return fix.size();
            }
        };
        // The activity is created and destroyed while the fix is held back. Opening the gate
        // afterwards lets the fix arrive on a destroyed screen, and settle() runs what that posts,
        // so a crash there fails the test.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        gate.countDown();
        settle();
    }

    @Test
    public void nearbyOrgans_listedOnceAFixComes() {
        DiscoverNearOrganActivity near = Robolectric.buildActivity(DiscoverNearOrganActivity.class).setup().get();
        settle();
        // Before any location fix, the nearby list stays empty of organizations.
        assertFalse(shown(near).contains("阳光教育"));
        locate();
        // Two seconds of main-looper time let the location work posted after locate() run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        see(near, "阳光教育", "0.0km");
    }

    @Test
    public void nearbyOrgansAndGroups_fromDiscover() {
        MainActivity main = home();
        click(main, R.id.tv_tab_discover);
        // On the discover tab, ll_fjjg opens the nearby organizations and ll_fjdq the nearby
        // groups; both must list the two seeded organizations.
        click(main, R.id.ll_fjjg);
        see(open(DiscoverNearOrganActivity.class), "附近的机构", "阳光教育", "星辰艺术");
        click(main, R.id.ll_fjdq);
        see(open(DiscoverNearGroupActivity.class), "附近的群", "阳光教育", "星辰艺术");
    }
    /** 22 organizations name1..name22 in the city (ids 3, 5, 6 keep the seed's courses). */
    private static void organs(String name) {
        // %1$d reuses the index for organ_id, uid and the name suffix, so i = 3 with name "机构"
        // gives organ_id 3, uid 3 and o_name "机构3". The single-quoted JSON is what the stub server
        // accepts here.
        ApiServer.set("organs", IntStream.rangeClosed(1, 22).mapToObj(i -> String.format("{'organ_id':%d,'uid':%1$d,'o_name':'%s%1$d',"
                + "'city':'深圳市','status':2,'recommend':1}", i, name)).collect(Collectors.joining(",", "[", "]")));
    }

    /** 20 a page (the presenter's page_size), the rest at the list's end; a pull reloads page 1. */
    @Test
    @Config(qualifiers = "h600dp")
    public void homeList_pagesAndPullToRefresh() {
        organs("机构");
        MainActivity main = startMain();
        RecyclerView rv = main.findViewById(R.id.rv_list);
        see(main, "机构1");
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // A first load of 22 organizations fills one page of 20; scrolling to the end must fetch
        // the last 2.
        assertEquals(20, a.getData().size());
        rv.scrollToPosition(a.getItemCount() - 1);
        waitFor(() -> a.getData().size() == 22);
        // The reseed must happen before the pull, so the refreshed page 1 can only contain the new
        // names.
        organs("新");
        rv.scrollToPosition(0);
        settle();
        ViewGroup swipe = main.findViewById(R.id.swipe_layout);
        // Synthetic drag at 20 ms steps from y = 100 down to y = 700, 60 px per step: DOWN at i =
        // 0, MOVE for 1 to 9, UP at i = 10.
        for (int i = 0; i <= 10; i++)
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 100 + 60 * i, 0));
        // Robolectric draws no frames: end the spinner's animation as its last frame would.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(swipe.getChildAt(1), "onAnimationEnd");
        // After the pull the list shows the new names with 20 rows again, so page 1 replaced the
        // old 22 rows rather than being appended.
        see(main, "新1");
        assertEquals(20, a.getData().size());
    }
}
