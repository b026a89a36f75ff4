/*
 * Binds a list of discover news entities that mixes two row kinds: type 1 rows show like state,
 * like counts, a source name and share buttons, while type 2 rows show a comment followed by up to
 * three of its replies. The base quick adapter calls convert for each row, and the init block maps
 * each item type number to its layout. Clicks on child views are only registered here with
 * addOnClickListener, so the adapter's child click listener set by its owner must tell them apart
 * by view id. The unicodeToString helper turns backslash-u escapes in text into characters.
 */
package com.app.pheducation.adapter

import com.app.pheducation.R
import com.app.pheducation.entity.DiscoverNewsDetailEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltezo.utils.DateUtil
import com.caltezo.utils.GlideImageUtil
import java.util.regex.Pattern

/**
 * The list may be null and is passed to the base adapter unchanged; each entity's item type must
 * be 1 or 2 to match a layout registered in init.
 */
class DiscoverAdapter(data: MutableList<DiscoverNewsDetailEntity>?):BaseMultiItemQuickAdapter<DiscoverNewsDetailEntity,BaseViewHolder>(data)
{
    init {
        addItemType(1,R.layout.discover_news_detail_share)
        addItemType(2,R.layout.item_dis_cover)
    }

    override fun convert(helper: BaseViewHolder, item: DiscoverNewsDetailEntity)
    {
        // Only types 1 and 2 have layouts registered in init, so any other item type binds
        // nothing.
        when (item.getItemTypeOrNull())
        {
            1 -> {
                // The two like icons get opposite flags for is_like 0 and 1, so one of them is
                // shown; any other is_like value passes false for both.
                helper.setGone(R.id.img_is_like,item.is_like==0)
                helper.setGone(R.id.img_is_like1,item.is_like==1)

                // Both counts get the same like_num, so the number is right whichever icon of the
                // pair is shown.
                helper.setText(R.id.tv_number_is_liak,item.like_num.toString())
                helper.setText(R.id.tv_number_is_liak1,item.like_num.toString())
                helper.setText(R.id.tv_laiyuan,item.oname)
                helper.addOnClickListener(R.id.img_is_like)
                helper.addOnClickListener(R.id.img_is_like1)
                helper.addOnClickListener(R.id.tv_weixin)
                helper.addOnClickListener(R.id.tv_pengyou)
                helper.addOnClickListener(R.id.tv_qq)
                helper.addOnClickListener(R.id.tv_xinlang)


            }
            2->{
                // Reply rows are toggled by reply count: with 2 replies, ll_1 and ll_2 get true
                // while ll_3 and ll_4 get false; a null reply list counts as 0 and passes false
                // for all four.
                helper.setGone(R.id.ll_1,item.replies?.isNotEmpty()==true)
                helper.setGone(R.id.ll_2,(item.replies?.size ?: 0)>1)
                helper.setGone(R.id.ll_3,(item.replies?.size ?: 0)>2)
                helper.setGone(R.id.ll_4,(item.replies?.size ?: 0)>3)

                helper.addOnClickListener(R.id.tv_huifu1)
                helper.addOnClickListener(R.id.ll_)
                helper.addOnClickListener(R.id.ll_1)
                helper.addOnClickListener(R.id.ll_2)
                helper.addOnClickListener(R.id.ll_3)
                helper.addOnClickListener(R.id.tv_huifu2)
                helper.addOnClickListener(R.id.tv_huifu3)
                helper.addOnClickListener(R.id.tv_huifu4)
                helper.addOnClickListener(R.id.ll_4)
                helper.addOnClickListener(R.id.tv_is_not_like1)
                helper.addOnClickListener(R.id.tv_is_not_like2)
                helper.addOnClickListener(R.id.tv_is_not_like3)
                helper.addOnClickListener(R.id.tv_is_not_like4)
                helper.addOnClickListener(R.id.tv_is_like1)
                helper.addOnClickListener(R.id.tv_is_like2)
                helper.addOnClickListener(R.id.tv_is_like3)
                helper.addOnClickListener(R.id.tv_is_like4)

                // Views with suffix 1 show the comment itself, and suffixes 2, 3 and 4 show
                // replies at indexes 0, 1 and 2. The user and content of the comment must not be
                // null here.
                GlideImageUtil.loadCenterCropImage(mContext,item.user!!.avatar,helper.getView(R.id.img1))
                helper.setText(R.id.tv_name1,item.user!!.nickname)
                helper.setText(R.id.tv_content1,item.content!!)
                // create_time is multiplied by 1000 before formatting, so a value of 1,700 becomes
                // 1,700,000 passed to DateUtil. A null time passes null as the text instead of a
                // formatted date.
                helper.setText(R.id.tv_time1, item.create_time?.let { DateUtil.getDateTo3String(it * 1000) })
                helper.setText(R.id.tv_is_not_like1,item.like_num.toString())
                helper.setText(R.id.tv_is_like1,item.like_num.toString())
                helper.setGone(R.id.tv_is_not_like1,item.is_like==0)
                helper.setGone(R.id.tv_is_like1,item.is_like==1)
                // Each reply slot is checked on its own against the list size, so a list with 1
                // reply binds only the index 0 slot, and replies past index 2 are never shown.
                if (item.replies!=null)
                {
                    if (item.replies!!.isNotEmpty())
                    {
                        GlideImageUtil.loadCenterCropImage(mContext,item.replies!![0].user!!.avatar,helper.getView(R.id.img2))
                        helper.setText(R.id.tv_name2,item.replies!![0].user!!.nickname)
                        // When a reply targets another user, its text gets a prefix with that
                        // user's nickname; otherwise the prefix is empty and only the content is
                        // shown.
                        val str = if (item.replies!![0].reply_user!=null){
                            "回复${item.replies!![0].reply_user!!.nickname}: "
                        }else{
                            ""
                        }
                        helper.setText(R.id.tv_content2,"${str}${item.replies!![0].content!!}")
                        helper.setText(R.id.tv_time2, item.replies!![0].create_time?.let { DateUtil.getDateTo3String(it * 1000) })
                        helper.setText(R.id.tv_is_not_like2,item.replies!![0].like_num.toString())
                        helper.setText(R.id.tv_is_like2,item.replies!![0].like_num.toString())
                        helper.setGone(R.id.tv_is_not_like2,item.replies!![0].is_like==0)
                        helper.setGone(R.id.tv_is_like2,item.replies!![0].is_like==1)
                    }
                }
                if (item.replies!=null)
                {
                    if (item.replies!!.size>1)
                    {
                        GlideImageUtil.loadCenterCropImage(mContext,item.replies!![1].user!!.avatar,helper.getView(R.id.img3))
                        helper.setText(R.id.tv_name3,item.replies!![1].user!!.nickname)
                        val str = if (item.replies!![1].reply_user!=null){
                            "回复${item.replies!![1].reply_user!!.nickname}: "
                        }else{
                            ""
                        }
                        helper.setText(R.id.tv_content3,"${str}${item.replies!![1].content!!}")
                        helper.setText(R.id.tv_time3, item.replies!![1].create_time?.let { DateUtil.getDateTo3String(it * 1000) })
                        helper.setText(R.id.tv_is_not_like3,item.replies!![1].like_num.toString())
                        helper.setText(R.id.tv_is_like3,item.replies!![1].like_num.toString())
                        helper.setGone(R.id.tv_is_not_like3,item.replies!![1].is_like==0)
                        helper.setGone(R.id.tv_is_like3,item.replies!![1].is_like==1)
                    }
                }
                if (item.replies!=null)
                {
                    if (item.replies!!.size>2)
                    {
                        GlideImageUtil.loadCenterCropImage(mContext,item.replies!![2].user!!.avatar,helper.getView(R.id.img4))
                        helper.setText(R.id.tv_name4,item.replies!![2].user!!.nickname)
                        val str = if (item.replies!![2].reply_user!=null){
                            "回复${item.replies!![2].reply_user!!.nickname}: "
                        }else{
                            ""
                        }
                        helper.setText(R.id.tv_content4,"${str}${item.replies!![2].content!!}")
                        helper.setText(R.id.tv_time4, item.replies!![2].create_time?.let { DateUtil.getDateTo3String(it * 1000) })
                        helper.setText(R.id.tv_is_not_like4,item.replies!![2].like_num.toString())
                        helper.setText(R.id.tv_is_like4,item.replies!![2].like_num.toString())
                        helper.setGone(R.id.tv_is_not_like4,item.replies!![2].is_like==0)
                        helper.setGone(R.id.tv_is_like4,item.replies!![2].is_like==1)
                    }
                }
            }
        }
    }

    /**
     * Returns str with each escape of a backslash, the letter u and 2 to 4 hex digits replaced by
     * the matching character. For example, the six characters of the escape for 0041 followed by b
     * become "Ab", since hex 41 is 65. Text with no escapes comes back unchanged.
     */
    fun unicodeToString(str: String): String {
        // The Kotlin literal holds two backslashes, so the regex matches one literal backslash
        // before the u. The digit count is greedy, so an escape followed by more hex digits takes
        // only four of them.
        val pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))")
        val matcher = pattern.matcher(str)
        var ch = str
        while (matcher.find()) {
            // The matcher scans the original str while replacements go into ch. replace swaps
            // every copy of the matched escape at once, so a repeated escape found again later has
            // nothing left to replace. The false argument keeps the match case-sensitive.
            ch = ch.replace(matcher.group(1), matcher.group(2).toInt(16).toChar().toString(), false)
        }
        return ch;
    }
}
