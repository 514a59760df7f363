/*
 * Lazily builds one of four objects for a PlaybackSpeedPanel, chosen by the methodid fixed at
 * construction. Codes 0 and 1 inflate a speed layout through the owner's layoutInflater and wrap
 * it in a binding. If a required child is absent they throw a NullPointerException naming the
 * first id not found. Code 2 and every other code return six option TextViews from the owner's
 * existing bindings. The owner needs a working inflater, or the matching binding, before invoke
 * runs.
 */
package app.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.LabelGridBinding;
import app.databinding.TabBarBinding;
import viewutil.ViewLookup;

import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

public final class AdjustSpeedViewFactory implements Function0 {

    public final PlaybackSpeedPanel owner;
    /**
     * Selects what invoke builds: 0 the first speed layout binding, 1 the second, 2 the six
     * TextViews from bottomBinding(), any other value those from sideBinding().
     */
    public final int methodid;

    public AdjustSpeedViewFactory(PlaybackSpeedPanel owner, int methodid) {
        this.methodid = methodid;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        View parent;
        switch(this.methodid) {
            case 0: {
                // Inflated with no parent and not attached, so the caller decides where the root
                // goes; the root must be a LinearLayout for the cast below.
                parent = this.owner.layoutInflater.inflate(R.layout.view_adjust_speed, null, false);
                // id always holds the view being looked up, so a failed lookup leaves it naming
                // that view; e.g. tv_1 and tv_2 found but tv_3 absent leaves id as tv_3.
                int id = R.id.tv_1;
                TextView tv1 = (TextView) ViewLookup.findChildViewById(R.id.tv_1, parent);
                if (tv1 != null) {
                    id = R.id.tv_2;
                    TextView tv2 = (TextView) ViewLookup.findChildViewById(R.id.tv_2, parent);
                    if (tv2 != null) {
                        id = R.id.tv_3;
                        TextView tv3 = (TextView) ViewLookup.findChildViewById(R.id.tv_3, parent);
                        if (tv3 != null) {
                            id = R.id.tv_4;
                            TextView tv4 = (TextView) ViewLookup.findChildViewById(R.id.tv_4, parent);
                            if (tv4 != null) {
                                id = R.id.tv_5;
                                TextView tv5 = (TextView) ViewLookup.findChildViewById(R.id.tv_5, parent);
                                if (tv5 != null) {
                                    id = R.id.tv_6;
                                    TextView tv6 = (TextView) ViewLookup.findChildViewById(R.id.tv_6, parent);
                                    if (tv6 != null) {
                                        return new TabBarBinding((LinearLayout)parent, tv1, tv2, tv3, tv4, tv5, tv6);
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup returned null; getResourceName turns the id into its
                // full resource name for the message.
                String resourceName = parent.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            }
            case 1: {
                // Same pattern as case 0, but this root must be a FrameLayout and the
                // layout_content LinearLayout must exist before the six labels.
                parent = this.owner.layoutInflater.inflate(R.layout.view_adjust_speed2, null, false);
                int id = R.id.layout_content;
                LinearLayout content = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_content, parent);
                if (content != null) {
                    id = R.id.tv_1;
                    TextView tv1 = (TextView) ViewLookup.findChildViewById(R.id.tv_1, parent);
                    if (tv1 != null) {
                        id = R.id.tv_2;
                        TextView tv2 = (TextView) ViewLookup.findChildViewById(R.id.tv_2, parent);
                        if (tv2 != null) {
                            id = R.id.tv_3;
                            TextView tv3 = (TextView) ViewLookup.findChildViewById(R.id.tv_3, parent);
                            if (tv3 != null) {
                                id = R.id.tv_4;
                                TextView tv4 = (TextView) ViewLookup.findChildViewById(R.id.tv_4, parent);
                                if (tv4 != null) {
                                    id = R.id.tv_5;
                                    TextView tv5 = (TextView) ViewLookup.findChildViewById(R.id.tv_5, parent);
                                    if (tv5 != null) {
                                        id = R.id.tv_6;
                                        TextView tv6 = (TextView) ViewLookup.findChildViewById(R.id.tv_6, parent);
                                        if (tv6 != null) {
                                            return new LabelGridBinding((FrameLayout)parent, content, tv1, tv2, tv3, tv4, tv5, tv6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                String resourceName = parent.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            }
            // Array order follows the tabs first to sixth, so index i is the i-th option;
            // bottomBinding() is called once per element.
            case 2:return new TextView[]{this.owner.bottomBinding().firstTab, this.owner.bottomBinding().secondTab, this.owner.bottomBinding().thirdTab, this.owner.bottomBinding().fourthTab, this.owner.bottomBinding().fifthTab, this.owner.bottomBinding().sixthTab};
            default:
                // Any code other than 0 to 2 lands here and reads the six labels from
                // sideBinding() in order.
                return new TextView[]{this.owner.sideBinding().label1, this.owner.sideBinding().label2, this.owner.sideBinding().label3, this.owner.sideBinding().label4, this.owner.sideBinding().label5, this.owner.sideBinding().label6};
        }
    }
}
