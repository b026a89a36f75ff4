/*
 * Runs the discover tab end to end against the ApiServer stub. It covers category tabs, the
 * classify grid, paged article lists, search, article details with comments, likes and sharing,
 * and comment details. Each test fills or empties stub tables, starts the main screen, and finds
 * views by the text they show. It waits until that text appears, because loads finish on later
 * looper turns. Screens opened by a click are built from the intent the application recorded.
 * offline() and the RxJava scheduler hooks hold the network down or hold timers until the test
 * chooses, and each must be put back within the test.
 */
package com.app.pheducation.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.pheducation.AppTest;
import com.app.pheducation.R;
import com.app.pheducation.base.App;
import com.app.pheducation.ui.discover.*;
import com.app.pheducation.ui.main.*;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;
import java.util.stream.*;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import stubserver.ApiServer;

/** The discover jobs (issue 8) run from the start as a user runs them. */
public class DiscoverJobsTest extends AppTest {
    /**
     * The title of the article the seed recommends first, and the text shown when a load fails.
     */
    private static final String A1 = "2024年少儿英语学习趋势", FAIL = "加载失败，点击重试";

    private static View discover() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_discover));
        // The community fragment's view; get() throws if the tab added no such fragment.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommunityFragment).findFirst().get().getView();
    }

    /** The first shown view whose text contains text, or null. */
    private static View find(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches contained text case-insensitively.
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static View shown(View v, String text) {
        // Waits until the text appears, then looks it up again for the caller.
        waitFor(() -> find(v, text) != null);
        return find(v, text);
    }

    /** View id of the list row showing text. */
    private static View at(View v, String text, int id) {
        v = shown(v, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private static void click(View v) {
        // Asserts that the click was handled, so a view with no listener fails the test.
        assertTrue(v.performClick());
        frame();
    }

    /** Runs the main looper a frame on, so layout runs too. */
    private static void frame() {
        // Twenty milliseconds of looper time lets queued layout and posts that are due by then
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    private static void say(View r, int send, String text) {
        ((EditText) r.findViewById(R.id.et_pinglun)).setText(text);
        click(r.findViewById(send));
    }

    /** The screen the last click started. */
    private static <T extends Activity> T opened(Class<T> cls) {
        Intent i = shadowOf(App.ourInstance).getNextStartedActivity();
        // Fails with a NullPointerException when the click started nothing.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup() runs the screen to the resumed, visible state.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View article(View list) {
        // The A1 row must be shown in the given view before its content is clicked.
        click(at(list, A1, R.id.ll_content));
        return root(opened(DiscoverNewsDetailsActivity.class));
    }

    /** Scrolls to the end (the footer asks for the next page), waits for n rows, shows the last. */
    private static void more(RecyclerView rv, int n) {
        // The frame lays out the scroll before the idle state is reported.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        frame();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        // Showing the new last row binds it, so later lookups by text can find it.
        rv.scrollToPosition(n - 1);
        frame();
    }

    /** Network down (a closed port) until the returned client is put back. */
    private static OkHttpClient offline() {
        OkHttpClient ok = OkGo.getInstance().getOkHttpClient();
        // A proxy on port 1 of the local host makes connections through this client fail.
        OkGo.getInstance().setOkHttpClient(ok.newBuilder().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))).build());
        // Callers must pass this back to setOkHttpClient, or later requests in the test stay down.
        return ok;
    }

    private static void set(String table, int n, IntFunction<String> row) {
        // Joins rows 1..n into JSON array text; n of 0 gives [].
        ApiServer.set(table, IntStream.rangeClosed(1, n).mapToObj(row).collect(Collectors.joining(",", "[", "]")));
    }

    /** Recommended 第1篇..第12篇 (newest first); 第1篇 is a link. */
    private static void articles() {
        set("articles", 12, i -> String.format("{'id':%d,'art_categoryid':1,'art_title':'第%1$d篇','content':'x','recommend':1,'likes':[],'create_time':%d,'text_link':'%s'}",
                i, 1704067200 + i, i == 1 ? "http://api-server.example/page" : ""));
    }

    /** 评论1..n on article 1 by Lily (odd) and Tom (even): top comments, or replies to 评论1. */
    private static void comments(int n, boolean replies) {
        set("comments", n, i -> String.format("{'id':%d,'aid':1,'parent_id':%d,'uid':%d,'reply_uid':0,'content':'评论%1$d','likes':[],'create_time':%d}",
                i, replies && i > 1 ? 1 : 0, i % 2 == 0 ? 4 : 2, 1704070000 + i));
    }

    private static View page(View v, int i) {
        // The view of the pager fragment that the adapter returns for i.
        return ((FragmentPagerAdapter) ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    /** Tabs, classify grid, back, expand and the 5 s collapse, nearby groups/organs, search. */
    @Test
    public void community() {
        // The test clock replaces the computation scheduler, so the 5 s collapse waits for
        // advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        View v = discover();
        ViewPager pager = v.findViewById(R.id.viewpager);
        shown(v, A1);
        // There are five category tabs, and the first three titles joined must read exactly as
        // given.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("推荐最新教育资讯", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));
        View classify = v.findViewById(R.id.ll_classify);
        click(v.findViewById(R.id.iv_more));
        ((Activity) v.getContext()).onBackPressed();
        assertFalse(classify.isShown());
        click(v.findViewById(R.id.iv_more));
        // Picking a category in the grid selects its page and closes the grid.
        click(find(classify, "升学指导"));
        assertEquals(3, pager.getCurrentItem());
        assertFalse(classify.isShown());
        shown(page(v, 3), "小升初择校指南");
        // Page 3 lists only its own category, so the recommended article is absent.
        assertNull(find(page(v, 3), A1));

        click(v.findViewById(R.id.tv_zhankai));
        View open = v.findViewById(R.id.ll_1);
        assertTrue(open.isShown());
        // Five seconds on the test clock fire the collapse, and the frame then applies it.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        frame();
        // Restores the default schedulers before the test goes on.
        RxJavaPlugins.reset();
        assertFalse(open.isShown());

        click(v.findViewById(R.id.ll_fjdq1));
        View groups = root(opened(DiscoverNearGroupActivity.class));
        shown(groups, "星辰艺术");
        // Only nearby groups are listed, so 未来编程 must not appear.
        assertNull(find(groups, "未来编程"));
        click(v.findViewById(R.id.ll_fjjg1));
        shown(root(opened(DiscoverNearOrganActivity.class)), "阳光教育");
        click(v.findViewById(R.id.tv_sousuo));
        opened(DiscoverNewsSearchActivity.class);
    }

    /** Network down: error; retry when back: the server's (no) categories. */
    @Test
    public void community_errorRetryEmpty() {
        // An empty category list, served once the network is back.
        ApiServer.set("artCategory", "[]");
        OkHttpClient ok = offline();
        View v = discover();
        View fail = shown(v, FAIL);
        // Putting the client back before the retry tap lets the retry reach the server.
        OkGo.getInstance().setOkHttpClient(ok);
        click(fail);
        // With no categories, the retry shows the empty state.
        shown(v, "暂无数据");
    }

    /** Articles 10 a page, the next on scrolling to the end; a row opens its article (here a link). */
    @Test
    public void newsFragment() {
        articles();
        View v = discover();
        // create_time grows with the number, so 第12篇 is the newest.
        shown(v, "第12篇");
        RecyclerView rv = page(v, 0).findViewById(R.id.recycler_view);
        // Ten articles and a trailing row; the next page brings the other two.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        more(rv, 13);
        click(at(v, "第1篇", R.id.ll_content));
        View d = root(opened(DiscoverNewsDetailsActivity.class));
        // 第1篇 carries a text link, so the detail screen loads that URL in its web view.
        waitFor(() -> d.findViewById(R.id.web_view) != null && "http://api-server.example/page".equals(shadowOf((WebView) d.findViewById(R.id.web_view)).getLastLoadedUrl()));
    }

    /** Blank word refused; results by pages; network down, then retry repeats the word. */
    @Test
    public void search() {
        articles();
        click(discover().findViewById(R.id.tv_sousuo));
        DiscoverNewsSearchActivity s = opened(DiscoverNewsSearchActivity.class);
        EditText word = s.findViewById(R.id.et_search);
        // Spaces alone count as blank and are refused.
        word.setText("  ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        OkHttpClient ok = offline();
        word.setText("篇");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The failed search shows the retry text on the search screen.
        View fail = shown(root(s), FAIL);
        OkGo.getInstance().setOkHttpClient(ok);
        // The retry repeats the search for 篇, which matches all twelve articles.
        click(fail);
        RecyclerView rv = s.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        more(rv, 13);
    }

    /** Header, comments by pages, like (login asked first) and unlike, share (the article, after more pages too). */
    @Test
    public void details_headerPagesLikeShare() throws Exception {
        // Twelve top comments on article 1 make two pages.
        comments(12, false);
        View r = article(discover());
        RecyclerView rv = r.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 13); // header, the article's row, 10 comments, footer
        // The article's body is loaded into the web view as data.
        assertTrue(shadowOf((WebView) r.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("越来越多的家长选择外教小班"));
        click(r.findViewById(R.id.img_is_like));
        // Liking while logged out asks the user to log in first.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前尚未登录是否去登录?") != null);
        login(USER);
        click(r.findViewById(R.id.img_is_like));
        waitFor(() -> r.findViewById(R.id.img_is_like1).isShown());
        // After the like, the liked view shows a count of 2.
        assertNotNull(find(r.findViewById(R.id.tv_number_is_liak1), "2"));
        click(r.findViewById(R.id.img_is_like1));
        waitFor(() -> r.findViewById(R.id.img_is_like).isShown());
        click(r.findViewById(R.id.tv_weixin));
        // Sharing to WeChat starts a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(App.ourInstance).getNextStartedActivity().getAction());
        click(r.findViewById(R.id.fenxiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(App.ourInstance).getNextStartedActivity().getAction());
        // Loads the second comment page: twelve comments plus the header, the article row and the
        // trailing row give 15.
        more(rv, 15);
        click(r.findViewById(R.id.fenxiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        Intent send = shadowOf(App.ourInstance).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // After paging, the share still carries the article's title and its link.
        assertEquals(A1, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://api-server.example/article/1"));
    }

    /** Comment (empty refused), reply to a comment and to a reply, like and unlike a comment. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void details_commentReplyLikeComments() throws Exception {
        // The user is logged in first, so commenting and liking bring up no login prompt.
        login(USER);
        View r = article(discover());
        String c1 = "很有用，谢谢分享", c3 = "外教课贵吗？";
        // The 2000dp-high screen lays out every comment row, so rows found by text are already
        // bound.
        shown(r, c1);
        click(r.findViewById(R.id.tv_dianjipinglun));
        // An empty comment is refused with a toast.
        say(r, R.id.tv_fabu, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say(r, R.id.tv_fabu, "讲得好");
        shown(r, "讲得好");
        // Replying from the comment's reply button targets its author, Lily.
        click(at(r, c1, R.id.tv_huifu1));
        say(r, R.id.tv_fabu, "我也觉得");
        shown(r, "回复Lily: 我也觉得");
        // Tapping the first reply row targets that reply's author, Tom.
        click(at(r, c1, R.id.ll_1));
        say(r, R.id.tv_fabu, "谢谢");
        shown(r, "回复Tom: 谢谢");
        // Liking and unliking swap which of the comment's two like views shows.
        click(at(r, c3, R.id.tv_is_not_like1));
        waitFor(() -> at(r, c3, R.id.tv_is_like1).isShown());
        click(at(r, c3, R.id.tv_is_like1));
        waitFor(() -> at(r, c3, R.id.tv_is_not_like1).isShown());
    }

    /** From 查看全部回复: the comment, replies, reply (empty refused), like/unlike; 112 reloads the article. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void commentDetails() throws Exception {
        login(USER);
        comments(5, true);
        View r = article(discover());
        // ll_4 on the 评论1 row opens its full reply list.
        click(at(r, "评论1", R.id.ll_4));
        // The test scheduler holds the comment load queued, so the first tap below happens before
        // any data arrives.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        View c = root(opened(CommentDetailsActivity.class));
        click(c.findViewById(R.id.tv_dianjipinglun)); // before the comment has loaded
        // Reset restores the default schedulers; work already queued on the test scheduler still
        // runs when it is triggered.
        RxJavaPlugins.reset();
        io.triggerActions();
        // Comments 2..5 are replies to 评论1, so the last one shows here.
        shown(c, "评论5");
        click(c.findViewById(R.id.tv_dianjipinglun));
        say(c, R.id.tv_pinglun, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say(c, R.id.tv_pinglun, "收到");
        // Replying to the comment itself targets its author, Lily.
        shown(c, "回复Lily: 收到");
        click(at(c, "评论2", R.id.tv_huifu1));
        say(c, R.id.tv_pinglun, "好的");
        // 评论2 is by Tom, so a reply to it names him.
        shown(c, "回复Tom: 好的");
        click(c.findViewById(R.id.tv_is_not_like1));
        waitFor(() -> c.findViewById(R.id.tv_is_like1).isShown());
        waitFor(() -> at(r, "评论1", R.id.tv_is_like1).isShown()); // event 112 reloaded the article
        click(c.findViewById(R.id.tv_is_like1));
        waitFor(() -> c.findViewById(R.id.tv_is_not_like1).isShown());
    }

    /** Started by its intent: the category tabs, the classify grid picks one. */
    @Test
    public void discoverNewsActivity() {
        // Built with Robolectric's default intent, which carries no extras.
        DiscoverNewsActivity a = Robolectric.buildActivity(DiscoverNewsActivity.class).setup().get();
        View r = root(a);
        shown(r, A1);
        ViewPager pager = a.findViewById(R.id.viewpager);
        click(a.findViewById(R.id.iv_more));
        click(find(a.findViewById(R.id.ll_classify), "亲子成长"));
        // Picking 亲子成长 selects page 4.
        assertEquals(4, pager.getCurrentItem());
        shown(page(r, 4), "如何培养孩子的阅读习惯");
    }
}
