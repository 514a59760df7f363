package app.landpage

import android.view.View

/** Kind 1: the "view all" click of ShareFileAdapter's title row runs the adapter's actionCallback. */
class AdapterClickAction(val adapter: ShareFileAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.actionCallback?.invoke()
    }
}
