// 单曲详情页：封面、标题、歌手、时长、播放次数、权限标签，播放与添加到戏单。
package com.selvemex.ting.appnew.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import app.model.TrackItem
import app.playback.AuthStore
import app.ui2.TrackDetailClickListener
import coil.load
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity
import databinding.TrackDetailBinding

/**
 * The page is built entirely from intent extras; no request is made in onCreate.
 */
class TrackDetailActivity : AppCompatActivity() {
    lateinit var binding: TrackDetailBinding

    /**
     * Set once in onCreate. The click listeners receive this activity and can read it from there.
     */
    @JvmField var track: TrackItem? = null

    /**
     * Lazy, so the store is built on first use inside onCreate, not during construction.
     */
    val authStore by lazy { AuthStore(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callers (home, search and tracks tab) put the seven track_* extras.
        val item = TrackItem(
            intent.getIntExtra("track_id", 0),
            intent.getIntExtra("track_duration", 0),
            intent.getIntExtra("track_hits", 0),
            intent.getIntExtra("track_access_tj", 0),
            intent.getStringExtra("track_title") ?: "",
            intent.getStringExtra("track_artist") ?: "",
            intent.getStringExtra("track_cover") ?: ""
        )
        // Missing extras default to 0 or an empty string, so the page still renders, for example
        // as 时长 0:00 and 播放 0 次.
        track = item

        // TrackDetailClickListener kinds 0, 1 and 2 are back, play and add to playlist.
        binding.toolbar.setNavigationOnClickListener(TrackDetailClickListener(this, 0))
        binding.btnPlay.setOnClickListener(TrackDetailClickListener(this, 1))
        binding.btnAddToPlaylist.setOnClickListener(TrackDetailClickListener(this, 2))

        binding.toolbar.title = item.title
        binding.tvTitle.text = item.title
        binding.tvArtist.text = item.artist
        // The duration is in seconds; for example 245 shows as 时长 4:05.
        binding.tvDuration.text = "时长 %d:%02d".format(item.durationSec / 60, item.durationSec % 60)
        binding.tvHits.text = "播放 ${item.hits} 次"
        // The badge text and both colours come from the store for this track's access level.
        val badge = authStore.buildBadge(this, item.accessTj)
        binding.tvBadge.text = badge.text
        // Tints the badge's background drawable instead of replacing it.
        binding.tvBadge.backgroundTintList = ColorStateList.valueOf(badge.backgroundColor)
        binding.tvBadge.setTextColor(badge.textColor)
        // A blank cover skips loading, leaving whatever image the layout sets.
        if (item.cover.isNotBlank()) {
            binding.ivCover.load(item.cover) {
                // The same icon is shown while the image loads and if it fails.
                placeholder(R.drawable.ic_nav_track)
                error(R.drawable.ic_nav_track)
            }
        }
    }

    /**
     * Only toggles the spinner; it does not disable any button.
     */
    fun setLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField val requestCode = 0
    }
}
