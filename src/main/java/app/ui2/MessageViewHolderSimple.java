/*
 * Holds the message, avatar and time views for a chat row, looked up once when the holder is
 * created.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.ting.R;
import recycler.RecyclerViewHolder;

public final class MessageViewHolderSimple extends RecyclerViewHolder {

    public final TextView messageView;
    public final ImageView avatarView;
    public final TextView timeView;

    /**
     * The layout must define tvMessage, ivAvatar and tvTime, or the matching field stays null.
     */
    public MessageViewHolderSimple(View itemView) {
        super(itemView);

        messageView = itemView.findViewById(R.id.tvMessage);

        avatarView = itemView.findViewById(R.id.ivAvatar);

        timeView = itemView.findViewById(R.id.tvTime);
    }
}
