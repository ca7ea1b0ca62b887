/*
 * Carries one event entry and its notice fields as read-only strings that support Java
 * serialization.
 */
package app.model

import java.io.Serializable

/**
 * All fields are Strings, which are themselves Serializable, so default Java serialization covers
 * the whole object.
 */
data class EventListData(
    val eventSeq: String,
    val eventGubun: String,
    val eventName: String,
    val eventDesc: String,
    val eventImage: String,
    val eventLinkUrl: String,
    val eventLinkGubun: String,
    val eventStartDate: String,
    val eventEndDate: String,
    val eventEndYn: String,
    val eventLoginYn: String,
    val eventBannerGubun: String,
    val eventKakaoTitle: String,
    val eventKakaoDesc: String,
    val eventKakaoImage: String,
    val eventKakaoButton: String,
    val winnerAnnounceYn: String,
    val noticeSeq: String,
    val noticeGubun: String,
    val noticeTitle: String,
    val noticeContents: String,
    val noticeRegDate: String
) : Serializable
