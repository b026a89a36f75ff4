/*
 * Checks the article presenter against the server's answers. A view attached before each test
 * stores every callback's argument in got under a fixed key, and await reads it back, so each call
 * is judged by the callback it triggers. getData answers twice, once with the article and once
 * with its row list. Likes and comments made earlier change what a later getData or commentDetail
 * returns.
 */
package com.app.pheducation.presenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.app.pheducation.contract.DiscoverNewsContract;
import com.app.pheducation.entity.DiscoverNewsDetailEntity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The article screen's presenter. */
public class DiscoverPresenterTest extends PresenterTest {
    private final DiscoverNewsPresenter p = new DiscoverNewsPresenter();

    @Before
    public void attach() {
        p.attachView(new DiscoverNewsContract.MvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void doSuc(DiscoverNewsDetailEntity entity) { got.put("entity", entity); }
            public void doSuc(List<DiscoverNewsDetailEntity> rows) { got.put("rows", rows); }
            public void doSuc() { got.put("sent", true); }
            public void doSucLike() { got.put("liked", true); }
            public void doFail(Throwable t) { got.put("fail", t.getMessage()); }
        });
    }

    private static List<String> contents(List<DiscoverNewsDetailEntity> rows) {
        return map(rows, DiscoverNewsDetailEntity::getContent);
    }

    @Test
    public void article_thenItsCommentsWithReplies() {
        p.getData(app(), "1", 1);
        assertEquals("2024年少儿英语学习趋势", this.<DiscoverNewsDetailEntity>await("entity").getArt_title());
        List<DiscoverNewsDetailEntity> rows = await("rows");
        // Item type 1 marks the article's own row and type 2 marks each comment, so comments start
        // at index 1.
        assertEquals(asList("1", "2", "2"), map(rows, r -> "" + r.getItemType())); // the article's row, then comments
        assertEquals(asList("外教课贵吗？", "很有用，谢谢分享"), contents(rows.subList(1, 3)));
        assertEquals(asList("同感"), contents(rows.get(2).getReplies()));
    }

    @Test
    public void likesCommentsAndReplies_changeLaterAnswers() throws Exception {
        login(USER);
        p.articleLike(app(), "1", "1");
        await("liked");
        p.commentLike(app(), "1", 0);
        await("liked");
        p.comment(app(), "1", "", "", "讲得好");
        await("sent");
        p.comment(app(), "", "2", "1", "我也觉得");
        await("sent");
        p.getData(app(), "1", 1);
        DiscoverNewsDetailEntity article = await("entity");
        // One like raises the article's count to 2 and sets its liked flag to 1.
        assertEquals(asList(2, 1), asList(article.getLike_num(), article.is_like()));
        assertEquals("讲得好", this.<List<DiscoverNewsDetailEntity>>await("rows").get(1).getContent());
        p.commentDetail(app(), "1", 1);
        assertEquals(0, this.<DiscoverNewsDetailEntity>await("entity").getLike_num());
        // The reply posted with an empty article id appears after the existing reply in the
        // comment's detail.
        assertEquals(asList("同感", "我也觉得"), contents(await("rows")));
    }

    @Test
    public void likeLoggedOut_failsWithServersMsg() {
        // Without login the call fails, and the server's message reaches the view as the
        // Throwable's message.
        p.articleLike(app(), "1", "1");
        assertEquals("请先登录", await("fail"));
    }
}
