/*
 * Checks each list adapter's row binding in isolation. A row is created and bound straight through
 * the adapter for one position, with no layout pass, and the test then reads which child views are
 * visible and what text they show. Entities are built by hand with only the fields each rule
 * depends on. The plain Application keeps the app's own startup out of these runs. Each bind uses
 * a new RecyclerView parent, so nothing carries over between positions.
 */
package com.app.pheducation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.entity.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which view of a bound row shows, hides or reads what, per adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterRulesTest {

    private static RecyclerView parent() {
        // Used only as the parent for inflation; the holder is never attached to it.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        return rv;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <VH extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<VH> adapter, int position) {
        // Asks for the position's view type first, so multi-type adapters inflate the layout that
        // position needs.
        VH holder = adapter.onCreateViewHolder(parent(), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T> List<T> list(T... items) {
        // Copied into an ArrayList so the adapter gets a resizable list, not the fixed-size one
        // that Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void courseRowHidesCouponTagOnlyForZeroAndStrikesMarketPrice() {
        CourseEntity noCoupon = new CourseEntity();
        // A coupon flag of "0" hides the tag, and "1" shows it.
        noCoupon.set_coupon("0");
        noCoupon.setPrice("99");
        noCoupon.setMarket_price("199");
        CourseEntity coupon = new CourseEntity();
        coupon.set_coupon("1");
        CourseAdapter adapter = new CourseAdapter(list(noCoupon, coupon));
        View row = bind(adapter, 0);
        // INVISIBLE rather than GONE, so the hidden tag still takes its space.
        assertEquals(View.INVISIBLE, vis(row, R.id.tv_coupon));
        assertEquals("¥99", text(row, R.id.tv_price));
        assertEquals("¥199", text(row, R.id.money_old));
        // The old price carries the strike-through paint flag.
        assertNotEquals(0, ((TextView) row.findViewById(R.id.money_old)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(View.VISIBLE, vis(bind(adapter, 1), R.id.tv_coupon));
    }

    private static FriendEntity conversation(boolean muted, int unread) {
        FriendEntity e = new FriendEntity();
        // Muted maps to DO_NOT_DISTURB, and unmuted maps to NOTIFY.
        e.setCns(muted ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY);
        e.setUnreadMessageCount(unread);
        e.setLatestMessage("hi");
        return e;
    }

    @Test
    public void conversationRowShowsUnreadAsBadgeOrMutedDot() {
        // The rows are muted with 3 unread, unmuted with 3 unread, and unmuted with none.
        ConversationAdapter adapter = new ConversationAdapter(list(conversation(true, 3), conversation(false, 3), conversation(false, 0)));
        View muted = bind(adapter, 0);
        assertEquals(View.VISIBLE, vis(muted, R.id.jingyin));
        assertEquals(View.VISIBLE, vis(muted, R.id.message1));
        assertEquals(View.GONE, vis(muted, R.id.message2));
        // A muted row shows a dot instead of a number and folds the count into the preview as
        // [3条].
        assertEquals("[3条]hi", text(muted, R.id.content));
        View unread = bind(adapter, 1);
        assertEquals(View.GONE, vis(unread, R.id.jingyin));
        assertEquals(View.VISIBLE, vis(unread, R.id.message2));
        // An unmuted row shows the count on the badge.
        assertEquals("3", text(unread, R.id.message2));
        View read = bind(adapter, 2);
        assertEquals(View.GONE, vis(read, R.id.message1));
        assertEquals(View.GONE, vis(read, R.id.message2));
        // With nothing unread, the preview stays plain and neither marker shows.
        assertEquals("hi", text(read, R.id.content));
    }

    /**
     * Every entity gets like count 5, content hi and author Ann. A reply target is set only when
     * replyTo is given.
     */
    private static DiscoverNewsDetailEntity comment(int type, int isLike, String replyTo) {
        DiscoverNewsDetailEntity e = new DiscoverNewsDetailEntity();
        e.setItemType(type);
        e.set_like(isLike);
        e.setLike_num(5);
        e.setContent("hi");
        e.setUser(new DiscoverNewsDetailEntity.userInfo());
        e.getUser().setNickname("Ann");
        if (replyTo != null) {
            e.setReply_user(new DiscoverNewsDetailEntity.userInfo());
            e.getReply_user().setNickname(replyTo);
        }
        return e;
    }

    @Test
    public void commentRowsShowOneLikeStateAndReplyTarget() {
        // Type 0 is the comment itself, and type 1 is a reply.
        CommentAdapter adapter = new CommentAdapter(list(comment(0, 1, null), comment(1, 0, "Tom")));
        View header = bind(adapter, 0);
        assertEquals("Ann", text(header, R.id.tv_nickname));
        // A liked comment shows only the liked view, and an unliked one shows only the other view.
        assertEquals(View.VISIBLE, vis(header, R.id.tv_is_like1));
        assertEquals(View.GONE, vis(header, R.id.tv_is_not_like1));
        View reply = bind(adapter, 1);
        // A reply names its target before the content.
        assertEquals("回复Tom: hi", text(reply, R.id.tv_content1));
        assertEquals(View.VISIBLE, vis(reply, R.id.tv_is_not_like2));
        assertEquals(View.GONE, vis(reply, R.id.tv_is_like2));
    }

    @Test
    public void discoverCommentShowsOneRowPerReplyUpToThree() {
        DiscoverNewsDetailEntity top = comment(2, 0, null);
        // Two replies fill the first two reply slots. The third slot stays gone, as does ll_4.
        top.setReplies(list(comment(2, 1, null), comment(2, 0, "Ann")));
        View row = bind(new DiscoverAdapter(list(top)), 0);
        assertEquals(View.VISIBLE, vis(row, R.id.ll_1));
        assertEquals(View.VISIBLE, vis(row, R.id.ll_2));
        assertEquals(View.GONE, vis(row, R.id.ll_3));
        assertEquals(View.GONE, vis(row, R.id.ll_4));
        // The first reply is liked, so its liked view shows; the second reply names Ann.
        assertEquals(View.VISIBLE, vis(row, R.id.tv_is_like2));
        assertEquals("回复Ann: hi", text(row, R.id.tv_content3));
    }

    @Test
    public void organizationRowOffersGroupChatOnlyWithGroup() {
        IndexSubEntity none = new IndexSubEntity();
        // A group id of "0" hides the join-chat entry.
        none.setTalk_group_id("0");
        IndexSubEntity group = new IndexSubEntity();
        group.setTalk_group_id("12");
        group.setO_name("Org");
        IndexSubAdapter adapter = new IndexSubAdapter(list(none, group));
        assertEquals(View.GONE, vis(bind(adapter, 0), R.id.ll_add_chat));
        View row = bind(adapter, 1);
        assertEquals(View.VISIBLE, vis(row, R.id.ll_add_chat));
        assertEquals("Org", text(row, R.id.tv_name));
    }

    @Test
    public void couponRowShowsRateOrMoneyAndTheChosenOne() {
        CouponEntity rate = new CouponEntity();
        // Type 2 shows the rate times ten, so 0.68 becomes 6.8折.
        rate.setCoupon_type(2);
        rate.setRate("0.68");
        rate.setSelected(true);
        CouponEntity money = new CouponEntity();
        money.setDiscount("10");
        CouponAdapter adapter = new CouponAdapter(list(rate, money));
        View row = bind(adapter, 0);
        assertEquals("6.8折", text(row, R.id.tv_money));
        assertEquals(View.VISIBLE, vis(row, R.id.iv_select));
        // An unselected coupon keeps the check mark's space but hides the mark.
        assertEquals(View.INVISIBLE, vis(bind(adapter, 1), R.id.iv_select));
    }

    /**
     * The type picks the row's block: 1 is the current location, 3 is hot cities with a nested
     * list, and 0 is a normal city.
     */
    private static CityChooseEntity city(int type, String name, String initials) {
        CityChooseEntity e = new CityChooseEntity();
        e.setType(type);
        e.setCity(name);
        e.setInitials(initials);
        return e;
    }

    @Test
    public void cityListShowsOneBlockPerRowTypeAndSizesSectionHeaders() {
        CityChooseEntity hot = city(3, null, "热门城市");
        hot.setList(list(city(0, "北京", "B"), city(0, "上海", "S")));
        CityChooseAdapter adapter = new CityChooseAdapter(RuntimeEnvironment.getApplication(),
                list(city(1, "杭州", "当前定位城市"), hot, city(0, "北京", "B")));
        View location = bind(adapter, 0);
        assertEquals(View.VISIBLE, vis(location, R.id.ll_location));
        assertEquals(View.GONE, vis(location, R.id.ll_normal));
        assertEquals("杭州", text(location, R.id.tv_location));
        View hotRow = bind(adapter, 1);
        assertEquals(View.VISIBLE, vis(hotRow, R.id.ll_hot));
        // The hot row shows its nested cities in a grid, one cell each.
        assertEquals(2, ((GridView) hotRow.findViewById(R.id.egv_hot)).getAdapter().getCount());
        assertEquals("北京", text(bind(adapter, 2), R.id.item_city_title));
        // B's first row is the normal 北京 at position 2. The hot row's 北京 is nested and does not
        // count.
        assertEquals(2, adapter.getPositionForSection('B'));

        RecyclerView.ViewHolder label = adapter.onCreateHeaderViewHolder(parent());
        adapter.onBindHeaderViewHolder(label, 1);
        // The hot row's section header is bound with height 0, so no letter bar shows above it.
        assertEquals(0, label.itemView.getLayoutParams().height);
        RecyclerView.ViewHolder letter = adapter.onCreateHeaderViewHolder(parent());
        adapter.onBindHeaderViewHolder(letter, 2);
        // A normal row's header shows its initial.
        assertEquals("B", ((TextView) letter.itemView).getText().toString());
    }

    @Test
    public void letterIndexFindsRowsOfTheNewList() {
        CityChooseAdapter cities = new CityChooseAdapter(RuntimeEnvironment.getApplication(), list(city(0, "北京", "B")));
        // notifyData replaces the list, and the letter index follows the new one, so S is at 1.
        cities.notifyData(list(city(0, "北京", "B"), city(0, "上海", "S")));
        assertEquals(1, cities.getPositionForSection('S'));
        MyFensiEntity tom = new MyFensiEntity();
        tom.setInitials("T");
        MyFensiAdapter fans = new MyFensiAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        // An adapter built with an empty list also indexes the list it is given later.
        fans.notifyData(list(tom));
        assertEquals(0, fans.getPositionForSection('T'));
    }
}
