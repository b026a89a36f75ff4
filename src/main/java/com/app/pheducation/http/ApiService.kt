/*
 * Retrofit interface that App builds with the shared OkHttpClient. Every method is a POST relative
 * to the base URL and returns a Flowable of ResponseBean wrapping the data that Gson parsed.
 * @FormUrlEncoded methods send their @Field arguments as form fields, methods without fields send
 * none, and upload sends one multipart part. Many list endpoints wrap the data in TotalEntity,
 * whose list field holds the page.
 */
package com.app.pheducation.http

import com.app.pheducation.entity.CouponEntity
import com.app.pheducation.entity.CourseEntity
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.entity.IndexSubEntity
import com.app.pheducation.entity.TotalEntity
import com.caltezo.data.entity.UserEntity
import com.caltezo.http.bean.ResponseBean
import io.reactivex.Flowable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The API server's endpoints (paths of HttpUrl, relative to HttpConstant.apiBaseUrl).
 */
interface ApiService {
    /**
     * Sends no fields; the only caller-specific data sent is the token header that App adds.
     */
    @POST("user/uinfo")
    fun uinfo(): Flowable<ResponseBean<UserEntity>>

    /**
     * Same path as uinfo, but with a uid field and parsed as FriendEntity instead of UserEntity.
     */
    @FormUrlEncoded
    @POST("user/uinfo")
    fun friendDetail(@Field("uid") uid: String): Flowable<ResponseBean<FriendEntity>>

    /**
     * friend, group_list and mygroup_list share one response shape: a TotalEntity whose list holds
     * FriendEntity rows.
     */
    @POST("friend")
    fun friend(): Flowable<ResponseBean<TotalEntity<List<FriendEntity>>>>

    @POST("talk/group_list")
    fun group_list(): Flowable<ResponseBean<TotalEntity<List<FriendEntity>>>>

    @POST("talk/mygroup_list")
    fun mygroup_list(): Flowable<ResponseBean<TotalEntity<List<FriendEntity>>>>

    /**
     * This endpoint and coupon type their lists as MutableList, so callers can edit the returned
     * rows in place.
     */
    @FormUrlEncoded
    @POST("talk/get_group_join")
    fun get_group_join(@Field("talk_group_id") id: String): Flowable<ResponseBean<TotalEntity<MutableList<FriendEntity>>>>

    /**
     * group_view and join_group both take a talk_group_id and both return a FriendEntity.
     */
    @FormUrlEncoded
    @POST("talk/group_view")
    fun group_view(@Field("talk_group_id") id: String): Flowable<ResponseBean<FriendEntity>>

    @FormUrlEncoded
    @POST("talk/join_group")
    fun join_group(@Field("talk_group_id") id: String): Flowable<ResponseBean<FriendEntity>>

    /**
     * dismiss_group, quit_group, up_group and edit_group_image return ResponseBean<Any>, so their
     * data is untyped.
     */
    @FormUrlEncoded
    @POST("talk/dismiss_group")
    fun dismiss_group(@Field("talk_group_id") id: String): Flowable<ResponseBean<Any>>

    @FormUrlEncoded
    @POST("talk/quit_group")
    fun quit_group(@Field("talk_group_id") id: String): Flowable<ResponseBean<Any>>

    /**
     * number is an Int field and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("talk/up_group")
    fun up_group(@Field("talk_group_id") id: String, @Field("up_talk_number") number: Int): Flowable<ResponseBean<Any>>

    /**
     * Posts to talk/edit_group and takes the image as a string, such as the URL that upload
     * returns.
     */
    @FormUrlEncoded
    @POST("talk/edit_group")
    fun edit_group_image(@Field("talk_group_id") id: String, @Field("image") image: String): Flowable<ResponseBean<Any>>

    /** data: the URL of the stored image. */
    @Multipart
    @POST("upload/add")
    fun upload(@Part file: MultipartBody.Part): Flowable<ResponseBean<String>>

    /**
     * Sends page, page_size and type as Ints, and the coordinates and city as strings.
     */
    @FormUrlEncoded
    @POST("organ")
    fun organ(@Field("page") page: Int, @Field("page_size") pageSize: Int, @Field("type") type: Int,
              @Field("longitude") longitude: String, @Field("latitude") latitude: String,
              @Field("city") city: String): Flowable<ResponseBean<TotalEntity<List<IndexSubEntity>>>>

    /**
     * organhot is overloaded: this version sends no form fields, while the other posts to the same
     * path with paging, type and coordinates.
     */
    @POST("organ/hot")
    fun organhot(): Flowable<ResponseBean<TotalEntity<List<IndexSubEntity>>>>

    @FormUrlEncoded
    @POST("organ/hot")
    fun organhot(@Field("page") page: Int, @Field("page_size") pageSize: Int, @Field("type") type: Int,
                 @Field("longitude") longitude: String, @Field("latitude") latitude: String): Flowable<ResponseBean<TotalEntity<List<IndexSubEntity>>>>

    /**
     * Returns TotalEntity<Any>; the two result pages come in its organ and course fields, not in
     * list.
     */
    @FormUrlEncoded
    @POST("organ/search")
    fun organsearch(@Field("keyword") keyword: String, @Field("latitude") latitude: String,
                    @Field("longitude") longitude: String, @Field("city") city: String): Flowable<ResponseBean<TotalEntity<Any>>>

    @FormUrlEncoded
    @POST("organ/info")
    fun organInfo(@Field("id") id: String): Flowable<ResponseBean<IndexSubEntity>>

    /**
     * Paging values are strings here, unlike organ's Ints. category_id and organ_id are both
     * non-null, so every call sends a value for each.
     */
    @FormUrlEncoded
    @POST("course")
    fun courseList(@Field("category_id") categoryId: String, @Field("organ_id") organId: String,
                   @Field("page") page: String, @Field("page_size") pageSize: String,
                   @Field("priceorder") priceorder: String, @Field("couponstatus") couponstatus: String,
                   @Field("minprice") minprice: String, @Field("maxprice") maxprice: String,
                   @Field("cate_type") cateType: String, @Field("city") city: String): Flowable<ResponseBean<TotalEntity<List<CourseEntity>>>>

    /**
     * Child categories arrive as a plain list of CourseEntity, not wrapped in TotalEntity.
     */
    @FormUrlEncoded
    @POST("category/child")
    fun categorychild(@Field("parent_id") parentId: String): Flowable<ResponseBean<List<CourseEntity>>>

    /** type "1": a course's detail. */
    @FormUrlEncoded
    @POST("order/place")
    fun place(@Field("course_id") courseId: String, @Field("type") type: String): Flowable<ResponseBean<CourseEntity>>

    @FormUrlEncoded
    @POST("coupon/index")
    fun coupon(@Field("course_id") courseId: String): Flowable<ResponseBean<TotalEntity<MutableList<CouponEntity>>>>

    /**
     * commentList and commentDetail each return a single DiscoverNewsDetailEntity, not a list,
     * paged by page and page_size.
     */
    @FormUrlEncoded
    @POST("article/commentList")
    fun commentList(@Field("aid") aid: String, @Field("page") page: Int, @Field("page_size") pageSize: Int): Flowable<ResponseBean<DiscoverNewsDetailEntity>>

    @FormUrlEncoded
    @POST("article/commentDetail")
    fun commentDetail(@Field("id") id: String, @Field("page") page: Int, @Field("page_size") pageSize: Int): Flowable<ResponseBean<DiscoverNewsDetailEntity>>

    /**
     * Every field is a non-null String, so a comment with no reply target still sends some value
     * for reply_uid and parent_id.
     */
    @FormUrlEncoded
    @POST("article/comment")
    fun comment(@Field("aid") aid: String, @Field("reply_uid") replyUid: String, @Field("parent_id") parentId: String,
                @Field("content") content: String): Flowable<ResponseBean<Any>>

    /**
     * articleLike sends type as a String, while commentLike below sends it as an Int.
     */
    @FormUrlEncoded
    @POST("article/articleLike")
    fun articleLike(@Field("id") id: String, @Field("type") type: String): Flowable<ResponseBean<Any>>

    @FormUrlEncoded
    @POST("article/commentLike")
    fun commentLike(@Field("id") id: String, @Field("type") type: Int): Flowable<ResponseBean<Any>>
}
