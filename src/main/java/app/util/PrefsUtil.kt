/*
 * Thin wrapper over the app's default SharedPreferences. Every read and write looks the
 * preferences up again through PreferenceManager, and each put opens a fresh editor. Scalar puts
 * save with commit, while putStringList stores the whole list as one JSON array string and saves
 * with apply.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.json.JSONArray
import org.json.JSONException

object PrefsUtil {

    private fun getEditor(context: Context): SharedPreferences.Editor {
        return getPreferences(context).edit()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getBoolean(context: Context, szName: String, defaultValue: Boolean): Boolean {
        return getPreferences(context).getBoolean(szName, defaultValue)
    }

    fun getInt(context: Context, szName: String, defaultValue: Int): Int {
        return getPreferences(context).getInt(szName, defaultValue)
    }

    fun getString(context: Context, szName: String, szDefault: String): String? {
        return getPreferences(context).getString(szName, szDefault)
    }

    /**
     * Parses the stored JSON text and copies each element into a new list, so a stored ["a","b"]
     * returns [a, b]. Text that fails to parse, such as AppPrefs's "" default, yields an empty
     * list; the result is never null.
     */
    fun getStringList(context: Context, szName: String, szDefault: String): ArrayList<String>? {
        val string: String? = getPreferences(context).getString(szName, szDefault)
        val list = ArrayList<String>()
        if (string != null) {
            try {
                val array = JSONArray(string)
                val length = array.length()
                for (i in 0..<length) {
                    list.add(array.optString(i))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return list
    }

    fun putBoolean(context: Context, szName: String, defaultValue: Boolean) {
        val editor = getEditor(context)
        editor.putBoolean(szName, defaultValue)
        // commit finishes the disk write before returning.
        editor.commit()
    }

    fun putInt(context: Context, szName: String, defaultValue: Int) {
        val editor = getEditor(context)
        editor.putInt(szName, defaultValue)
        editor.commit()
    }

    fun putString(context: Context, szName: String, szData: String) {
        val editor = getEditor(context)
        editor.putString(szName, szData)
        editor.commit()
    }

    fun putStringList(context: Context, szName: String, values: ArrayList<String>) {
        val editor = getPreferences(context).edit()
        val array = JSONArray()
        val size = values.size
        for (i in 0..<size) {
            array.put(values[i])
        }
        // An empty list writes null, which SharedPreferences treats as removing the key, so a
        // later read falls back to the caller's default instead of finding "[]".
        if (!values.isEmpty()) {
            editor.putString(szName, array.toString())
        } else {
            editor.putString(szName, null)
        }
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the commit used by the other puts.
        editor.apply()
    }
}
