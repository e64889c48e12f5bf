// 我的缓存: the cached tracks from the cached_tracks preferences; a row plays, its button cancels or deletes (CacheRowAction).
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MyPlaylistsBinding
import com.selvemex.ting.R
import app.ui2.BackgroundJob
import app.ui2.CacheRowAction
import app.ui2.ContentAdapter
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch

class MyCacheActivity : AppCompatActivity() {
    lateinit var binding: MyPlaylistsBinding

    // Mode 2 (item_track_row): kind 0 handles a row tap, kind 1 the 取消 / 删除 button.
    @JvmField val adapter = ContentAdapter(CacheRowAction(this, 0), CacheRowAction(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated from activity_my_cache but bound as MyPlaylistsBinding, so that layout must
        // carry the same ids: toolbar, recycler, progress.
        binding = MyPlaylistsBinding.bind(layoutInflater.inflate(R.layout.activity_my_cache, null, false))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Shown from the start, as the list fills only after the load.
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch { BackgroundJob.loadMyCache(this@MyCacheActivity) }
    }
}
