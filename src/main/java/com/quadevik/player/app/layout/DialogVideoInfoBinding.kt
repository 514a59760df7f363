package com.quadevik.player.app.layout

/** dialog_video_info's binding; VideoInfoDialog looks its views up itself and keeps none here. */
class DialogVideoInfoBinding
