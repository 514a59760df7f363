/*
 * Holds a tab bar: a LinearLayout root and six TextView tabs, firstTab to sixthTab, all set once.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabBarBinding {
    public final LinearLayout rootView;

    public final TextView firstTab;

    public final TextView secondTab;

    public final TextView thirdTab;

    public final TextView fourthTab;

    public final TextView fifthTab;

    public final TextView sixthTab;

    /**
     * All six TextView arguments are positional and share one type, so their order alone decides
     * which tab lands in which field.
     */
    public TabBarBinding(LinearLayout rootView, TextView firstTab,
            TextView secondTab, TextView thirdTab, TextView fourthTab,
            TextView fifthTab, TextView sixthTab) {
        this.rootView = rootView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
        this.sixthTab = sixthTab;
    }
}
