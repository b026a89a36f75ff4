/*
 * Checks the home-screen presenters against the server's answers. Each presenter is attached to a
 * view that stores its callback arguments in got under a key for await to read back. The city and
 * coordinates stored in SPUtils filter some lists, so tests set them before calling. Login decides
 * whether group calls succeed. Received RongIM messages feed the unread count that the home tabs
 * report.
 */
package com.app.pheducation.presenter;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import com.app.pheducation.contract.CouponListContract;
import com.app.pheducation.contract.CourseDetailContract;
import com.app.pheducation.contract.CourseListContract;
import com.app.pheducation.contract.IndexListContract;
import com.app.pheducation.contract.OrganizationDetailContract;
import com.app.pheducation.contract.SearchContract;
import com.app.pheducation.entity.CouponEntity;
import com.app.pheducation.entity.CourseEntity;
import com.app.pheducation.entity.IndexSubEntity;
import com.caltezo.utils.SPUtils;

import org.junit.Test;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Home, search, organization, course and coupon presenters. */
public class HomePresentersTest extends PresenterTest {
    /**
     * got holds Objects, so the list is cast unchecked before being mapped to names.
     */
    private static List<String> courses(Object list) {
        return map((List<CourseEntity>) list, CourseEntity::getName);
    }

    private static List<String> organs(Object list) {
        return map((List<IndexSubEntity>) list, IndexSubEntity::getO_name);
    }

    /**
     * Shared by the nearby-list and newest-list presenters; only the callbacks the tests await
     * store anything.
     */
    private IndexListContract.MvpView indexView() {
        return new IndexListContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(List<IndexSubEntity> list) { got.put("list", list); }
            public void doTalkGroupId(String name, String id) { got.put("group", name); }
            public void doConversationList(int dot) { got.put("dot", dot); }
            public void doFail(String msg) { got.put("fail", msg); }
        };
    }

    @Test
    public void courseList_categoryInCity_organAnywhere_children() {
        // The stored city limits category lists but, as the organ query below shows, not a single
        // organ's courses.
        SPUtils.getInstance().setString(app(), "city", "深圳市");
        CourseListPresenter p = new CourseListPresenter();
        p.attachView(new CourseListContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(List<CourseEntity> list) { got.put("list", list); }
            public void doSuc(List<CourseEntity> list) { got.put("child", list); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // Category 1 in this city yields two courses.
        p.getList(app(), "1", 1, "", "", "", "", "");
        assertEquals(asList("少儿英语启蒙班", "成人口语速成"), courses(await("list")));
        p.getList(app(), "4", 1, "", "", "", "", ""); // 编程 is taught in 广州市 only
        assertEquals(emptyList(), await("list"));
        p.getList_OrganId(app(), "6", 1);
        assertEquals(asList("Scratch 编程入门"), courses(await("list")));
        // Subcategories arrive through the second callback as CourseEntity rows whose name is the
        // subcategory.
        p.getCategoryChild(app(), "1");
        assertEquals(asList("少儿英语", "成人英语"), courses(await("child")));
    }

    @Test
    public void search_loggedOut_organsCoursesHotWords() {
        SearchPresenter p = new SearchPresenter();
        p.attachView(new SearchContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuc(List<IndexSubEntity> organs, List<CourseEntity> courses) { got.put("organs", organs); got.put("courses", courses); }
            public void doSuccess(List<String> words) { got.put("hot", words); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // With no login stored, a keyword search still returns matching organs and courses
        // together in one callback.
        p.getSearchList(app(), "英语");
        assertEquals(asList("阳光教育"), organs(await("organs")));
        assertEquals(asList("少儿英语启蒙班"), courses(await("courses")));
        p.getHotList(app());
        // Only the first two hot words are checked, so the list may grow without breaking the
        // test.
        assertEquals(asList("美术", "星辰艺术"), this.<List<String>>await("hot").subList(0, 2));
    }

    @Test
    public void homeTabs_nearbyInCity_newest_unreadDot() {
        SPUtils.getInstance().setString(app(), "city", "深圳市"); // located there, as the location callback stores it
        SPUtils.getInstance().setString(app(), "longitude", "113.9345");
        SPUtils.getInstance().setString(app(), "latitude", "22.5401");
        IndexSubListPresenter p = new IndexSubListPresenter();
        p.attachView(indexView());
        // The nearby list is ordered by distance from the given coordinates, and the nearest organ
        // is shown as 0.0km.
        p.getList(app(), 1, 2, "113.9345", "22.5401");
        List<IndexSubEntity> near = await("list");
        assertEquals(asList("星辰艺术", "阳光教育"), organs(near));
        assertEquals("0.0km", near.get(0).getDistance());
        NewAndHotPresenter hot = new NewAndHotPresenter();
        hot.attachView(indexView());
        // With no coordinates given, the newest list still returns all three organs.
        hot.getList(app(), 1, 3, "", "");
        assertEquals(asList("未来编程", "星辰艺术", "阳光教育"), organs(await("list")));
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.PRIVATE, "2", "2", "你好"));
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.GROUP, "1", "3", "上课了"));
        p.getConversationList(app());
        // One unread private message and one unread group message make a count of 2.
        assertEquals(2, (int) await("dot"));
    }

    @Test
    public void organDetail_joinGroupNeedsLogin() throws Exception {
        OrganizationDetailPresenter p = new OrganizationDetailPresenter();
        p.attachView(new OrganizationDetailContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(IndexSubEntity organ) { got.put("organ", organ); }
            public void doTalkGroupId(String name, String id) { got.put("group", name + " " + id); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        p.getData(app(), "5");
        // The organ detail names group "2" as its chat group.
        assertEquals("2", this.<IndexSubEntity>await("organ").getTalk_group_id());
        p.getTalkGroupId(app(), "2");
        // Joining needs login, and the refusal comes back as the failure message.
        assertEquals("请先登录", await("fail"));
        login("13800000004");
        p.getTalkGroupId(app(), "1");
        // doTalkGroupId is stored here as the name and the id joined by a space.
        assertEquals("阳光教育家长群 1", await("group"));
    }

    @Test
    public void courseDetail_loggedOut() {
        CourseDetailPresenter p = new CourseDetailPresenter();
        p.attachView(new CourseDetailContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(CourseEntity course) { got.put("course", course); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // Course detail loads without login; the price arrives as a string with two decimals, and
        // the organ is nested.
        p.getData(app(), "3");
        CourseEntity c = await("course");
        assertEquals(asList("儿童创意美术", "800.00", "5"), asList(c.getName(), c.getPrice(), c.getOrg().getUid()));
    }

    @Test
    public void coupons_noneWhereCourseTakesNone() throws Exception {
        login(USER);
        CouponListPresenter p = new CouponListPresenter();
        p.attachView(new CouponListContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuccess(List<CouponEntity> list) { got.put("list", list); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
        // Course 1 accepts two coupons for this user. Course 2 accepts none and yields an empty
        // list rather than a failure.
        p.getList(app(), "1");
        assertEquals(asList("新人立减券", "八折券"), map(this.<List<CouponEntity>>await("list"), CouponEntity::getTitle));
        p.getList(app(), "2");
        assertEquals(emptyList(), await("list"));
    }
}
