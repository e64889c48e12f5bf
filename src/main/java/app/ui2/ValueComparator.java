package app.ui2;

import java.util.Comparator;

import app.model.AlbumItem;
import v4.ResultUtils;

/**
 * Both orders sort descending by id: right is compared to left, so higher ids come first.
 */
public final class ValueComparator implements Comparator {
    public final int order;

    public ValueComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.order) {
            case 0:
                return ResultUtils.compare(((AlbumItem) right).id, ((AlbumItem) left).id);
            default:
                return ResultUtils.compare(((DownloadRow) right).trackId, ((DownloadRow) left).trackId);
        }
    }
}
