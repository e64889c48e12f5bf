// Stand-in for androidx.media3.exoplayer.MediaPeriodHolder (package-private in media3-exoplayer).
package player;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.ClippingMediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

public final class MediaPeriodHolder {
    public final MediaPeriod mediaPeriod;
    public final MediaSource mediaSource;
    public final Object uid;
    public MediaPeriodInfo info;
    public MediaPeriodHolder next;
    public long rendererPositionOffsetUs;
    public TrackSelectorResult trackSelectorResult;

    public MediaPeriodHolder(MediaSource mediaSource, MediaPeriod mediaPeriod, MediaPeriodInfo info, long rendererPositionOffsetUs) {
        this.mediaSource = mediaSource;
        this.mediaPeriod = mediaPeriod;
        this.info = info;
        this.uid = info.id.periodUid;
        this.rendererPositionOffsetUs = rendererPositionOffsetUs;
    }

    /** Releases the period through the source that created it. */
    public void release() {
        // media3 releases through the MediaSourceList and logs a RuntimeException from that
        // release; this stub calls the MediaSource directly, so such an exception propagates.
        disableTrackSelections();
        MediaPeriod period = mediaPeriod instanceof ClippingMediaPeriod ? ((ClippingMediaPeriod) mediaPeriod).mediaPeriod : mediaPeriod;
        mediaSource.releasePeriod(period);
    }

    /** Re-applies the end position of the current info to a clipped period. */
    public void updateClipping() {
        if (mediaPeriod instanceof ClippingMediaPeriod) {
            long endPositionUs = info.endPositionUs == C.TIME_UNSET ? C.TIME_END_OF_SOURCE : info.endPositionUs;
            ((ClippingMediaPeriod) mediaPeriod).updateClipping(0, endPositionUs);
        }
    }

    public void disableTrackSelections() {
        if (next != null || trackSelectorResult == null) {
            return;
        }
        // media3 also skips selections whose renderer the result leaves disabled; this stub
        // disables every non-null one.
        for (ExoTrackSelection selection : trackSelectorResult.selections) {
            if (selection != null) {
                selection.disable();
            }
        }
    }

    public void enableTrackSelections() {
        if (next != null || trackSelectorResult == null) {
            return;
        }
        for (ExoTrackSelection selection : trackSelectorResult.selections) {
            if (selection != null) {
                selection.enable();
            }
        }
    }
}
