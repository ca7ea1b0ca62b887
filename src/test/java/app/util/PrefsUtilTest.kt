/*
 * Checks that a list stored with PrefsUtil comes back unchanged, spaces inside items included.
 * Also checks that getStringList gives an empty list when the key holds text it can't read as a
 * list.
 */
package app.util

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsUtilTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storedListComesBackAndBrokenTextGivesEmptyList() {
        PrefsUtil.putStringList(context, "words", arrayListOf("a", "b c"))
        assertEquals(listOf("a", "b c"), PrefsUtil.getStringList(context, "words", ""))
        // putString overwrites the list stored under the same key.
        PrefsUtil.putString(context, "words", "not json")
        assertEquals(emptyList<String>(), PrefsUtil.getStringList(context, "words", ""))
    }
}
