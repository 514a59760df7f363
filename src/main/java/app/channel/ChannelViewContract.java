/*
 * Marker interface that adds no methods to BaseView.
 */
package app.channel;

import ui.BaseView;

public interface ChannelViewContract extends BaseView {
}
