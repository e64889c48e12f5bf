// 我的戏单: the signed-in user's own playlists (request my_playlists); a tap opens PlaylistDetailActivity, the empty text retries.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.MyPlaylistsBinding
import app.dispatch.DispatchLambda1
import app.ui2.ActionClickListener
import app.ui2.PlaylistAdapter
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import s5.MusicRepository

/**
 * The list is loaded on creation and again each time the empty text is tapped.
 */
class MyPlaylistsActivity : AppCompatActivity() {
    lateinit var binding: MyPlaylistsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyPlaylistsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Playlists mode (item_playlist_grid); the DispatchLambda1 overload would be the genre mode.
        val adapter = PlaylistAdapter(DispatchLambda1(this, 9) as Function1<*, *>)
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        binding.recycler.adapter = adapter
        // Tapping the empty or error text loads again (ignored while loading).
        binding.emptyText.setOnClickListener(ActionClickListener(this, 7, adapter))
        // The initial load; later loads come only from the retry tap.
        loadPlaylists(adapter)
    }

    /**
     * The spinner is shown and the old message hidden first, so a retry never shows a stale error
     * while it runs.
     */
    fun loadPlaylists(adapter: PlaylistAdapter) {
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        lifecycleScope.launch {
            // Each load builds its own repository.
            val result = MusicRepository(this@MyPlaylistsActivity).getUserPlaylists()
            // The spinner is hidden before either branch, so it disappears on success and on
            // failure.
            binding.progress.visibility = View.GONE
            // replaceItems runs even for an empty list, which then shows 暂无戏单. On failure the rows
            // are left as they were, and a null message gives 加载失败，点击重试.
            result.onSuccess { list ->
                adapter.replaceItems(list)
                if (list.isEmpty()) showEmptyText("暂无戏单")
            }.onFailure { e ->
                showEmptyText((e.message ?: "加载失败") + "，点击重试")
            }
        }
    }

    /**
     * Shared by the empty and error cases; the retry listener is set on this same view.
     */
    private fun showEmptyText(text: String) {
        binding.emptyText.text = text
        binding.emptyText.visibility = View.VISIBLE
    }

    companion object {
        @JvmField val UNSET_INDEX = 0
    }
}
