/*
 * Sorts in descending order by comparing right against left. Order 0 sorts AlbumItems by id and
 * any other value sorts DownloadRows by trackId. For ids 3 and 7, compareValues(7, 3) is positive,
 * so 7 comes first.
 */
package app.ui2;

import java.util.Comparator;

import app.model.AlbumItem;
import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {
    public final int order;

    public ValueComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.order) {
            case 0:
                return ComparisonsKt.compareValues(((AlbumItem) right).id, ((AlbumItem) left).id);
            default:
                return ComparisonsKt.compareValues(((DownloadRow) right).trackId, ((DownloadRow) left).trackId);
        }
    }
}
