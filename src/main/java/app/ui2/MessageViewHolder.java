/*
 * Holds the text, avatar and time views of one chat text row, each found once by id from the
 * inflated item view.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.ting.R;
import recycler.RecyclerViewHolder;

public final class MessageViewHolder extends RecyclerViewHolder {

    public final TextView messageView;
    public final ImageView avatarView;
    public final TextView timeView;

    /**
     * Expects a layout with tvMessage, ivAvatar and tvTime; a missing id leaves its field null.
     */
    public MessageViewHolder(View itemView) {
        super(itemView);

        messageView = itemView.findViewById(R.id.tvMessage);

        avatarView = itemView.findViewById(R.id.ivAvatar);

        timeView = itemView.findViewById(R.id.tvTime);
    }
}
