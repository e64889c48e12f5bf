// Stand-in for androidx.media3.exoplayer.MediaPeriodInfo (package-private in media3-exoplayer).
package player;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class MediaPeriodInfo {
    public final MediaPeriodId id;
    public final long startPositionUs;
    public final long requestedContentPositionUs;
    public final long endPositionUs;
    public final long durationUs;
    public final boolean isFollowedByTransitionToSameStream;
    public final boolean isLastInTimelinePeriod;
    public final boolean isLastInTimelineWindow;
    public final boolean isFinal;

    public MediaPeriodInfo(MediaPeriodId id, long startPositionUs, long requestedContentPositionUs, long endPositionUs,
            long durationUs, boolean isFollowedByTransitionToSameStream, boolean isLastInTimelinePeriod,
            boolean isLastInTimelineWindow, boolean isFinal) {
        this.id = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.isFollowedByTransitionToSameStream = isFollowedByTransitionToSameStream;
        this.isLastInTimelinePeriod = isLastInTimelinePeriod;
        this.isLastInTimelineWindow = isLastInTimelineWindow;
        this.isFinal = isFinal;
    }

    public MediaPeriodInfo copyWithRequestedContentPositionUs(long requestedContentPositionUs) {
        return requestedContentPositionUs == this.requestedContentPositionUs ? this
                : new MediaPeriodInfo(id, startPositionUs, requestedContentPositionUs, endPositionUs, durationUs,
                        isFollowedByTransitionToSameStream, isLastInTimelinePeriod, isLastInTimelineWindow, isFinal);
    }
}
