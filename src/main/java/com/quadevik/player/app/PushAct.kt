/*
 * Opens a user's channel page built from intent extras, starting the main activity first if it has
 * not been set up, then closes itself.
 */
package com.quadevik.player.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.download.ChannelActionLambda as ChannelExtras
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import app.core.startActivity

class PushAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the main activity first when a push arrives while it is not ready.
        if (!LpMainActivityLite.mainReady) {
            startActivity(LpMainActivityLite::class.java)
        }
        val uid = intent.getStringExtra("uid") ?: ""
        val avatar = intent.getStringExtra("avatar") ?: ""
        val name = intent.getStringExtra("name") ?: ""
        val type = intent.getIntExtra("type", 0)
        // Missing string extras become empty strings; platform defaults to quickearn and type to
        // 0.
        val platform = intent.getStringExtra("platform") ?: "quickearn"
        val channelInfo = ChannelInfo(uid, name, avatar, "", "", type, platform)
        startActivity(
            LpUserChannelInfoActivityLite::class.java,
            ChannelExtras(channelInfo, -1, "home_channel")
        )
        // Finished at once, so this activity holds no screen of its own.
        finish()
    }
}
