/*
 * Click listener for one download row. It stores the adapter, the row and a tag, and on click
 * passes the row to the adapter's row-tap callback for tag 0, or to the button action held in the
 * adapter's items for any other tag.
 */
package app.ui2;

import android.view.View;

public final /* synthetic */ class ItemClickListener implements View.OnClickListener {
    public final /* synthetic */ ContentAdapter adapter;
    public final /* synthetic */ DownloadRow row;

    public /* synthetic */ ItemClickListener(ContentAdapter contentAdapter, DownloadRow downloadRow, int index) {
        this.index = index;
        this.adapter = contentAdapter;
        this.row = downloadRow;
    }

    public final int index;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((CacheRowAction) this.adapter.callback).invoke(this.row);
                return;
            default:
                ((CacheRowAction) this.adapter.items).invoke(this.row);
                return;
        }
    }
}
