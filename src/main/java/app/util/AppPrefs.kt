/*
 * Named getters and setters over PrefsUtil, one preference key per setting; each getter reads the
 * key its setter writes. Unset strings come back as "" and the unset badge count as 0. Unset flags
 * come back as false, except getRunningFirstOk and getSaveViewShop, which default to true. Scalar
 * values go through PrefsUtil's synchronous commit, while the recent search-word list is saved as
 * JSON text through its asynchronous apply.
 */
package app.util

import android.content.Context

object AppPrefs {

    fun setAccountType(context: Context, accountType: String) {
        PrefsUtil.putString(context, "PREF_ACCOUNT_TYPE", accountType)
    }

    /**
     * The count is stored exactly as given; nothing here increments it or bounds it, so the caller
     * passes the final value.
     */
    fun setBadgeCount(context: Context, i: Int) {
        PrefsUtil.putInt(context, "PREF_BADGE_COUNT", i)
    }

    fun setBirthday(context: Context, birthday: String) {
        PrefsUtil.putString(context, "PREF_BIRTHDAY", birthday)
    }

    fun setEmailAddress(context: Context, emailAddress: String) {
        PrefsUtil.putString(context, "PREF_EMAIL_ADDRESS", emailAddress)
    }

    fun setEmailAlarm(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_EMAIL_ALARM", z)
    }

    fun setSex(context: Context, sex: String) {
        PrefsUtil.putString(context, "PREF_SEX", sex)
    }

    fun setHomePopupNotSee(context: Context) {
        // Stores the string from AppUtils.getTodayDate(); getHomePopupNotSee hands back that same
        // string, or "" if never set.
        PrefsUtil.putString(context, "PREF_HOME_POPUP_NOT_SEE", AppUtils.getTodayDate())
    }

    /**
     * An empty list removes the key instead of saving an empty array, so a later read gives back
     * an empty list through the fallback path.
     */
    fun setRecentsSearchWordList(context: Context, stringArrayList: ArrayList<String>) {
        PrefsUtil.putStringList(context, "PREF_RECENTS_SEARCH_WORD_LIST", stringArrayList)
    }

    fun setAppAlarm(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_APP_ALARM", z)
    }

    fun setAppVersion(context: Context, szAppVersion: String) {
        PrefsUtil.putString(context, "PREF_APP_VERSION", szAppVersion)
    }

    fun setLocationTerms(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_LOCATION_TERMS", z)
    }

    fun setNickname(context: Context, szNickname: String) {
        PrefsUtil.putString(context, "PREF_NICKNAME", szNickname)
    }

    fun setVerifySms(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_VERIFY_SMS", z)
    }

    fun setPhoneNumber(context: Context, phoneNumber: String) {
        PrefsUtil.putString(context, "PREF_PHONE_NUMBER", phoneNumber)
    }

    fun setPrivateTerms(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_PRIVATE_TERMS", z)
    }

    /** The permission notice is shown while PREF_PRIVATE_TERMS is set (IntroActivity), so this clears that flag. */
    fun setPermissionNotice(context: Context, z: Boolean) = setPrivateTerms(context, z)

    fun setProfileImage(context: Context, profileImage: String) {
        PrefsUtil.putString(context, "PREF_PROFILE_IMAGE", profileImage)
    }

    fun setRegistrationId(context: Context, szId: String) {
        PrefsUtil.putString(context, "PREF_REGISTRATION_ID", szId)
    }

    fun setReserveRequestText(context: Context, requestText: String) {
        PrefsUtil.putString(context, "PREF_RESERVE_REQUEST_TEXT", requestText)
    }

    fun setRunningFirstOk(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_RUNNING_FIRST_OK", z)
    }

    fun setSaveViewShop(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_SAVE_VIEW_SHOP", z)
    }

    fun setSmsAlarm(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_SMS_ALARM", z)
    }

    fun setTermsAgree(context: Context, z: Boolean) {
        PrefsUtil.putBoolean(context, "PREF_TERMS_AGREE", z)
    }

    fun setUserId(context: Context, userId: String) {
        PrefsUtil.putString(context, "PREF_USER_ID", userId)
    }

    /**
     * userSeq is kept as a String, so any numeric use needs a conversion by the caller.
     */
    fun setUserSeq(context: Context, userSeq: String) {
        PrefsUtil.putString(context, "PREF_USER_SEQ", userSeq)
    }

    /**
     * The type is String? only because PrefsUtil.getString's is; with the "" default, an unset key
     * reads as "" rather than null.
     */
    fun getAccountType(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_ACCOUNT_TYPE", "")
    }

    fun getAppAlarm(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_APP_ALARM", false)
    }

    fun getAppVersion(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_APP_VERSION", "")
    }

    fun getBadgeCount(context: Context): Int {
        return PrefsUtil.getInt(context, "PREF_BADGE_COUNT", 0)
    }

    fun getBirthday(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_BIRTHDAY", "")
    }

    fun getEmailAddress(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_EMAIL_ADDRESS", "")
    }

    fun getEmailAlarm(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_EMAIL_ALARM", false)
    }

    fun getSex(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_SEX", "")
    }

    fun getHomePopupNotSee(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_HOME_POPUP_NOT_SEE", "")
    }

    /**
     * The default "" is not valid JSON, so an unset key makes PrefsUtil's parse fail, print a
     * stack trace and return an empty list; the result is never null despite the type.
     */
    fun getRecentsSearchWordList(context: Context): ArrayList<String>? {
        return PrefsUtil.getStringList(context, "PREF_RECENTS_SEARCH_WORD_LIST", "")
    }

    fun getLocationTerms(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_LOCATION_TERMS", false)
    }

    fun getNickname(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_NICKNAME", "")
    }

    fun getPhoneNumber(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_PHONE_NUMBER", "")
    }

    /**
     * PREF_PRIVATE_TERMS is also written by setPermissionNotice, so either setter changes what
     * this returns.
     */
    fun getPrivateTerms(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_PRIVATE_TERMS", false)
    }

    fun getProfileImage(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_PROFILE_IMAGE", "")
    }

    fun getRegistrationId(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_REGISTRATION_ID", "")
    }

    fun getReserveRequestText(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_RESERVE_REQUEST_TEXT", "")
    }

    /**
     * Reads true until some value has been stored with setRunningFirstOk.
     */
    fun getRunningFirstOk(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_RUNNING_FIRST_OK", true)
    }

    /**
     * Like getRunningFirstOk, this reads true until a value is stored.
     */
    fun getSaveViewShop(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_SAVE_VIEW_SHOP", true)
    }

    fun getSmsAlarm(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_SMS_ALARM", false)
    }

    fun getTermsAgree(context: Context): Boolean {
        return PrefsUtil.getBoolean(context, "PREF_TERMS_AGREE", false)
    }

    fun getUserId(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_USER_ID", "")
    }

    fun getUserSeq(context: Context): String? {
        return PrefsUtil.getString(context, "PREF_USER_SEQ", "")
    }
}
