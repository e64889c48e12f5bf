package app.playback2;

import b9.x_2;

import java.util.List;
import java.util.Locale;

import p1.h1_2;
import p1.i0_2;
import p1.l0_2;
import p1.n0_2;
import p1.n1_2;
import p1.p1_2;
import p1.r0_2;
import p1.s0_2;
import p1.s1_2;
import p1.u0_2;
import p1.v0_2;
import p1.w0_2;
import p1.x0_2;

/**
 * Listener for player events
 * 播放器事件监听器
 */
public final class PlayerEventListener implements w0_2 {

    /**
     * On an item change, state is republished, then restored, then authorization is checked again
     * for the new item.
     */
    @Override
    public void l(int reason, i0_2 newItem) {
        PlaybackManager.publishState(null);
        PlaybackManager.restoreState();
        PlaybackManager.stopIfUnauthorized();
    }

    @Override
    public void C(int state) {
        PlaybackManager.publishState(null);
        // Only state 3 triggers the authorization check. States 1 and 4 release, and every state
        // republishes first.
        if (state == 3) {
            PlaybackManager.stopIfUnauthorized();
        }
        if (state == 1 || state == 4) {
            PlaybackManager.release();
        }
    }

    @Override
    public void U(boolean isPlaying) {
        PlaybackManager.publishState(isPlaying);
        // The previous loadJob is cancelled before a new PeriodicPoller is launched, so this
        // listener never leaves two pollers running. Pausing releases instead.
        if (isPlaying) {
            if (PlaybackManager.loadJob != null) {
                PlaybackManager.loadJob.d(null);
            }
            PlaybackManager.loadJob = x_2.j(PlaybackManager.scope,
                    null, new PeriodicPoller(2, null), 3);
        } else {
            PlaybackManager.release();
        }
    }

    @Override
    public void N(r0_2 error) {
        // Null messages become empty strings. The error and cause texts are then joined and
        // lowercased, so a permission word in either one triggers the notice and the stop.
        String raw = (error.getMessage() != null ? error.getMessage() : "");
        raw = raw + " " + (error.getCause() != null && error.getCause().getMessage() != null
                ? error.getCause().getMessage() : "");
        String msg = raw.toLowerCase(Locale.ROOT);
        if (app.dispatch.StringUtils.contains(msg, "暂无权限", false) || app.dispatch.StringUtils.contains(msg, "权限", false) || app.dispatch.StringUtils.contains(msg, "升级", false)) {
            PlaybackManager.messages.n("权限不足，请升级用户等级！");
            PlaybackManager.stopIfUnauthorized();
        }
        // Release runs for every error, whether or not it is permission related.
        PlaybackManager.publishState(null);
        PlaybackManager.release();
    }

    /**
     * The remaining callbacks are no-ops. Only item change, state, isPlaying and error are acted
     * on.
     */
    @Override
    public void A(s1_2 trackGroups) {}

    @Override
    public void G(boolean isLoading) {}

    @Override
    public void f(int playbackState) {}

    @Override
    public void e(boolean shuffleModeEnabled) {}

    @Override
    public void s(p1.e_2 playbackParameters) {}

    @Override
    public void p(boolean playWhenReady) {}

    @Override
    public void w(List cues) {}

    @Override
    public void S(s0_2 playbackParameters) {}

    @Override
    public void k(l0_2 mediaItem) {}

    @Override
    public void I(int oldIndex, int newIndex) {}

    @Override
    public void x(int reason, boolean playWhenReady) {}

    @Override
    public void b(int repeatMode) {}

    @Override
    public void q() {}

    @Override
    public void d(l0_2 mediaItem) {}

    @Override
    public void c(long seekBackIncrementMs) {}

    @Override
    public void i(long seekForwardIncrementMs) {}

    @Override
    public void y(int currentPeriodIndex, boolean isPlayingAd) {}

    @Override
    public void D(long position) {}

    @Override
    public void v(boolean shuffleModeEnabled) {}

    @Override
    public void Q(v0_2 metadata) {}

    @Override
    public void u(r1.c_2 matrix) {}

    @Override
    public void T(int repeatMode, boolean shuffleModeEnabled) {}

    @Override
    public void O(r0_2 error) {}

    @Override
    public void t(p1.m_2 timing) {}

    @Override
    public void r(n0_2 track) {}

    @Override
    public void z(float volume) {}

    @Override
    public void n(u0_2 trackSelectionParameters) {}

    @Override
    public void R(n1_2 videoSize) {}

    @Override
    public void g(int playbackState) {}

    @Override
    public void E(x0_2 oldPosition, x0_2 newPosition, int reason) {}

    @Override
    public void h(h1_2 timeline, int reason) {}

    @Override
    public void o(p1_2 state) {}
}
