/*
 * Collects the server endpoint paths used by the app as string constants, grouped by feature area
 * in nested interfaces. SysModule, UserModule, DiscoverModule and OrganModule prefix each path
 * with HOST_URL and so hold full addresses, while MsgModule and IndexModule hold bare relative
 * paths. HOST_URL is read once from HttpConstant when this interface is initialized. The prefixed
 * constants in each nested interface are built from it when that interface is first initialized.
 */
package com.app.pheducation.base;

import com.caltezo.http.HttpConstant;

public interface HttpUrl {

    /**
     * Interface fields are implicitly public static final, but because getApiBaseUrl() is a method
     * call this is not a compile-time constant; it is evaluated once, so any later change to what
     * that method returns is not seen by HOST_URL or the constants built from it.
     */
    String HOST_URL = HttpConstant.INSTANCE.getApiBaseUrl();


    interface SysModule {
        /**
         * Paths carry no leading slash, so the base has to end with one; e.g. a base "X/" yields
         * "X/config/versionInfo".
         */
        String GET_VERSION = HOST_URL + "config/versionInfo";//版本更新
        String GET_AGREMENT = HOST_URL + "config/client";//协议
        String GETSERVICETIME = HOST_URL + "index/getTime";//客服时间

    }

    interface UserModule {
        String GET_CODE = HOST_URL + "code/scode";//获取注册验证码
        String REGISTER = HOST_URL + "user/reg";//注册
        String LOGIN_BY_MOBILE = HOST_URL + "user/mlogin";//手机号登录
        String LOGIN_BY_ACCOUNT = HOST_URL + "user/alogin";//账号登录
        String FORGET_PASS = HOST_URL + "user/forgetpwd";//忘记密码
        String CHANGE_PASS = HOST_URL + "user/changpwd";//修改密码
        String GET_USER_INFO = HOST_URL + "user/uinfo";//用户信息
        String UPDATE_USER_INFO = HOST_URL + "user/put_info";//更新用户信息
        String CHANGE_MOBILE = HOST_URL + "user/changemobile";//更换手机号码
        String FEEDBACK = HOST_URL + "about_us/feedBack";//反馈
        String BIND_EMAIL = HOST_URL + "user/bindEmail";//绑定邮箱
        String OAUTH_USET_LOGIN = HOST_URL + "ThirdLogin/oauthUserLogin";//三方登陆
        String OAUTH_BIND_ACCOUNT = HOST_URL + "ThirdLogin/bindAccount";//绑定三方
        String OAUTH_BIND_NEW_ACCOUNT = HOST_URL + "third_login/bindNewAccount";//三方绑定新账号
        String UPLOAD_ADD = HOST_URL + "upload/add";//上传图片
        String ORGAN_COMMIT = HOST_URL + "organ/commit";//机构入驻申请
        String COUPON_INDEX = HOST_URL + "coupon/index";//所有优惠券
        String RECHARGE_CHARGE = HOST_URL + "recharge/charge";//我要充值
        String USER_ALIPAY = HOST_URL + "user/alipay";//支付宝提现

        String WITHDRAW_ADD = HOST_URL + "withdraw/add";//提现申请

        /**
         * ORDER is the bare order path; the order/... constants that follow are sub-paths of it.
         */
        String ORDER = HOST_URL + "order";// 购课记录
        String ORDER_FAN = HOST_URL + "order/fan";// 退课记录
        String ORDER_VIEW = HOST_URL + "order/view";// 订单详情
        String ORDERREFUND_ADD = HOST_URL + "orderRefund/add";// 申请退课


        String ORDER_PAYMENT = HOST_URL + "order/payment";// 订单异步支付

        String ORDER_CANCEL = HOST_URL + "order/cancel";// 取消订单

        String ORDER_REASON = HOST_URL + "order/reason";// 退课理由

        String ORDERREFUND_REASON = HOST_URL + "orderRefund/reason";// 申请退课选择理由



        String USERSTATISTICS_FINANCEINDEX = HOST_URL + "UserStatistics/financeIndex";// 资产

        String SHARE_FANLIST = HOST_URL + "share/fanList";// 我的粉丝

        String SHARE_INDEX = HOST_URL + "share/index";// 我的分享
        String SHARE_CREATE = HOST_URL + "share/create";//新分享

        String TALK_INDEX = HOST_URL + "talk/index";//聊天对象好友分享

        String REMOVEOAUTH = HOST_URL + "ThirdLogin/removeOauth";//解绑三方

        String BINDALIPAYAUTH = HOST_URL + "index/bindalipayauth";//支付宝认证
        String BINDALIPAYACCOUNT = HOST_URL + "user/bindAlipayAccount";//支付宝绑定
        String REMOVEALIPAYACCOUNT = HOST_URL + "user/removeAlipayAccount";//支付宝解绑
    }

    interface DiscoverModule {
        String ARTCATEGORY = HOST_URL + "artCategory";//分类
        String ARTICLE = HOST_URL + "article";// 文章列表
        String ARTICLELIKE = HOST_URL + "article/articleLike";// 文章点赞
        String COMMENT = HOST_URL + "article/comment";// 提交评论
        String COMMENTLIKE = HOST_URL + "article/commentLike";// 评论点赞
        String COMMENTLIST = HOST_URL + "article/commentList";// 一级评论列表
        String COMMENTSECONDLIST = HOST_URL + "article/commentSecondList";// 二级评论列表
        String COMMENTDETAIL = HOST_URL + "article/commentDetail";// 评论详情-二级评论用
        String ORGAN = HOST_URL + "organ";// 机构
    }

    interface OrganModule {
        String ORGAN_INFO = HOST_URL + "organ/info";// 机构信息
        String COURSE = HOST_URL + "course";// 课程接口
        String COURSE_MYCOURSE = HOST_URL + "course/mycourse";// 机构-我创建的课程
        String COURSE_STUDENT = HOST_URL + "course/student";// 机构-学生列表
        String PRICE_INDEX = HOST_URL + "price/index";//价格列表
        String VIP_SETTLEMENT = HOST_URL + "recharge/vip_settlement";//充值结算接口

        /**
         * Creation and listing are separate endpoints under adapply even though both carry the
         * same label.
         */
        String ADAPPLY_CREATE = HOST_URL + "adapply/create";//推课

        String ADAPPLY_INDEX = HOST_URL + "adapply/index";//推课

        String USERSTATISTICS_INDEX = HOST_URL + "UserStatistics/index";//教学资料

        String BONDREFUND_ADD = HOST_URL + "bondRefund/add";// 提现保证金

        String ORGAN_EDIT = HOST_URL + "organ/edit";//修改机构

        String ORDER_STUDENTORDER = HOST_URL + "order/studentorder";//学生订单管理

        /**
         * Distinct from UserModule.ORDER_VIEW, which points at order/view.
         */
        String ORDER_STUDENTVIEW = HOST_URL + "order/studentView";//订单详情

        String ORDERREFUND_CHECK = HOST_URL + "orderRefund/check";// 退单申请接口 同意跟拒绝

        /**
         * Hits orderRefund/s_add, not the orderRefund/add used by UserModule.ORDERREFUND_ADD,
         * though both are labeled 申请退课.
         */
        String ORDERREFUND_S_ADD = HOST_URL + "orderRefund/s_add";//申请退课
    }

    /**
     * Unlike the modules above, these values are relative paths with no HOST_URL prefix, so
     * whatever sends them must supply the base address itself.
     */
    interface MsgModule {
        String FRIEND = "friend";// 好友列表
        String GROUP_LIST = "talk/group_list";// 群组列表
        String ADD_TALK = "talk/add_talk";// 发起聊天
        /**
         * Same path as UserModule.UPLOAD_ADD, which includes the host prefix.
         */
        String UPLOAD = "upload/add";// 上传
        String ADDFRIEND = "friend/add";    // 添加好友
        String GET_GROUP_JOIN = "talk/get_group_join";    // 申请加入群聊
        String ADD_GROUP = "talk/add_group";    // 创建群聊
        String GET_GROUP_QRCODE = "talk/get_group_qrcode";    // 群聊二维码
        String DEL = "friend/del";    // 删除好友
        String EDIT_GROUP = "talk/edit_group";   // 修改群名
        String SEARCHFRIEND = "friend/searchfriend";    // 好友搜索
        String ADD_ADMIN = "talk/edit_admin";   // 修改群管理员
        String DISMISS_GROUP = "talk/dismiss_group";//解散群聊
        String DEL_MEMBER = "talk/del_member";//删除群员
        String JOIN_GROUP = "talk/join_group";//申请加入
        String GROUP_VIEW = "talk/group_view";//群聊详情
        String MYGROUP_LIST = "talk/mygroup_list";//我的群组列表
        String GET_GROUPADMIN_JOIN = "talk/get_groupadmin_join";//群聊管理员的加群列表
        String QUIT_GROUP = "talk/quit_group";//退出群聊
        String CHECK = "friend/check"; //加好友权限
        String UP_GROUP = "talk/up_group"; //个人设置群聊
        String LIKE_SEARCH = "talk/like_search"; //聊天内容模糊搜索
    }

    /**
     * Also relative paths. Several repeat prefixed paths above: COUPON matches
     * UserModule.COUPON_INDEX, PAYMENT matches UserModule.ORDER_PAYMENT, and ORGAN matches
     * DiscoverModule.ORGAN.
     */
    interface IndexModule {
        String INDEX = "message/index";// 首页
        String FRIENDLIST = "message/friendlist";// 消息列表
        String ADVERT = "advert";//首页轮播图
        String CATEGORY = "category";//首页分类
        String ORGAN = "organ";//推荐机构
        String ORGANHOT = "organ/hot";//热门机构
        String CATEGORYCHILD = "category/child";//子分类
        String COURSE = "course";//推荐课程

        String COUPON = "coupon/index";//优惠券列表
        String PLACE = "order/place";// "1" 机构详情查看课程详情， "2" 课程详情支付 ， "3"机构详情现金支付 ,直接查看机构学员信息 ,没有课程类型

        String CONFIRM = "order/confirm";//学员报名确认
        String PAYMENT = "order/payment";//机构直接支付（支付接口）
        String ORGANSEARCH = "organ/search";//机构搜索

    }


}
