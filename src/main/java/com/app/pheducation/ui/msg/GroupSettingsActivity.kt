/*
 * Shows and edits a chat group's settings. On start it asks the presenter for the group, and the
 * presenter answers through two callbacks. doGroupView stores the group in mGroup and fills the
 * name, notice, avatar, location and mute switch. doSuc uses a numeric type to decide whether to
 * fill the member avatar grid, close the screen or reload the group. Click handlers either route
 * to other screens, passing mGroupId and mGroup, or hand the action to the presenter. Image
 * picking returns through onActivityResult, and two event subscribers reload the group when
 * settings or members change.
 */
package com.app.pheducation.ui.msg

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.pheducation.R
import com.app.pheducation.adapter.AvatarSettingAdapter
import com.app.pheducation.contract.GroupSettingsContract
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.entity.event.ChatEvent
import com.app.pheducation.entity.event.ChatSettingEvent
import com.app.pheducation.entity.event.GroupMemberEvent
import com.app.pheducation.presenter.GroupSettingPresenter
import com.app.pheducation.utils.MapUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltezo.base.MvpActivity
import com.caltezo.utils.GlideImageUtil
import com.caltezo.utils.SPUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_group_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群聊设置
 */
@Route(path = "/app/GroupSettingsActivity")
class GroupSettingsActivity: MvpActivity<GroupSettingsContract.Presenter, GroupSettingsContract.MvpView>(), GroupSettingsContract.MvpView {

    /**
     * Filled by ARouter from the "id" extra and passed to every route and presenter call; when
     * null, the mGroupId.toString() calls send the text "null".
     */
    @Autowired(name = "id") @JvmField var mGroupId: String? = null
    /**
     * Starts with no data; doSuc type 2 later supplies the avatar list.
     */
    private var mHeadAdapter = AvatarSettingAdapter(null)
    /**
     * Used as the denominator of the member count label; stays 500 until doGroupView copies
     * talk_number into it.
     */
    private var maxMember = 500
    /**
     * Starts as an empty entity, so handlers that read its fields with !! rely on doGroupView
     * having replaced it first.
     */
    private var mGroup = FriendEntity()

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun getMvpView(): GroupSettingsContract.MvpView? {
        return this
    }

    override fun doFail(throwable: Throwable) {
        defOnError(throwable)
    }

    override fun createPresenter(): GroupSettingsContract.Presenter {
      return  GroupSettingPresenter()
    }

    /**
     * Reused buffer of avatar URLs for the grid; doSuc clears and refills it on each member
     * update.
     */
    private val avatarList: MutableList<String> = arrayListOf()
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("群设置")
        // Starts the load whose result reaches doGroupView.
        mvpPresenter?.getGroupView(mGroupId)
        // Seven avatars per row.
        rv_list.layoutManager = GridLayoutManager(baseContext, 7)
        rv_list.adapter = mHeadAdapter
        mHeadAdapter.onItemClickListener=
                BaseQuickAdapter.OnItemClickListener{ adapter, view, position ->  OnItemChildClick(adapter, view, position) }
        OnClick()
    }

    /**
     * Only an item equal to the empty string, which doSuc appends as the last grid entry, opens
     * the add-member screen; taps on other avatars do nothing.
     */
    private fun OnItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as String
        when (item) {
            "" -> ARouter.getInstance().build("/app/AddGroupMemberActivity").withString("id",mGroupId).navigation()
        }
    }

    private fun OnClick(){
        QR_code.setOnClickListener {
            ARouter.getInstance().build("/app/QRCodeActivity").withString("id",mGroupId).withSerializable("date", mGroup)
                    .navigation()
        }
        // 选择群头像，结果在 onActivityResult 中处理
        img.setOnClickListener {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }

     ///group_member   ARouter:/app/GroupMembersActivity
        group_member.setOnClickListener {
           ARouter.getInstance().build("/app/GroupMembersActivity").withString("id",mGroupId).withSerializable("date", mGroup)
                    .navigation()
        }
      tv_admin.setOnClickListener {
          // Passes is_group_owner so the admin screen can see the caller's role; this throws if it
          // is tapped before doGroupView has set the field.
          ARouter.getInstance().build("/app/GroupAdminActivity").withString("id",mGroupId).withInt("id1", mGroup.is_group_owner!!)
                  .navigation()
      }
    //tv_notic_detail /app/GroupAnnouncementActivity
        //ARouter:/app/GroupAnnouncementActivity
        tv_notic_detail.setOnClickListener {
            ARouter.getInstance().build("/app/GroupAnnouncementActivity").withString("name",tv_notice.text.toString()).withString("id",mGroupId)
                    .navigation()
        }

        // /app/GroupNameEditActivity
        //ARouter:/app/GroupNameEditActivity
        bianji.setOnClickListener {
            ARouter.getInstance().build("/app/GroupNameEditActivity").withString("name",tv_name.text.toString()).withString("id",mGroupId)
                    .navigation()
        }
        /**
         * 历史消息
         */
        history_message.setOnClickListener {
            // The constant 2 under "id1" and the current group name are passed along with the
            // group id.
            ARouter.getInstance().build("/app/ChatRecordActivity").withString("id",mGroupId).withInt("id1",2).withString("id2",tv_name.text.toString()).navigation()
        }

        // This fires for user taps and also when doGroupView sets isChecked to a different state,
        // so each such reload also sends the status to the presenter.
        cb_message.setOnCheckedChangeListener { _, isChecked ->
            mvpPresenter?.getConversationNotificationStatus(mGroupId.toString(), isChecked)
        }

        //清空消息
        delete_message.setOnClickListener {
            mvpPresenter?.getClearMessages(this, mGroupId.toString(),tv_name.text.toString())
        }

        //解散群
        tv_send.setOnClickListener {
            mvpPresenter?.getDismissGroup(this, mGroupId.toString())
        }

        //退出群
        tv_send1.setOnClickListener {
            mvpPresenter?.getQuitGroup(this, mGroupId.toString())
        }

        //群聊升级
        tv_up_group.setOnClickListener {
            // Only the value 1 passes this check; every other value, including null, gets the
            // toast.
            if (mGroup.is_group_owner != 1){
                showToast("只有群主才能进行操作")
            } else {
                mvpPresenter?.getUpGroup(this, mGroupId.toString(),mGroup.up_talk_number!!)
            }
        }

        //跳转第三方地图
        address.setOnClickListener {
            // A return value of 0 means the sheet is not shown at all.
            if (MapUtil.Installed(this) == 0){
                showToast("未检测到第三方地图APP")
            } else {
                ShowBottomSheetDialog()
            }
        }

    }

    override fun doClearMessages(msg: String) {
        showToast(msg)
    }

    /**
     * The type flag comes from the presenter and only drives the mute switch.
     */
    override fun doGroupView(entity: FriendEntity, type: Boolean) {
        mGroup=entity
        address.text=entity.location_detail
        // Both 1 and 2 reveal the name edit and notice buttons; any other value hides them.
        bianji.visibility= if(entity.is_group_owner == 1 || entity.is_group_owner == 2)View.VISIBLE else View.GONE
        tv_notic_detail.visibility= if(entity.is_group_owner == 1 || entity.is_group_owner == 2)View.VISIBLE else View.GONE
        // The dissolve button is visible only when is_group_owner and is_dissolution are both 1;
        // every other combination hides it.
        tv_send.visibility= if(entity.is_group_owner == 1 && entity.is_dissolution == 1)View.VISIBLE else if( entity.is_group_owner == 1)View.GONE else View.GONE
        // The quit button is shown for every value except 1, so it never appears alongside the
        // dissolve button.
        tv_send1.visibility=   if(entity.is_group_owner == 1)View.GONE else View.VISIBLE
        tv_name.text = entity.name
        // This throws if talk_number is null; the value is used the next time doSuc type 2 builds
        // the count label.
        maxMember = entity.talk_number!!
        tv_notice.text = entity.notice
        GlideImageUtil.loadCenterCropImage(this, entity.image, img)
        // The assignment happens after the listener is attached, so a changed state triggers it
        // (see OnClick).
        cb_message.isChecked = type
    }


    private fun ShowBottomSheetDialog() {
        val slat = SPUtils.getInstance().getString(this, "latitude").toDouble()
        val slon = SPUtils.getInstance().getString(this, "longitude").toDouble()
        val bottomSheetDialog = BottomSheetDialog(this)
        val inflate = View.inflate(this, R.layout.dialog_map_check, null)
        // Each of the first three rows is only made visible here when its package is installed.
        if (MapUtil.isInstalled(mContext, "com.autonavi.minimap")) {
            inflate.findViewById<TextView>(R.id.tv_1).visibility = View.VISIBLE
        }
        if (MapUtil.isInstalled(mContext, "com.tencent.map")){
            inflate.findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
        }
        if (MapUtil.isInstalled(mContext,"com.baidu.BaiduMap")){
            inflate.findViewById<TextView>(R.id.tv_3).visibility = View.VISIBLE
        }

        // Each map row routes from the saved coordinates to the group's latitude and longitude,
        // labeled with location_detail, then closes the sheet; a null group coordinate throws.
        inflate.findViewById<TextView>(R.id.tv_1).setOnClickListener {
            MapUtil.openGaoDeNavi(this, slat,slon,"",mGroup.latitude!!.toDouble(),mGroup.longitude!!.toDouble(), mGroup.location_detail)
            bottomSheetDialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.tv_2).setOnClickListener {
            MapUtil.openTencentMap(this, slat, slon, "",mGroup.latitude!!.toDouble(),mGroup.longitude!!.toDouble(), mGroup.location_detail)
            bottomSheetDialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.tv_3).setOnClickListener {
            MapUtil.openBaiDuNavi(this, slat, slon, "", mGroup.latitude!!.toDouble(),mGroup.longitude!!.toDouble(), mGroup.location_detail)
            bottomSheetDialog.dismiss()
        }
        // This row only closes the sheet.
        inflate.findViewById<TextView>(R.id.tv_4).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(inflate)
        bottomSheetDialog.show()
    }


    /**
     * Only a successful image pick is handled; cancelled or other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调，优先使用压缩后的路径，否则使用原图路径
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Only the first picked item is used, which matches maxSelectNum(1).
                    if (selectList != null && selectList.size >= 1) {
                        // Falls back to the original path when compressPath is empty or null, then
                        // uploads that file for the group.
                        var img = selectList[0].compressPath
                        if (TextUtils.isEmpty(img)) {
                            img = selectList[0].path
                        }
                        mvpPresenter?.getEditGroupImage(this, mGroupId, File(img))
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the new switch state as a ChatEvent; msg is not used.
     */
    override fun doConversationNotificationStatus(msg: String, type: Boolean) {
        EventBus.getDefault().post(ChatEvent(type))
    }

    @SuppressLint("SetTextI18n")
    override fun doSuc(type: Int, bean: Any) {
        // The presenter chooses the type code: 2 carries the member list, 3 and 4 close the screen
        // after a toast, and 5 and 6 toast and reload the group.
        when (type) {
            2 -> {
                avatarList.clear()
                // This is an unchecked cast, so bean must be a list of FriendEntity for type 2.
                val list = bean as MutableList<FriendEntity>
                // For example, 3 members with talk_number 500 gives "3/500".
                group_member.text="${list.size}/$maxMember"
                for (i in list.indices) {
                    // A null avatar becomes the text "null", never the empty string, so only the
                    // appended entry below acts as the add button.
                    avatarList.add(list[i].user?.avatar.toString())
                }
                // The trailing "" is the grid's add-member cell. With 3 members the grid gets 4
                // items, and position 3 opens AddGroupMemberActivity.
                avatarList.add("")
                mHeadAdapter.setNewData(avatarList)
            }
            // Types 3 and 4 end the screen because the group is no longer usable from here.
            3 -> {
                showToast(bean.toString())
                finish()
            }
            4 -> {
                showToast(bean.toString())
                finish()
            }
            // Types 5 and 6 fetch the group again so the header reflects the change.
            5 -> {
                showToast(bean.toString())
                mvpPresenter?.getGroupView(mGroupId)
            }
            6 -> {
                showToast(bean.toString())
                mvpPresenter?.getGroupView(mGroupId)
            }
        }

    }

    override fun provideContentViewId(): Int {
        return R.layout.activity_group_setting
    }

    /**
     * @param event 群设置变更后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: ChatSettingEvent){
        // Runs on the main thread and reloads the whole group, so changes saved on the name,
        // notice or admin screens appear here.
        mvpPresenter?.getGroupView(mGroupId)
    }

    /**
     * @param event 列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: GroupMemberEvent){
        // Reloads the group, and with it the member data, after membership changes.
        mvpPresenter?.getGroupView(mGroupId)
    }

    override fun getNeedEventBus(): Boolean {
        return true
    }
}
