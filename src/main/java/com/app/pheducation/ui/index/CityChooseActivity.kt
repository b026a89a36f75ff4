/*
 * Lists cities to pick from: a located-city row, a history row when there is history, a hot-cities
 * row, then every city from the asset file. A pick is saved as the chosen city, moved to the front
 * of the history, and the screen closes. Clearing history rebuilds the rows from scratch.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.app.pheducation.R
import com.app.pheducation.adapter.CityChooseAdapter
import com.app.pheducation.adapter.StickyRecyclerHeadersDecoration
import com.app.pheducation.entity.CityChooseEntity
import com.caltezo.base.BaseActivity
import com.caltezo.utils.SPUtils
import com.caltezo.utils.eventbus.EventBusEvent
import com.caltezo.utils.eventbus.EventBusUtils

import kotlinx.android.synthetic.main.layout_rv_list.*

/**
 * Cities of assets/city.txt (initials,city,lng,lat[,hot]) under letter headers, after the located
 * city, the history and the hot cities. Choosing one posts event 108 with it.
 */
class CityChooseActivity : BaseActivity(), CityChooseAdapter.OnItemCityClick {
    // Filled while the file is parsed, so it is complete before rows() runs.
    private val hot = mutableListOf<CityChooseEntity>()
    private lateinit var cities: List<CityChooseEntity>
    private lateinit var adapter: CityChooseAdapter

    override fun provideContentViewId() = R.layout.layout_rv_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt("选择城市")
        // Blank lines are skipped, and every other line needs at least four comma fields. Any
        // fifth field marks the city hot: "x,A,1.0,2.0" is a plain city, while "x,A,1.0,2.0,1"
        // also goes into hot.
        cities = assets.open("city.txt").bufferedReader().readLines().filter { it.isNotBlank() }.map { line ->
            val f = line.split(",")
            city(0, f[0], f[1], f[2], f[3]).also { if (f.size > 4) hot.add(it) }
        }
        adapter = CityChooseAdapter(this, rows())
        adapter.setOnItemCityClick(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        rv_list.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
    }

    private fun city(type: Int, initials: String, name: String? = null, lng: String? = null, lat: String? = null) =
            CityChooseEntity().also {
                it.type = type
                it.initials = initials
                it.city = name
                it.lng = lng
                it.lat = lat
            }

    // History is stored as one comma-joined string; empty pieces are dropped, so unset history
    // gives an empty list.
    private fun history() = SPUtils.getInstance().getString(this, HISTORY).orEmpty().split(",").filter { it.isNotEmpty() }

    private fun rows(): List<CityChooseEntity> {
        val sp = SPUtils.getInstance()
        // The located row reads the stored "city", "longitude" and "latitude", using empty text
        // for any that are unset.
        val rows = mutableListOf(city(1, "当前定位城市", sp.getString(this, "city").orEmpty(),
                sp.getString(this, "longitude").orEmpty(), sp.getString(this, "latitude").orEmpty()))
        // History names no longer in the city list are dropped, and the order of the rest is kept.
        val history = history().mapNotNull { name -> cities.find { it.city == name } }
        if (history.isNotEmpty()) rows.add(city(2, "历史选择").also { it.list = history })
        rows.add(city(3, "热门城市").also { it.list = hot })
        // The header rows, of types 1, 2 and 3, come before every parsed city, so the list starts
        // with two or three of them.
        return rows + cities
    }

    override fun onCityClick(entity: CityChooseEntity) {
        // Saved under CHOSEN, which the home list reads when its coordinates are not the located
        // ones.
        SPUtils.getInstance().setString(this, CHOSEN, entity.city)
        // Moves the pick to the front, drops repeats and keeps six; for example, history "A,B,C"
        // with B chosen becomes "B,A,C".
        SPUtils.getInstance().setString(this, HISTORY, (listOf(entity.city.orEmpty()) + history()).distinct().take(6).joinToString(","))
        EventBusUtils.sendEvent(EventBusEvent(108, entity))
        finish()
    }

    override fun onDeleteHistory() {
        SPUtils.getInstance().setString(this, HISTORY, "")
        // Rebuilds every row so the history row disappears.
        adapter.notifyData(rows())
    }

    companion object {
        private const val HISTORY = "city_history"
        /** The city last chosen here; the located one stays in "city". */
        const val CHOSEN = "city_chosen"
    }
}
