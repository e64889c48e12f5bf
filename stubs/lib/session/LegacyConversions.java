// Stand-in for androidx.media3.session.LegacyConversions.convertToMediaItem (package-private); takes media3's vendored legacy MediaDescriptionCompat.
package session;

import android.os.Bundle;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

public final class LegacyConversions {
    private LegacyConversions() {
    }

    public static MediaItem toMediaItem(MediaDescriptionCompat description) {
        Bundle extras = description.getExtras();
        // This stub copies only the title, subtitle, description, icon URI, extras and media URI,
        // while media3 also copies the icon bitmap and marks the item as playable.
        MediaMetadata metadata = new MediaMetadata.Builder()
                .setTitle(description.getTitle())
                .setSubtitle(description.getSubtitle())
                .setDescription(description.getDescription())
                .setArtworkUri(description.getIconUri())
                .setExtras(extras)
                .build();
        MediaItem.RequestMetadata requestMetadata = new MediaItem.RequestMetadata.Builder()
                .setMediaUri(description.getMediaUri())
                .build();
        String mediaId = description.getMediaId();
        return new MediaItem.Builder()
                .setMediaId(mediaId == null ? MediaItem.DEFAULT_MEDIA_ID : mediaId)
                .setMediaMetadata(metadata)
                .setRequestMetadata(requestMetadata)
                .build();
    }
}
