/*
 * Lists the user's friends, joined groups or created groups as conversation rows. The activity
 * implements both list contracts, so whichever presenter runs hands its result to the same
 * doSuccess, which passes it to showConversations. createPresenter picks the presenter and
 * initView casts it back, so an override of one needs a matching override of the other.
 */
package com.app.pheducation.ui.msg

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.pheducation.R
import com.app.pheducation.contract.MyCreateGroupContract
import com.app.pheducation.contract.MyFriendOrGroupContract
import com.app.pheducation.entity.FriendEntity
import com.app.pheducation.presenter.MyCreateGroupPresenter
import com.app.pheducation.presenter.MyFriendOrGroupPresenter
import com.caltezo.base.BasePresenter
import com.caltezo.base.MvpActivity
import com.caltezo.utils.ToastUtil

import kotlinx.android.synthetic.main.layout_rv_list.*

/**
 * My friends ("id" 1) or my groups ("id" 2).
 */
@Route(path = "/app/MyFriendOrGroupActivity")
open class MyFriendOrGroupActivity : MvpActivity<BasePresenter<*>, Any>(), MyFriendOrGroupContract.MvpView, MyCreateGroupContract.MvpView {
    override fun provideContentViewId() = R.layout.layout_rv_list

    override fun createPresenter(): BasePresenter<*> = MyFriendOrGroupPresenter()

    override fun getMvpView() = this

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = closeLoadingDialog()

    override fun doFail(throwable: Throwable) = ToastUtil.show(throwable.message)

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to 1, the friends list. Any other value gets the groups title
        // and is passed to getFriend unchanged.
        val id = intent.getIntExtra("id", 1)
        setTitleTxt(if (id == 1) "我的好友" else "我的群组")
        (mvpPresenter as MyFriendOrGroupPresenter).getFriend(id)
    }

    override fun doSuccess(list: List<FriendEntity?>?) = rv_list.showConversations(list)
}

/**
 * The groups I created.
 */
@Route(path = "/app/MyCreateGroupActivity")
class MyCreateGroupActivity : MyFriendOrGroupActivity() {
    override fun createPresenter(): BasePresenter<*> = MyCreateGroupPresenter()

    override fun initView(savedInstanceState: Bundle?) {
        // The parent initView is not called, so the "id" extra is never read here.
        setTitleTxt("我创建的群")
        (mvpPresenter as MyCreateGroupPresenter).getData(this)
    }
}
