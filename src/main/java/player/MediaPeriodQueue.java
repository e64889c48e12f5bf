/*
 * Keeps a singly linked chain of media period holders, from the front holder in playingPeriodInfo
 * to the tail holder in loadingPeriodInfo, with readingPeriodInfo pointing into it and length
 * counting the links. The info-building methods turn a timeline position into a MediaPeriodInfo,
 * deciding whether the next piece is an ad or content, where it starts and ends, and which window
 * sequence number it carries. The update methods recompute the infos after a timeline or mode
 * change and cut the chain at the first holder that no longer matches. Every chain change ends in
 * notifyQueueChanged.
 */
package player;

import android.util.Pair;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import collect.CollectionBuilder;
import collect.ImmutableItemList;
import collect.ItemListBuilder;
import collect.ItemListIterator;
import androidx.media3.common.C;
import androidx.media3.common.AdPlaybackState.AdGroup;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Window;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.HandlerWrapper;

public final class MediaPeriodQueue {
    /**
     * Source of fresh window sequence numbers; each use takes the current value and then
     * increments it, so successive new windows get successive numbers.
     */
    public long nextSequenceNumber;
    /**
     * Front of the holder chain; the other holders are reached through each holder's next link.
     */
    public MediaPeriodHolder playingPeriodInfo;
    /**
     * Holder currently being read; removeFirstPeriod moves it forward when the front is removed,
     * and setPlayingPeriod resets it to the front when the chain is cut before it.
     */
    public MediaPeriodHolder readingPeriodInfo;
    public int repeatMode;
    public boolean shuffleModeEnabled;
    /**
     * Tail of the chain; setPlayingPeriod makes a holder the tail by dropping every holder after
     * it.
     */
    public MediaPeriodHolder loadingPeriodInfo;
    /**
     * Number of holders in the chain, lowered by one for each holder released.
     */
    public int length;
    /**
     * Uid and window sequence number of the front holder, saved when the chain is emptied or when
     * a first number is allocated to an empty queue, so resolveMediaPeriodId can give a period in
     * the same window its old sequence number again.
     */
    public Object oldFrontPeriodUid;
    public long oldFrontPeriodPosition;
    /**
     * Handler used to post queue snapshots to the analytics collector instead of calling it
     * directly.
     */
    public final HandlerWrapper clock;
    public final AnalyticsCollector analyticsCollector;
    /**
     * Scratch Window and Period objects shared by every method; each timeline call overwrites
     * them, so fields must be read right after the call that filled them, which is why several
     * methods fetch the same period again before reading it.
     */
    public final Window window;
    public final Period period;

    public MediaPeriodQueue(AnalyticsCollector analyticsCollector, HandlerWrapper clock) {
        this.analyticsCollector = analyticsCollector;
        this.clock = clock;
        this.period = new Period();
        this.window = new Window();
    }

    /**
     * Builds the MediaPeriodId for positionUs, first stepping past periods whose content is
     * entirely covered by server-side inserted ads. The loop tests the period currently loaded
     * into period and stops as soon as it has playable content; otherwise it loads the period at
     * periodIndex, takes its uid and advances, never going past the window's last period.
     */
    public static MediaPeriodId resolvePeriodPosition(Timeline timeline, Object periodUid, long positionUs, long windowSequenceNumber, Window window, Period period) {
        timeline.getPeriodByUid(periodUid, period);
        timeline.getWindow(period.windowIndex, window);
        int periodIndex = timeline.getIndexOfPeriod(periodUid);
        Object uid = periodUid;
        // Skip periods that consist only of server-side inserted ads
        while (true) {
            int adGroupCount = period.adPlaybackState.adGroupCount;
            if (adGroupCount == 0) {
                break;
            }
            int adGroupIndex = 0;
            // Because && binds tighter than ||, this stops on a single group that is a live
            // postroll placeholder, or when the first group not yet removed is not server-side
            // inserted.
            if (adGroupCount == 1 && period.isLivePostrollPlaceholder(0) || !period.isServerSideInsertedAdGroup(period.adPlaybackState.removedAdGroupCount)) {
                break;
            }
            long adDurationSumUs = 0L;
            // An ad group that plays at position 0 ends the skipping.
            if (period.getAdGroupIndexForPositionUs(0L) != -1) {
                break;
            }
            // A zero-duration period skips the sum check and is passed over; otherwise the period
            // is kept when its duration exceeds the summed content resume offsets. Example:
            // duration 30_000_000 with offsets 10_000_000 and 20_000_000 sums to 30_000_000, which
            // is not greater, so the period is passed over.
            if (period.durationUs != 0L) {
                // A trailing live postroll placeholder is left out of the sum.
                int lastAdGroupIndex = adGroupCount - (period.isLivePostrollPlaceholder(adGroupCount - 1) ? 2 : 1);
                for (; adGroupIndex <= lastAdGroupIndex; adGroupIndex++) {
                    adDurationSumUs += period.adPlaybackState.getAdGroup(adGroupIndex).contentResumeOffsetUs;
                }
                if (period.durationUs > adDurationSumUs) {
                    break;
                }
            }
            if (periodIndex > window.lastPeriodIndex) {
                break;
            }
            timeline.getPeriod(periodIndex, period, true);
            uid = period.uid;
            uid.getClass();
            periodIndex++;
        }
        // The loop may have left another period in period, so the final uid is loaded again before
        // its ad groups are read.
        timeline.getPeriodByUid(uid, period);
        int adGroupIndex = period.getAdGroupIndexForPositionUs(positionUs);
        // A position in content records the next ad group after it, or -1 when none follows.
        if (adGroupIndex == -1) {
            int nextAdGroupIndex = period.getAdGroupIndexAfterPositionUs(positionUs);
            return new MediaPeriodId(uid, windowSequenceNumber, nextAdGroupIndex);
        }
        // A position inside an ad group starts at that group's first ad still to play.
        int adIndex = period.getFirstAdIndexToPlay(adGroupIndex);
        return new MediaPeriodId(uid, adGroupIndex, adIndex, windowSequenceNumber);
    }

    /**
     * Releases the front holder and returns its successor, or null when the queue is already
     * empty. The reading pointer is advanced first if it was on the front. When this removal
     * empties the queue, the loading pointer is cleared and the front's uid and window sequence
     * number are saved for resolveMediaPeriodId.
     */
    public final MediaPeriodHolder removeFirstPeriod() {
        MediaPeriodHolder holder = this.playingPeriodInfo;
        if (holder == null) {
            return null;
        }
        if (holder == this.readingPeriodInfo) {
            this.readingPeriodInfo = holder.next;
        }
        holder.release();
        int remaining = this.length - 1;
        this.length = remaining;
        if (remaining == 0) {
            this.loadingPeriodInfo = null;
            MediaPeriodHolder front = this.playingPeriodInfo;
            this.oldFrontPeriodUid = front.uid;
            this.oldFrontPeriodPosition = front.info.id.windowSequenceNumber;
        }
        // The released front's next link is what advances the chain.
        this.playingPeriodInfo = this.playingPeriodInfo.next;
        notifyQueueChanged();
        return this.playingPeriodInfo;
    }

    /**
     * Releases every holder from front to back and resets all three pointers and the count; an
     * empty queue is left untouched. The front's uid and window sequence number are saved first so
     * a later resolve in the same window keeps its sequence number.
     */
    public final void clearQueue() {
        if (this.length == 0) {
            return;
        }
        MediaPeriodHolder holder = this.playingPeriodInfo;
        Assertions.checkNotNull(holder);
        this.oldFrontPeriodUid = holder.uid;
        this.oldFrontPeriodPosition = holder.info.id.windowSequenceNumber;
        while (holder != null) {
            holder.release();
            holder = holder.next;
        }
        this.playingPeriodInfo = null;
        this.loadingPeriodInfo = null;
        this.readingPeriodInfo = null;
        this.length = 0;
        notifyQueueChanged();
    }

    /**
     * Builds the info for the first media period of the timeline period that follows holder's
     * period under the current repeat and shuffle modes, or returns null when none follows or the
     * window position can't be resolved. positionUs matters only as the projection passed to
     * getPeriodPositionUs when the next period starts a new window; a later period in the same
     * window starts at 0 and keeps holder's window sequence number.
     */
    public final MediaPeriodInfo getPeriodInfoAtPosition(Timeline timeline, MediaPeriodHolder holder, long positionUs) {
        MediaPeriodInfo info = holder.info;
        MediaPeriodId id = info.id;
        long contentPositionUs = info.requestedContentPositionUs;
        int periodIndex = timeline.getIndexOfPeriod(id.periodUid);
        int nextPeriodIndex = timeline.getNextPeriodIndex(periodIndex, this.period, this.window, this.repeatMode, this.shuffleModeEnabled);
        if (nextPeriodIndex != -1) {
            int windowIndex = timeline.getPeriod(nextPeriodIndex, this.period, true).windowIndex;
            Object nextPeriodUid = this.period.uid;
            nextPeriodUid.getClass();
            long windowSequenceNumber = id.windowSequenceNumber;
            long requestedContentPositionUs = 0L;
            long startPositionUs;
            // Entering a new window: start at its default position, projected by positionUs
            // clamped at 0, and mark the requested content position as unset.
            if (timeline.getWindow(windowIndex, this.window, 0L).firstPeriodIndex == nextPeriodIndex) {
                long max = Math.max(0L, positionUs);
                Pair pair = timeline.getPeriodPositionUs(this.window, this.period, windowIndex, C.TIME_UNSET, max);
                if (pair == null) {
                    return null;
                }
                nextPeriodUid = pair.first;
                startPositionUs = (Long) pair.second;
                MediaPeriodHolder next = holder.next;
                // If the queue already holds this period right after holder, its window sequence
                // number is reused so the existing holder still matches; otherwise a fresh number
                // is allocated.
                if (next != null && next.uid.equals(nextPeriodUid)) {
                    windowSequenceNumber = next.info.id.windowSequenceNumber;
                } else {
                    windowSequenceNumber = this.nextSequenceNumber;
                    this.nextSequenceNumber = 1L + windowSequenceNumber;
                }
                requestedContentPositionUs = C.TIME_UNSET;
            } else {
                startPositionUs = 0L;
            }
            MediaPeriodId periodId = resolvePeriodPosition(timeline, nextPeriodUid, startPositionUs, windowSequenceNumber, this.window, this.period);
            // Reached for a period in the same window, where requestedContentPositionUs is 0, when
            // holder carried a content position; this.period is reloaded with holder's period to
            // inspect its ad groups.
            if (requestedContentPositionUs != C.TIME_UNSET && contentPositionUs != C.TIME_UNSET) {
                int adGroupCount = timeline.getPeriodByUid(id.periodUid, this.period).adPlaybackState.adGroupCount;
                int removedAdGroupCount = this.period.adPlaybackState.removedAdGroupCount;
                int hasServerSideAdGroup;
                // Server-side ads count here when the first unremoved group is server-side
                // inserted and is either not the only group or not a postroll whose time is
                // Long.MIN_VALUE.
                if (adGroupCount > 0 && this.period.isServerSideInsertedAdGroup(removedAdGroupCount) && (adGroupCount > 1 || this.period.getAdGroupTimeUs(removedAdGroupCount) != Long.MIN_VALUE)) {
                    hasServerSideAdGroup = 1;
                } else {
                    hasServerSideAdGroup = 0;
                }
                // If the new id is an ad among server-side ads, holder's content position is
                // carried over unchanged; otherwise the new period starts at that content position
                // when server-side ads are present, and its requested content position becomes 0.
                if (!periodId.isAd() || hasServerSideAdGroup == 0) {
                    if (hasServerSideAdGroup != 0) {
                        startPositionUs = contentPositionUs;
                    }
                    contentPositionUs = requestedContentPositionUs;
                }
            } else {
                contentPositionUs = requestedContentPositionUs;
            }
            return createPeriodInfo(timeline, periodId, contentPositionUs, startPositionUs);
        }
        return null;
    }

    /**
     * Works out the info for the media period after holder: the next ad in the same group, content
     * after an ad group, the next ad group within content, or the first period of the next
     * timeline period. Returns null when that can't be decided yet, for instance when an ad
     * group's count is unknown.
     */
    public final MediaPeriodInfo getFollowingPeriodInfo(Timeline timeline, MediaPeriodHolder holder, long rendererPositionUs) {
        Period period = this.period;
        Window window = this.window;
        MediaPeriodInfo info = holder.info;
        // Time left to play in holder, measured on the renderer clock. Example: offset 10_000_000,
        // duration 5_000_000 and renderer position 12_000_000 give 3_000_000.
        long bufferedDurationUs = (holder.rendererPositionOffsetUs + info.durationUs) - rendererPositionUs;
        if (info.isLastInTimelinePeriod) {
            return getPeriodInfoAtPosition(timeline, holder, bufferedDurationUs);
        }
        MediaPeriodId id = info.id;
        Object periodUid = id.periodUid;
        int nextAdGroupIndex = id.nextAdGroupIndex;
        timeline.getPeriodByUid(periodUid, period);
        if (id.isAd()) {
            int adGroupIndex = id.adGroupIndex;
            AdGroup adGroup = period.adPlaybackState.getAdGroup(adGroupIndex);
            int adCount = adGroup.count;
            // An ad group whose count is -1 isn't known yet, so no following period can be built.
            if (adCount == -1) {
                return null;
            }
            int nextAdIndex = adGroup.getNextAdIndexToPlay(id.adIndexInAdGroup);
            if (nextAdIndex < adCount) {
                return createPeriodInfoForPeriod(timeline, id.periodUid, adGroupIndex, nextAdIndex, info.requestedContentPositionUs, id.windowSequenceNumber);
            }
            // Content resumes after the group; without a requested content position, the window's
            // default position projected by the buffered duration is used.
            long startPositionUs = info.requestedContentPositionUs;
            if (startPositionUs == C.TIME_UNSET) {
                int windowIndex = period.windowIndex;
                Pair pair = timeline.getPeriodPositionUs(window, period, windowIndex, C.TIME_UNSET, Math.max(0L, bufferedDurationUs));
                if (pair == null) {
                    return null;
                }
                startPositionUs = (Long) pair.second;
            }
            int currentAdGroupIndex = id.adGroupIndex;
            // getPeriodPositionUs may have overwritten period, so holder's period is loaded again
            // before the ad group time is read.
            timeline.getPeriodByUid(periodUid, period);
            long adGroupTimeUs = period.getAdGroupTimeUs(currentAdGroupIndex);
            // Resume at the later of two points: the group time plus its content resume offset
            // (the period duration for a postroll whose time is Long.MIN_VALUE), or the start
            // found above.
            return createPeriodInfoForPosition(timeline, id.periodUid, Math.max(adGroupTimeUs == Long.MIN_VALUE ? period.durationUs : adGroupTimeUs + period.adPlaybackState.getAdGroup(currentAdGroupIndex).contentResumeOffsetUs, startPositionUs), info.requestedContentPositionUs, id.windowSequenceNumber);
        }
        // A live postroll placeholder as the next group is not played as an ad; the following
        // timeline period is used instead.
        if (nextAdGroupIndex != -1 && period.isLivePostrollPlaceholder(nextAdGroupIndex)) {
            return getPeriodInfoAtPosition(timeline, holder, bufferedDurationUs);
        }
        int firstAdIndex = period.getFirstAdIndexToPlay(nextAdGroupIndex);
        // Ad state 3 marks an ad that has already been played
        boolean firstAdPlayed = period.isServerSideInsertedAdGroup(nextAdGroupIndex) && period.getAdState(nextAdGroupIndex, firstAdIndex) == 3;
        // Play the next group's first unplayed ad unless the group is used up or that ad is
        // server-side inserted and already played; holder's duration becomes the ad's content
        // position.
        if (firstAdIndex != period.adPlaybackState.getAdGroup(nextAdGroupIndex).count && !firstAdPlayed) {
            return createPeriodInfoForPeriod(timeline, id.periodUid, id.nextAdGroupIndex, firstAdIndex, info.durationUs, id.windowSequenceNumber);
        }
        // Otherwise the group is passed over: content resumes at its time plus resume offset, or
        // at the period duration for a postroll.
        timeline.getPeriodByUid(periodUid, period);
        long adGroupTimeUs = period.getAdGroupTimeUs(nextAdGroupIndex);
        long startPositionUs;
        if (adGroupTimeUs == Long.MIN_VALUE) {
            startPositionUs = period.durationUs;
        } else {
            startPositionUs = period.adPlaybackState.getAdGroup(nextAdGroupIndex).contentResumeOffsetUs + adGroupTimeUs;
        }
        return createPeriodInfoForPosition(timeline, id.periodUid, startPositionUs, info.durationUs, id.windowSequenceNumber);
    }

    /**
     * Dispatches on whether id is an ad; the ad path ignores startPositionUs, and the content path
     * passes contentPositionUs on as the requested content position.
     */
    public final MediaPeriodInfo createPeriodInfo(Timeline timeline, MediaPeriodId id, long contentPositionUs, long startPositionUs) {
        timeline.getPeriodByUid(id.periodUid, this.period);
        if (id.isAd()) {
            return createPeriodInfoForPeriod(timeline, id.periodUid, id.adGroupIndex, id.adIndexInAdGroup, contentPositionUs, id.windowSequenceNumber);
        }
        return createPeriodInfoForPosition(timeline, id.periodUid, startPositionUs, contentPositionUs, id.windowSequenceNumber);
    }

    /**
     * Builds info for one ad. Only the first ad to play in its group resumes at the stored ad
     * resume position, and later ads start at 0. A start at or past a known duration is clamped to
     * one microsecond before the end, e.g. duration 5_000_000 with resume position 6_000_000 gives
     * 4_999_999. Ads get no end position and are never flagged as last in period, window or
     * timeline.
     */
    public final MediaPeriodInfo createPeriodInfoForPeriod(Timeline timeline, Object periodUid, int adGroupIndex, int adIndexInAdGroup, long contentPositionUs, long windowSequenceNumber) {
        long startPositionUs;
        long clampedStartPositionUs;
        MediaPeriodId id = new MediaPeriodId(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
        long durationUs = timeline.getPeriodByUid(periodUid, this.period).getAdDurationUs(adGroupIndex, adIndexInAdGroup);
        Period period = this.period;
        if (adIndexInAdGroup == period.getFirstAdIndexToPlay(adGroupIndex)) {
            startPositionUs = period.adPlaybackState.adResumePositionUs;
        } else {
            startPositionUs = 0;
        }
        boolean isServerSideInserted = period.isServerSideInsertedAdGroup(adGroupIndex);
        if (durationUs != C.TIME_UNSET && startPositionUs >= durationUs) {
            clampedStartPositionUs = Math.max(0L, durationUs - 1);
        } else {
            clampedStartPositionUs = startPositionUs;
        }
        return new MediaPeriodInfo(id, clampedStartPositionUs, contentPositionUs, C.TIME_UNSET, durationUs, isServerSideInserted, false, false, false);
    }

    /**
     * Builds info for content starting at startPositionUs and ending at the next ad group or, in
     * some server-side ad cases, at the period duration.
     */
    public final MediaPeriodInfo createPeriodInfoForPosition(Timeline timeline, Object periodUid, long startPositionUs, long requestedContentPositionUs, long windowSequenceNumber) {
        Period period = this.period;
        timeline.getPeriodByUid(periodUid, period);
        int nextAdGroupIndex = period.getAdGroupIndexAfterPositionUs(startPositionUs);
        int noAdjustment = 0;
        int isPostrollPlaceholder;
        if (nextAdGroupIndex != -1 && period.isLivePostrollPlaceholder(nextAdGroupIndex)) {
            isPostrollPlaceholder = 1;
        } else {
            isPostrollPlaceholder = 0;
        }
        int clipAtContentDuration;
        // Sets clipAtContentDuration when no ad group follows but the first unremoved group is
        // server-side inserted. It is also set when the next group is server-side, placed exactly
        // at the period duration, has a known count and holds no ad in state 0 or 1; that group is
        // then dropped from the id. Every other case falls through to 0.
        resolved: {
            notAllPlayed: {
                if (nextAdGroupIndex == -1) {
                    AdPlaybackState adPlaybackState = period.adPlaybackState;
                    if (adPlaybackState.adGroupCount > 0 && period.isServerSideInsertedAdGroup(adPlaybackState.removedAdGroupCount)) {
                        clipAtContentDuration = 1;
                        break resolved;
                    }
                } else if (period.isServerSideInsertedAdGroup(nextAdGroupIndex) && period.getAdGroupTimeUs(nextAdGroupIndex) == period.durationUs) {
                    AdGroup adGroup = period.adPlaybackState.getAdGroup(nextAdGroupIndex);
                    int count = adGroup.count;
                    if (count != -1) {
                        for (int adIndex = 0; adIndex < count; adIndex++) {
                            int state = adGroup.states[adIndex];
                            if (state == 0 || state == 1) {
                                break notAllPlayed;
                            }
                        }
                        clipAtContentDuration = 1;
                        nextAdGroupIndex = -1;
                        break resolved;
                    }
                }
            }
            clipAtContentDuration = 0;
        }
        MediaPeriodId id = new MediaPeriodId(periodUid, windowSequenceNumber, nextAdGroupIndex);
        boolean isLastInPeriod;
        // id is built as content, so this is true just when no ad group follows.
        if (!id.isAd() && nextAdGroupIndex == -1) {
            isLastInPeriod = true;
        } else {
            isLastInPeriod = false;
        }
        boolean isLastInTimeline = isLastInTimeline(timeline, id);
        boolean isLastInWindow2 = isLastInWindow(timeline, id, isLastInPeriod);
        // A live postroll placeholder never counts as an ad boundary: it sets neither the
        // server-side flag nor the end position.
        boolean isServerSideInserted = nextAdGroupIndex != -1 && period.isServerSideInsertedAdGroup(nextAdGroupIndex) && isPostrollPlaceholder == 0;
        long endPositionUs;
        if (nextAdGroupIndex != -1 && isPostrollPlaceholder == 0) {
            endPositionUs = period.getAdGroupTimeUs(nextAdGroupIndex);
        } else if (clipAtContentDuration != 0) {
            endPositionUs = period.durationUs;
        } else {
            endPositionUs = C.TIME_UNSET;
        }
        long durationUs;
        // Long.MIN_VALUE marks a postroll group time, so, like an unset end, it falls back to the
        // period duration.
        if (endPositionUs != C.TIME_UNSET && endPositionUs != Long.MIN_VALUE) {
            durationUs = endPositionUs;
        } else {
            durationUs = period.durationUs;
        }
        // A start at or past the end is pulled back one microsecond, except when clipping at
        // content duration in a period that isn't last in its window, where it may equal the
        // duration. Example: duration 10_000_000 and start 12_000_000 give 9_999_999, or
        // 10_000_000 in that exception.
        long clampedStartPositionUs = durationUs != C.TIME_UNSET && startPositionUs >= durationUs ? Math.max(0L, durationUs - (isLastInWindow2 || clipAtContentDuration == 0 ? 1 : noAdjustment)) : startPositionUs;
        return new MediaPeriodInfo(id, clampedStartPositionUs, requestedContentPositionUs, endPositionUs, durationUs, isServerSideInserted, isLastInPeriod, isLastInTimeline, isLastInWindow2);
    }

    /**
     * Recomputes the derived fields of info against a changed timeline, keeping its id, start
     * position and requested content position. Ads get their ad duration and no end position;
     * content ends at the next ad group or, without one, runs to the period duration.
     */
    public final MediaPeriodInfo updatePeriodInfo(Timeline timeline, MediaPeriodInfo info) {
        long endPositionUs;
        MediaPeriodId id = info.id;
        boolean isAd = id.isAd();
        int nextAdGroupIndex = id.nextAdGroupIndex;
        boolean isLastInPeriod;
        if (!isAd && nextAdGroupIndex == -1) {
            isLastInPeriod = true;
        } else {
            isLastInPeriod = false;
        }
        int adGroupIndex = id.adGroupIndex;
        boolean isLastInTimeline = isLastInTimeline(timeline, id);
        boolean isLastInWindow = isLastInWindow(timeline, id, isLastInPeriod);
        Object periodUid = id.periodUid;
        Period period = this.period;
        timeline.getPeriodByUid(periodUid, period);
        if (!id.isAd() && nextAdGroupIndex != -1) {
            endPositionUs = period.getAdGroupTimeUs(nextAdGroupIndex);
        } else {
            endPositionUs = C.TIME_UNSET;
        }
        boolean isAdNow = id.isAd();
        long periodDurationUs = period.durationUs;
        long durationUs = isAdNow ? period.getAdDurationUs(adGroupIndex, id.adIndexInAdGroup) : endPositionUs != C.TIME_UNSET && endPositionUs != Long.MIN_VALUE ? endPositionUs : periodDurationUs;
        boolean isServerSideInserted = id.isAd() ? period.isServerSideInsertedAdGroup(adGroupIndex) : nextAdGroupIndex != -1 && period.isServerSideInsertedAdGroup(nextAdGroupIndex);
        return new MediaPeriodInfo(id, info.startPositionUs, info.requestedContentPositionUs, endPositionUs, durationUs, isServerSideInserted, isLastInPeriod, isLastInTimeline, isLastInWindow);
    }

    /**
     * True only when the period's window is not dynamic, no period follows under the current
     * repeat and shuffle modes, and the caller says the media period is last in its period.
     */
    public final boolean isLastInWindow(Timeline timeline, MediaPeriodId id, boolean isLastInPeriod) {
        int periodIndex = timeline.getIndexOfPeriod(id.periodUid);
        Period period = this.period;
        if (!timeline.getWindow(timeline.getPeriod(periodIndex, period, false).windowIndex, this.window, 0L).isDynamic && timeline.getNextPeriodIndex(periodIndex, period, this.window, this.repeatMode, this.shuffleModeEnabled) == -1 && isLastInPeriod) {
            return true;
        }
        return false;
    }

    /**
     * True only for content with no ad group ahead whose period is the last one of its window; ads
     * and content followed by an ad group give false.
     */
    public final boolean isLastInTimeline(Timeline timeline, MediaPeriodId id) {
        if (id.isAd() || id.nextAdGroupIndex != -1) {
            return false;
        }
        Object periodUid = id.periodUid;
        int windowIndex = timeline.getPeriodByUid(periodUid, this.period).windowIndex;
        if (timeline.getWindow(windowIndex, this.window, 0L).lastPeriodIndex != timeline.getIndexOfPeriod(periodUid)) {
            return false;
        }
        return true;
    }

    /**
     * Collects the period ids from front to back now, along with the reading holder's id or null,
     * and posts the collector call through the clock's handler so it runs later from the posted
     * runnable rather than inside this call.
     */
    public final void notifyQueueChanged() {
        ItemListIterator emptyIterator = ImmutableItemList.emptyIterator;
        CollectionBuilder builder = new ItemListBuilder();
        for (MediaPeriodHolder holder = this.playingPeriodInfo; holder != null; holder = holder.next) {
            builder.add(holder.info.id);
        }
        MediaPeriodHolder reading = this.readingPeriodInfo;
        MediaPeriodId readingId = reading == null ? null : reading.info.id;
        Runnable update = () -> this.analyticsCollector.updateMediaPeriodQueueInfo(builder.build(), readingId);
        this.clock.post(update);
    }

    /**
     * Makes holder the tail of the chain, releasing every holder after it and lowering length for
     * each. Returns true if the reading holder was among those dropped, in which case reading
     * falls back to the front. Returns false with no changes when holder is already the tail.
     */
    public final boolean setPlayingPeriod(MediaPeriodHolder holder) {
        Assertions.checkNotNull(holder);
        boolean equals = holder.equals(this.loadingPeriodInfo);
        boolean readingRemoved = false;
        if (equals) {
            return false;
        }
        this.loadingPeriodInfo = holder;
        while (true) {
            holder = holder.next;
            if (holder == null) {
                break;
            }
            if (holder == this.readingPeriodInfo) {
                this.readingPeriodInfo = this.playingPeriodInfo;
                readingRemoved = true;
            }
            holder.release();
            this.length--;
        }
        MediaPeriodHolder loading = this.loadingPeriodInfo;
        loading.getClass();
        // Track selections are disabled before the link is cut and enabled again after it, so the
        // change to next happens between the two calls.
        if (loading.next != null) {
            loading.disableTrackSelections();
            loading.next = null;
            loading.enableTrackSelections();
        }
        notifyQueueChanged();
        return readingRemoved;
    }

    /**
     * Picks the window sequence number for a period, then resolves the id at positionUs. The
     * number is reused, in order of preference, from the saved old front if it is still in the
     * same window, from a queued holder with the same uid, or from any queued holder in the same
     * window. Otherwise a new number is allocated, and it is saved as the old front when the queue
     * is empty.
     */
    public final MediaPeriodId resolveMediaPeriodId(Timeline timeline, Object periodUid, long positionUs) {
        Object resolvedUid = periodUid;
        Period period = this.period;
        int windowIndex = timeline.getPeriodByUid(periodUid, period).windowIndex;
        Object oldUid = this.oldFrontPeriodUid;
        int oldIndex;
        long windowSequenceNumber;
        if (oldUid != null && (oldIndex = timeline.getIndexOfPeriod(oldUid)) != -1 && timeline.getPeriod(oldIndex, period, false).windowIndex == windowIndex) {
            windowSequenceNumber = this.oldFrontPeriodPosition;
        } else {
            MediaPeriodHolder holder = this.playingPeriodInfo;
            search: while (true) {
                if (holder == null) {
                    for (MediaPeriodHolder candidate = this.playingPeriodInfo; candidate != null; candidate = candidate.next) {
                        int candidateIndex = timeline.getIndexOfPeriod(candidate.uid);
                        if (candidateIndex != -1 && timeline.getPeriod(candidateIndex, period, false).windowIndex == windowIndex) {
                            windowSequenceNumber = candidate.info.id.windowSequenceNumber;
                            break search;
                        }
                    }
                    windowSequenceNumber = this.nextSequenceNumber;
                    this.nextSequenceNumber = 1L + windowSequenceNumber;
                    if (this.playingPeriodInfo == null) {
                        this.oldFrontPeriodUid = periodUid;
                        this.oldFrontPeriodPosition = windowSequenceNumber;
                    }
                    break;
                }
                if (holder.uid.equals(periodUid)) {
                    windowSequenceNumber = holder.info.id.windowSequenceNumber;
                    break;
                }
                holder = holder.next;
            }
        }
        // Walks back from the period toward the window's first period. A period with an ad group
        // at its end position becomes the target. Once any period with ads has been seen, the walk
        // stops at the first period that has no ads or a nonzero duration.
        timeline.getPeriodByUid(periodUid, period);
        int currentWindowIndex = period.windowIndex;
        Window window = this.window;
        timeline.getWindow(currentWindowIndex, window);
        int index = timeline.getIndexOfPeriod(periodUid);
        int foundAds = 0;
        for (; index >= window.firstPeriodIndex; index--) {
            int hasAds = 1;
            timeline.getPeriod(index, period, true);
            if (period.adPlaybackState.adGroupCount <= 0) {
                hasAds = 0;
            }
            foundAds |= hasAds;
            if (period.getAdGroupIndexForPositionUs(period.durationUs) != -1) {
                resolvedUid = period.uid;
                resolvedUid.getClass();
            }
            if (foundAds != 0 && (hasAds == 0 || period.durationUs != 0L)) {
                break;
            }
        }
        return resolvePeriodPosition(timeline, resolvedUid, positionUs, windowSequenceNumber, this.window, this.period);
    }

    /**
     * Checks the chain against a changed timeline: from the front, each holder that ends its
     * timeline period must be followed by the holder for the next period index under repeat and
     * shuffle. At the first mismatch the chain is cut after that holder and its info is refreshed.
     * Returns true for an empty queue and false when the cut removed the reading holder.
     */
    public final boolean updateQueuedPeriods(Timeline timeline) {
        MediaPeriodHolder holder = this.playingPeriodInfo;
        if (holder == null) {
            return true;
        }
        int periodIndex = timeline.getIndexOfPeriod(holder.uid);
        while (true) {
            periodIndex = timeline.getNextPeriodIndex(periodIndex, this.period, this.window, this.repeatMode, this.shuffleModeEnabled);
            MediaPeriodHolder next;
            // Holders that don't end a timeline period are passed over; only period boundaries are
            // compared.
            while (true) {
                holder.getClass();
                next = holder.next;
                if (next == null || holder.info.isLastInTimelinePeriod) {
                    break;
                }
                holder = next;
            }
            if (periodIndex == -1 || next == null || timeline.getIndexOfPeriod(next.uid) != periodIndex) {
                boolean readingRemoved = setPlayingPeriod(holder);
                holder.info = updatePeriodInfo(timeline, holder.info);
                return !readingRemoved;
            }
            holder = next;
        }
    }

    /**
     * Refreshes every holder's info: the front from the timeline directly, each later one from its
     * predecessor. A later holder whose start or id no longer matches is dropped together with
     * everything after it. Returns false when the reading holder was removed or has already read
     * past a shortened end.
     */
    public final boolean updatePlaybackPositions(Timeline timeline, long rendererPositionUs, long maxRendererReadPositionUs) {
        MediaPeriodHolder holder = this.playingPeriodInfo;
        MediaPeriodHolder previous = null;
        while (holder != null) {
            MediaPeriodInfo oldInfo = holder.info;
            MediaPeriodInfo newInfo;
            if (previous != null) {
                newInfo = getFollowingPeriodInfo(timeline, previous, rendererPositionUs);
                if (newInfo == null) {
                    return !setPlayingPeriod(previous);
                }
                if (oldInfo.startPositionUs != newInfo.startPositionUs || !oldInfo.id.equals(newInfo.id)) {
                    return !setPlayingPeriod(previous);
                }
            } else {
                newInfo = updatePeriodInfo(timeline, oldInfo);
            }
            long newDurationUs = newInfo.durationUs;
            // The refreshed info keeps the old requested content position.
            holder.info = newInfo.copyWithRequestedContentPositionUs(oldInfo.requestedContentPositionUs);
            long oldDurationUs = oldInfo.durationUs;
            // An unchanged or previously unknown duration needs no clipping work, so the walk
            // moves on.
            if (oldDurationUs == C.TIME_UNSET || oldDurationUs == newDurationUs) {
                MediaPeriodHolder next = holder.next;
                previous = holder;
                holder = next;
                continue;
            }
            holder.updateClipping();
            // End of the period on the renderer clock; an unknown duration means no end. Example:
            // offset 20_000_000 and new duration 8_000_000 give 28_000_000, and a read position of
            // 30_000_000 then marks the reading holder as affected.
            long newEndPositionUs = newDurationUs == C.TIME_UNSET ? Long.MAX_VALUE : holder.rendererPositionOffsetUs + newDurationUs;
            // A read position of Long.MIN_VALUE is treated the same as having read past the new
            // end.
            int readingAffected = holder == this.readingPeriodInfo && !holder.info.isFollowedByTransitionToSameStream && (maxRendererReadPositionUs == Long.MIN_VALUE || maxRendererReadPositionUs >= newEndPositionUs) ? 1 : 0;
            // After a duration change the chain is cut after this holder, so the walk ends here
            // either way.
            if (setPlayingPeriod(holder) || readingAffected != 0) {
                return false;
            }
            break;
        }
        return true;
    }
}
