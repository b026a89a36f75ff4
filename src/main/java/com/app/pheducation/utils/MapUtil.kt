/*
 * Builds one navigation URI per map app from start and destination coordinates and names, then
 * starts ACTION_VIEW limited to that app's package. isInstalled probes the package manager, and
 * Installed counts how many of the three apps are present. open starts the Intent without checking
 * installation, so callers should check isInstalled first.
 */
package com.app.pheducation.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.net.URLEncoder

/**
 * The map apps (Gaode, Tencent, Baidu): whether installed, and navigation from a start to a
 * destination in them.
 */
object MapUtil {
    private const val GAODE = "com.autonavi.minimap"
    private const val TENCENT = "com.tencent.map"
    private const val BAIDU = "com.baidu.BaiduMap"

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     * Flags 0 ask for no extra details.
     */
    fun isInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** How many of the map apps are installed. */
    fun Installed(context: Context) = listOf(GAODE, TENCENT, BAIDU).count { isInstalled(context, it) }

    fun openGaoDeNavi(context: Context, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String?) =
        open(context, GAODE, "amapuri://route/plan/?sourceApplication=${context.packageName}&slat=$slat&slon=$slon" +
                "&sname=${enc(sname)}&dlat=$dlat&dlon=$dlon&dname=${enc(dname)}&dev=0&t=0")

    fun openTencentMap(context: Context, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String?) =
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&from=${enc(sname)}&fromcoord=$slat,$slon" +
                "&to=${enc(dname)}&tocoord=$dlat,$dlon&referer=${context.packageName}")

    /**
     * Only this link declares a coordinate type, gcj02. All three links pass the same numbers
     * without conversion.
     */
    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String?) =
        open(context, BAIDU, "baidumap://map/direction?origin=name:${enc(sname)}|latlng:$slat,$slon" +
                "&destination=name:${enc(dname)}|latlng:$dlat,$dlon&mode=driving&coord_type=gcj02")

    /**
     * Form-encodes names as UTF-8, so "A B" becomes "A+B". A null name becomes an empty parameter.
     */
    private fun enc(s: String?) = URLEncoder.encode(s ?: "", "UTF-8")

    private fun open(context: Context, packageName: String, uri: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
}
