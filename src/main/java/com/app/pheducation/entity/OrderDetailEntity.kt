/*
 * An order, passed between screens as a Parcelable. writeToParcel and the private Parcel
 * constructor handle the same eight fields in the same order, with course sent as a Serializable.
 */
package com.app.pheducation.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * status: 1 unpaid, 2 paid, 3 refunding, 4 refunded, 5 done, 6 cancelled, 7 refund refused.
 */
open class OrderDetailEntity() : Parcelable {
    var id: String? = null
    var order_no: String? = null
    var status = 0
    var c_name: String? = null
    var o_name: String? = null
    var real_money: String? = null
    var create_time: String? = null
    var course: CourseEntity? = null

    /**
     * Reads must follow the write order exactly, so a new field has to be added at the same place
     * in both.
     */
    private constructor(p: Parcel) : this() {
        id = p.readString(); order_no = p.readString(); status = p.readInt(); c_name = p.readString()
        o_name = p.readString(); real_money = p.readString(); create_time = p.readString()
        // Parcel.writeSerializable needs CourseEntity to be Serializable; a null course is read
        // back as null.
        course = p.readSerializable() as CourseEntity?
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(id); p.writeString(order_no); p.writeInt(status); p.writeString(c_name)
        p.writeString(o_name); p.writeString(real_money); p.writeString(create_time)
        p.writeSerializable(course)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailEntity> {
            override fun createFromParcel(p: Parcel) = OrderDetailEntity(p)
            override fun newArray(size: Int) = arrayOfNulls<OrderDetailEntity>(size)
        }
    }
}
