/*
 * Registers the screens of route group "app" with ARouter: loadInto fills the router's map from
 * path to RouteMeta, and ARouter$$Root$$app names this class as the loader for group "app" so
 * ARouter can find it by group name. Each entry maps "/app/<Name>" to a RouteMeta for an Activity
 * class, built from the same path, the group "app", no parameter-type map, and the values -1 and
 * -2147483648 (Integer.MIN_VALUE) as the last two arguments of RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "app": what ARouter's annotation processor would write for the @Route screens.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Puts 25 entries into atlas. Each key must equal the path argument of its RouteMeta and begin
     * with "/app/", because the group argument and the root registration both say "app". Map.put
     * replaces an existing key, so a repeated path keeps only the target from the later line.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Entries are in path order only for reading, because lookup is by key. The target classes
        // come from several packages (msg, index, discover, user), and the path names only the
        // class, not its package.
        atlas.put("/app/AddGroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.AddGroupMemberActivity.class, "/app/AddGroupMemberActivity", "app", null, -1, -2147483648));
        atlas.put("/app/CategoriesActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.CategoriesActivity.class, "/app/CategoriesActivity", "app", null, -1, -2147483648));
        atlas.put("/app/ChatRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.ChatRecordActivity.class, "/app/ChatRecordActivity", "app", null, -1, -2147483648));
        // Targets from the discover package are CommentDetailsActivity and
        // DiscoverNewsDetailsActivity; the path does not show the package.
        atlas.put("/app/CommentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.discover.CommentDetailsActivity.class, "/app/CommentDetailsActivity", "app", null, -1, -2147483648));
        atlas.put("/app/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.ConfirmOrderActivity.class, "/app/ConfirmOrderActivity", "app", null, -1, -2147483648));
        atlas.put("/app/CouponListActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.CouponListActivity.class, "/app/CouponListActivity", "app", null, -1, -2147483648));
        atlas.put("/app/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.CourseDetailActivity.class, "/app/CourseDetailActivity", "app", null, -1, -2147483648));
        atlas.put("/app/CourseListActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.CourseListActivity.class, "/app/CourseListActivity", "app", null, -1, -2147483648));
        atlas.put("/app/DiscoverNewsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.discover.DiscoverNewsDetailsActivity.class, "/app/DiscoverNewsDetailsActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupAdminActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupAdminActivity.class, "/app/GroupAdminActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupAnnouncementActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupAnnouncementActivity.class, "/app/GroupAnnouncementActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupInvitationActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupInvitationActivity.class, "/app/GroupInvitationActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupMembersActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupMembersActivity.class, "/app/GroupMembersActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupNameEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupNameEditActivity.class, "/app/GroupNameEditActivity", "app", null, -1, -2147483648));
        atlas.put("/app/GroupSettingsActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.GroupSettingsActivity.class, "/app/GroupSettingsActivity", "app", null, -1, -2147483648));
        atlas.put("/app/InitiateGroupChatActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.InitiateGroupChatActivity.class, "/app/InitiateGroupChatActivity", "app", null, -1, -2147483648));
        // LoginActivity is the only target here from the user package.
        atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.user.LoginActivity.class, "/app/LoginActivity", "app", null, -1, -2147483648));
        atlas.put("/app/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.MessageCenterActivity.class, "/app/MessageCenterActivity", "app", null, -1, -2147483648));
        atlas.put("/app/MyCreateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.MyCreateGroupActivity.class, "/app/MyCreateGroupActivity", "app", null, -1, -2147483648));
        atlas.put("/app/MyFriendOrGroupActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.MyFriendOrGroupActivity.class, "/app/MyFriendOrGroupActivity", "app", null, -1, -2147483648));
        atlas.put("/app/OrganizationDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.OrganizationDetailsActivity.class, "/app/OrganizationDetailsActivity", "app", null, -1, -2147483648));
        atlas.put("/app/QRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.QRCodeActivity.class, "/app/QRCodeActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.index.SearchActivity.class, "/app/SearchActivity", "app", null, -1, -2147483648));
        // "/app/SearchFriendActivity" and "/app/SearchFriendAndGroupActivity" are separate keys,
        // because a lookup matches the whole path string.
        atlas.put("/app/SearchFriendActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.SearchFriendActivity.class, "/app/SearchFriendActivity", "app", null, -1, -2147483648));
        atlas.put("/app/SearchFriendAndGroupActivity", RouteMeta.build(RouteType.ACTIVITY, com.app.pheducation.ui.msg.SearchFriendAndGroupActivity.class, "/app/SearchFriendAndGroupActivity", "app", null, -1, -2147483648));
    }
}
