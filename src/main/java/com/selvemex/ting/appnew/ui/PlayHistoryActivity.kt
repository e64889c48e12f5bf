// 播放历史: the play history list (PlayHistoryStore); a row resumes an album or playlist or plays a track, the toolbar action clears it.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MyPlaylistsBinding
import app.dispatch.DispatchLambda1
import app.playback.AuthStore
import app.playback.PlayHistoryStore
import app.ui2.DialogClickListener
import app.ui2.PlayHistoryAdapterFactory
import app.ui2.PlaylistAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvemex.ting.R
import androidx.appcompat.app.AppCompatActivity

/**
 * The list is rebuilt from the store on every resume and is never edited in place here.
 */
class PlayHistoryActivity : AppCompatActivity() {
    lateinit var binding: MyPlaylistsBinding

    /**
     * The store is created by PlayHistoryAdapterFactory kind 1 on first access to value, which
     * happens in refresh.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val historyStore: Lazy<PlayHistoryStore> = lazy(PlayHistoryAdapterFactory(this, 1) as () -> PlayHistoryStore)

    /**
     * Built by factory kind 0; nothing in this class reads it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val authStore: Lazy<AuthStore> = lazy(PlayHistoryAdapterFactory(this, 0) as () -> AuthStore)

    private lateinit var adapter: PlaylistAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MyPlaylistsBinding is bound to the history layout, so that layout must contain every id
        // the binding requires, or bind throws.
        binding = MyPlaylistsBinding.bind(layoutInflater.inflate(R.layout.activity_play_history, null, false))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Added in code, so the menu holds only this one item.
        binding.toolbar.menu.add("清空").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Any menu click opens the confirmation, because this is the only item. Returning true
        // marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            // Cancel has no listener and just dismisses; 清空 goes to DialogClickListener kind 0.
            MaterialAlertDialogBuilder(this)
                .setTitle("清空历史记录")
                .setMessage("确定要清空全部播放历史吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", DialogClickListener(this, 0))
                .show()
            true
        }

        // History mode (item_history_row); rows go to DispatchLambda1 kind 10.
        adapter = PlaylistAdapter(DispatchLambda1(this, 10), 0.toByte())
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Playback and sign-in change the history, so it is read again each time the screen shows.
        refresh()
    }

    fun refresh() {
        // Asks for at most 100 entries.
        val items = historyStore.value.getHistory(100)
        // The source is swapped and the whole list redrawn, since no per-item change is computed.
        adapter.source = items
        adapter.notifyDataSetChanged()
        // The empty text follows the fresh list, for example visible when 0 entries come back.
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** HistoryPlayJob's name for showLoading. */
    fun finishEditing(loading: Boolean) = showLoading(loading)

    companion object {
        @JvmField val UNSET_INDEX = 0
        @JvmField val stability = 0
    }
}
