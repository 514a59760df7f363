/*
 * Two-int callback that stores a measured width and height on its CouldFile, taking the first
 * argument as width and the second as height. Both modes do the same thing, and the adapter
 * argument is not kept.
 */
package app.channel;

import com.quadevik.player.app.http.entity.CouldFile;
import ui.BaseListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageSizeSetter implements Function2<Integer, Integer, Unit> {
    public final int mode;
    public final CouldFile file;

    public ImageSizeSetter(BaseListAdapter adapter, CouldFile couldFile, int mode) {
        this.mode = mode;
        this.file = couldFile;
    }

    @Override
    public final Unit invoke(Integer obj, Integer obj2) {
        int mode = this.mode;
        // Unboxing throws NullPointerException if either size is null.
        int width = (Integer) obj;
        int height = (Integer) obj2;
        CouldFile file = this.file;
        switch (mode) {
            case 0:
                file.setWidth(width);
                file.setHeight(height);
                return Unit.INSTANCE;
            default:
                file.setWidth(width);
                file.setHeight(height);
                return Unit.INSTANCE;
        }
    }

}
