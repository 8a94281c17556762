/*
 * Holds an upgrade and config response (status flags, version text, update address, ad identifiers
 * and an ad count) and makes it Parcelable so it can move between Android components.
 * writeToParcel writes the twelve fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always be changed together.
 */
package com.selvarix.mtx.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class UpgradeBean(
    val status: Int,
    val screenAdStatus: Int,
    val version: String,
    val versionNote: String, // 更新推送
    val pathUrl: String, // 更新地址
    val adId: String,
    val splashAd: String, // 开屏广告
    val rewardAd: String, // 激励广告ID
    val rewardAdTwo: String, // 激励广告二
    val feedAd: String, // 信息流广告ID
    val screenAd: String, // 屏幕广告ID
    val adNum: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeBean> = object : Parcelable.Creator<UpgradeBean> {
            override fun createFromParcel(source: Parcel): UpgradeBean {
                // The reads mirror writeToParcel exactly: two ints, nine strings, then one int.
                // Each !! makes a null string in the parcel throw instead of building a bean.
                return UpgradeBean(source.readInt(), source.readInt(),
                    source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readInt()
                )
            }

            override fun newArray(size: Int): Array<UpgradeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(screenAdStatus)
        parcel.writeString(version)
        parcel.writeString(versionNote)
        parcel.writeString(pathUrl)
        parcel.writeString(adId)
        parcel.writeString(splashAd)
        parcel.writeString(rewardAd)
        parcel.writeString(rewardAdTwo)
        parcel.writeString(feedAd)
        parcel.writeString(screenAd)
        parcel.writeInt(adNum)
    }
}
