/*
 * Fragment base that wires an optional presenter on attach and builds its view once. onAttach
 * creates the presenter and hands it the model and a weak reference to the MVP view. onCreateView
 * then builds through createView, runs onViewReady and onBindViews, and calls the presenter's ణ
 * method. onDetach clears that weak reference and calls ᕒ on the presenter. The two getSafe
 * helpers give fallbacks when the fragment is not attached.
 */
package ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadevik.player.app.TheApplicationLite
import java.lang.ref.WeakReference
import lifecycle.ActivityTracker

abstract class BaseMvpFragment<M : ApiClient, V : BaseView, P : androidx.compose.ui.platform.u1d4d_2> :
    BaseFragment(), MvpContract<M, V, P> {
    var presenter: androidx.compose.ui.platform.u1d4d_2? = null
    var isCreateView = false
    val runnable = androidx.activity.u1fb3_2(this, 8)
    var rootView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is created per attach, so a re-attach replaces the previous one.
        presenter = createPresenter()
        if (presenter != null) {
            presenter!!.ᵍ = getModel()
            presenter!!.а = WeakReference<V>(getMvpView())
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is created once and reused on later calls
        if (rootView != null) {
            return rootView!!
        }
        val view = createView(inflater)
        // Both hooks run before the presenter call and before isCreateView is set, in this order.
        onViewReady()
        onBindViews()
        if (presenter != null) {
            presenter!!.ణ()
        }
        isCreateView = true
        rootView = view
        return view
    }

    abstract fun createView(inflater: LayoutInflater): View

    open fun onViewReady() {
    }

    open fun onBindViews() {
    }

    override fun onDetach() {
        super.onDetach()
        if (presenter != null) {
            val reference = presenter!!.а as WeakReference<*>?
            if (reference != null) {
                // The reference object is cleared before being dropped, so any holder of that same
                // reference also stops reaching the view.
                reference.clear()
            }
            presenter!!.а = null
            presenter!!.ᕒ()
        }
    }

    fun getSafeContext(): Context {
        var context: Context? = getContext()
        if (context == null) {
            // The application instance is the fallback when detached, and it throws if that
            // instance is null.
            context = TheApplicationLite.instance!!
        }
        return context
    }

    fun getSafeActivity(): Activity? {
        var activity: Activity? = getActivity()
        if (activity == null) {
            val activityReference = ActivityTracker.activityRef
            if (activityReference != null) {
                // With no attached activity, the one held by ActivityTracker is used, which can
                // still be null.
                activity = activityReference.get() as Activity?
            } else {
                activity = null
            }
        }
        return activity
    }
}
