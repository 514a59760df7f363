/*
 * Handles clicks for the download screen's controls: kind 0 closes the host activity, kind 1
 * switches the fragment to tab 0 and any other kind to tab 1. Each tab switch is followed by
 * reloadTasks.
 */
package app.download;

import android.app.Activity;
import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadFragment fragment;

    public TabClickListener(DownloadFragment downloadFragment, int i) {
        this.kind = i;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity activity = this.fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            case 1:
                DownloadFragment downloadFragment = this.fragment;
                // The tab is switched before reloading, so reloadTasks runs with the new tab
                // already selected.
                downloadFragment.switchTab(0);
                downloadFragment.reloadTasks();
                break;
            default:
                DownloadFragment downloadFragment2 = this.fragment;
                downloadFragment2.switchTab(1);
                downloadFragment2.reloadTasks();
                break;
        }
    }
}
