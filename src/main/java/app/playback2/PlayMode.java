package app.playback2;

/**
 * Play mode enum
 * 播放顺序
 */
public enum PlayMode {
    /**
     * Three modes; PlaybackState holds one and compares it by identity.
     */
    SEQUENCE,      // 顺序播放
    SHUFFLE,       // 随机播放
    REPEAT_ONE     // 单曲循环
}
