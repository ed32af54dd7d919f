/*
 * Checks the binding class of the corporate menu layout under Robolectric. The first test inflates
 * the layout and asserts that each of nine binding fields is the very view that findViewById
 * returns for its ID. It also asserts that the portal label shows its string resource. The second
 * test detaches the textLinkPlus view from an inflated tree and binds that tree again. It expects
 * a NullPointerException whose message gives the missing view's full resource name.
 */
package com.bralator.android.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralator.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentCorporateMenuBindingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(app)

    @Test
    fun inflateBindsTheLayoutsNineViews() {
        val binding = FragmentCorporateMenuBinding.inflate(inflater)
        val views = mapOf(
            R.id.frameLinkAppPassbook to binding.frameLinkAppPassbook,
            R.id.frameLinkAppPortal to binding.frameLinkAppPortal,
            R.id.frameLinkPlus to binding.frameLinkPlus,
            R.id.imgLinkAppPassbook to binding.imgLinkAppPassbook,
            R.id.imgLinkAppPortal to binding.imgLinkAppPortal,
            R.id.imgLinkPlus to binding.imgLinkPlus,
            R.id.labelLinkAppPortal to binding.labelLinkAppPortal,
            R.id.textLinkAppPassbook to binding.textLinkAppPassbook,
            R.id.textLinkPlus to binding.textLinkPlus,
        )
        // assertSame checks identity, so a field holding an equal but different view would fail.
        views.forEach { (id, view) -> assertSame(binding.root.findViewById<View>(id), view) }
        assertEquals(app.getString(R.string.corporate_menu_link_app_portal), binding.labelLinkAppPortal.text)
    }

    @Test
    fun bindNamesTheViewThatIsMissing() {
        val root = FragmentCorporateMenuBinding.inflate(inflater).root
        val text = root.findViewById<View>(R.id.textLinkPlus)!!
        (text.parent as ViewGroup).removeView(text)

        // bind gets the already inflated root, not a fresh inflation, so only the removed view is
        // absent.
        val error = assertThrows(NullPointerException::class.java) { FragmentCorporateMenuBinding.bind(root) }
        assertEquals("Missing required view with ID: com.bralator.android.app:id/textLinkPlus", error.message)
    }
}
