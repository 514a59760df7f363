/*
 * Inflates dialog_file_delete and checks that, for each of its two button ids,
 * ViewLookup.findChildViewById returns the same view as the root's own findViewById.
 */
package viewutil

import android.view.LayoutInflater
import android.widget.TextView
import com.lite.tera.iplayerbox.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewLookupTest {
    @Test
    fun theFileDeleteDialogsLookupsAreTheLayoutsOwnViews() {
        // PopupDialog's file mode inflates dialog_file_delete and looks its buttons up this way.
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.dialog_file_delete, null, false)
        for (id in intArrayOf(R.id.tv_cancel, R.id.tv_delete)) {
            val view = ViewLookup.findChildViewById<TextView>(id, root)
            assertNotNull(view)
            assertSame(root.findViewById(id), view)
        }
    }
}
