package com.quadevik.player.app.act.channel

import app.databinding.ImageRowBinding

// The views of activity_channel_info (built into ImageRowBinding by ChannelInfoSupplier2 kind 4)
// under the names the channel page reads them by.
val ImageRowBinding.allContainer get() = frameA
val ImageRowBinding.ivBack get() = imageA
val ImageRowBinding.ivVip get() = imageB
val ImageRowBinding.layoutNotExist get() = row
val ImageRowBinding.tvUrl get() = textA
val ImageRowBinding.tvNameTitle get() = textB
