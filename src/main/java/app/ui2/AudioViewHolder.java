/*
 * Holds the views of one voice-message row, looked up once from the item layout so binding code
 * and the signal reset can reach them directly.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvemex.ting.R;
import recycler.RecyclerViewHolder;

public final class AudioViewHolder extends RecyclerViewHolder {

    public final TextView durationView;
    public final ImageView iconView;
    public final ImageView avatarView;
    public final LinearLayout audioLayout;
    public final TextView timeView;

    /**
     * Expects a layout with all five ids; a missing id leaves its field null, and iconView is cast
     * to and used by the signal reset.
     */
    public AudioViewHolder(View itemView) {
        super(itemView);
        audioLayout = itemView.findViewById(R.id.layoutAudio);

        durationView = itemView.findViewById(R.id.tvDuration);

        iconView = itemView.findViewById(R.id.ivAudioIcon);

        avatarView = itemView.findViewById(R.id.ivAvatar);

        timeView = itemView.findViewById(R.id.tvTime);
    }
}
