/*
 * Inflates the refresh-list binding and checks its generated class, its root view, and that its
 * list decoration is added only once.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import app.util.BottomDividerDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingLayoutTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun listLayoutBindsItsViewsAndSpacesTheListOnce() {
        val binding = FragmentRefreshListBinding.inflate(inflater)
        assertTrue(binding is FragmentRefreshListBindingImpl)
        assertSame(binding.root, binding.layoutMain)
        // Running the pending bindings twice must still leave a single BottomDividerDecoration, so
        // rebinding does not stack dividers.
        binding.executePendingBindings()
        binding.executePendingBindings()
        assertEquals(1, binding.recyclerView.itemDecorationCount)
        assertTrue(binding.recyclerView.getItemDecorationAt(0) is BottomDividerDecoration)
    }
}
