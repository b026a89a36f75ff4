/*
 * Keeps the path strings that screens of the app are reached by as compile-time constants, so
 * callers that open a screen by path and the screen registered under that path share one spelling.
 * Each value starts with "/app/" and ends with an Activity name. The constants are read as
 * RouterParams.User.NAME because they sit in the companion object of a nested class.
 */
package com.caltezo.utils

/**
 * RouterParams has no state or functions of its own; its only member is the nested User class,
 * which groups the constants under one more name.
 */
object RouterParams {
    /**
     * User declares nothing outside its companion object, so the constants are always reached
     * through the class name and never through an instance.
     */
    class User {
        /**
         * Because these are const val, each use site gets its own copy of the string at compile
         * time, so changing a value means rebuilding every module that reads it. Most names begin
         * with PATH_, but SPLASHACTIVITY, COMMENTDETAILSACTIVITY and DISCOVERNEWSDETAILSACTIVITY
         * do not. PATH_PHOTORECORDACTIVITY holds "/app/PhotoActivity", so search by value as well
         * as by name.
         */
        companion object {
            //启动页
            const val SPLASHACTIVITY = "/app/SplashActivity"

            /**
             * Every value in this block differs from the others, and the path is the only key that
             * picks a screen, so a new entry needs a string that no other entry already uses.
             */
            const val PATH_LOGIN = "/app/LoginActivity"

            /**
             * 消息中心
             */
            const val PATH_MESSAGECENTER = "/app/MessageCenterActivity"

            /**
             * 聊天详情
             */
            const val PATH_CHATMESSAGEACTIVITY = "/app/ChatMessageActivity"

            /**
             * 我的好友和群
             */
            const val PATH_MYFRIENDORGROUPACTIVITY = "/app/MyFriendOrGroupActivity"

            /**
             * 更多好友和群
             */
            const val PATH_MOREFRIENDORGROUPACTIVITY = "/app/MoreFriendOrGroupActivity"

            /**
             * 消息详情
             */
            const val PATH_MESSAGEDETAILACTIVITY = "/app/MessageDetailActivity"

            /**
             * 新的朋友
             */
            const val PATH_NEWFRIENDACTIVITY = "/app/NewFriendActivity"

            /**
             * 新的朋友 详情
             */
            const val PATH_NEWFRIENDDETAILACTIVITY = "/app/NewFriendDetailActivity"

            /**
             * 验证消息
             */
            const val PATH_VERIFICATIONAPPLICATIONACTIVITY =
                "/app/VerificationApplicationActivity"


            /**
             * 群聊天记录
             */
            const val PATH_CHATRECORDACTIVITY = "/app/ChatRecordActivity"

            //群新人邀请
            const val PATH_GROUPINVITATIONACTIVITY = "/app/GroupInvitationActivity"

            /**
             * 群设置
             */
            const val PATH_GROUPSETTINGSACTIVITY = "/app/GroupSettingsActivity"

            /**
             * 群主和管理员设置
             */
            const val PATH_GROUPADMINACTIVITY = "/app/GroupAdminActivity"
            /**
             * 我创建的群
             */
            const val PATH_MYCREATEGROUPACTIVITY = "/app/MyCreateGroupActivity"

            /**
             * 群公告
             */
            const val PATH_GROUPANNOUNCEMENTACTIVITY = "/app/GroupAnnouncementActivity"

            /**
             * 发起群聊
             */
            const val PATH_INITIATEGROUPCHAT = "/app/InitiateGroupChatActivity"

            /**
             * 搜索页面
             */
            const val PATH_SEARCH = "/app/SearchActivity"
            /**
             * 课程详情
             */
            const val PATH_COURSEDETAIL = "/app/CourseDetailActivity"
            //添加群聊成员
            const val PATH_ADDGROUPMEMBERACTIVITY = "/app/AddGroupMemberActivity"
            //搜索添加好友
            const val PATH_SEARCHFRIEND = "/app/SearchFriendActivity"
            //扫描二维码
            const val PATH_QRCODEACTIVITY = "/app/QRCodeActivity"
            //删除群成员
            const val PATH_DELETEMEMBERSACTIVITY = "/app/DeleteMembersActivity"
            //编辑群昵称
            const val PATH_GROUPNAMEEDITACTIVITY = "/app/GroupNameEditActivity"
            //课程列表
            const val PATH_COURSELIST = "/app/CourseListActivity"
            //评论详情页面
            const val COMMENTDETAILSACTIVITY = "/app/CommentDetailsActivity"

            //日期选择
            const val PATH_DATESELECTIONACTIVITY =
                "/app/DateSelectionActivity"

            //选择地址
            const val PATH_CHOOSEADDRESS = "/app/ChooseAddressActivity"

            //搜索地址
            const val PATH_SEARCHADDRESS = "/app/SearchAddressActivity"

            //优惠券
            const val PATH_COUPONLIST = "/app/CouponListActivity"
            //确认订单
            const val PATH_CONFIRMORDER = "/app/ConfirmOrderActivity"

            //分类
            const val PATH_CATEGORIES = "/app/CategoriesActivity"

            //照片页面
            const val PATH_PHOTORECORDACTIVITY = "/app/PhotoActivity"

            //照片详情
            const val PATH_PHOTODETAILACTIVITY = "/app/PhotoDetailActivity"
            //更多课程或者机构
            const val PATH_MORECOURSEORORGAN = "/app/MoreCourseOrOrganActivity"

            //搜索好友或群
            const val PATH_SEARCHFRIENDANDGROUPACTIVITY = "/app/SearchFriendAndGroupActivity"


            //资讯详情
            const val DISCOVERNEWSDETAILSACTIVITY = "/app/DiscoverNewsDetailsActivity"
            //            发现-机构详情
            const val PATH_ORGANIZATIONDETAILS = "/app/OrganizationDetailsActivity"

        }
    }
}
