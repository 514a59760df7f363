package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.player.CloudVideoPlaylist

/** The pager player's pages, one page fragment per playlist item; the page reads its index from "play_pos". */
typealias PlayPageFragment = app.player2.ChannelFileView

class PlayPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = CloudVideoPlaylist.items.size

    override fun createFragment(position: Int): Fragment =
        PlayPageFragment().apply { arguments = Bundle().apply { putInt("play_pos", position) } }
}
