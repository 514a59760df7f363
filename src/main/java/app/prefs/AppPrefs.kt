package app.prefs

import com.bumptech.glide.manager.u533_2

/**
 * Each property maps to its key string. Renaming a key leaves values already saved under the old
 * key unread, and two properties sharing a key would overwrite each other.
 */
object AppPrefs {
    var shareLinkId by u533_2("key_prefs_share_linkId", "")

    var mDayShowAdCount by u533_2("key_prefs_day_show_count", "").apply { Գ = true }

    var mPersonalSpacePwd by u533_2("key_prefs_personalspace_pwd", "")

    var mPersonalSpaceSafePwd by u533_2("key_prefs_personalspace_safe_pwd", "")

    var mPersonalSpaceSkip by u533_2("key_prefs_personalspace_skip", false)

    var isUploadAppDownloadEvent by u533_2("key_prefs_first_upload_app_event", true)

    var lastBrowserLoadUrl by u533_2("key_prefs_last_bro_load_url", "")

    var isShowedBroGuide by u533_2("key_prefs_bro_guide", false)

    var mDistinctId by u533_2("key_prefs_cloak_distinct_id", "")

    var isReferrerPass by u533_2("key_prefs_referrer_pass", false)

    var isCloakPass by u533_2("key_prefs_cloak_pass", false)

    var isNeedShowDownload by u533_2("key_prefs_main_download_show", false)

    /**
     * The stored key reads "tab" while the property says "Tba". Only the key string decides which
     * saved value is read.
     */
    var isReportTbaInstallEvent by u533_2("key_prefs_tab_report_install", false)

    var isReportTbaInstallNoReferrerEvent by u533_2("key_prefs_tab_report_install_no_referrer", false)

    var lastUserAttr by u533_2("key_prefs_last_user_attr", 0)

    /**
     * The 0L literal makes this a Long, wide enough for a millisecond timestamp. A plain 0 would
     * make it an Int.
     */
    var firstOpenTime by u533_2("key_prefs_first_open_time", 0L)

    var mUpdateWindow by u533_2("key_prefs_remote_update_window", 0).apply { Գ = true }

    var mUpdateLink by u533_2("key_prefs_remote_update_link", "").apply { Գ = true }

    var mVipEnable by u533_2("key_prefs_vip", false)

    var mSubId by u533_2("key_prefs_sub_id", "")

    var mVipDeadline by u533_2("key_prefs_vip_time", 0L)

    var mInstallInfo by u533_2("key_prefs_install_info", "")

    var mFirstPlayPagePrivacy by u533_2("key_prefs_play_first_privacy", true)

    var mPlaySpuriousInfo by u533_2("key_prefs_play_spurious", "").apply { Գ = true }

    var mCurrentPlatform by u533_2("key_prefs_current_platform", "quickearn")

    var autoSubPopRec by u533_2("sub_pop_rec", "").apply { Գ = true }

    var mLastOpenLandPageUserEmail by u533_2("last_lp_email", "")

    var mEmailAdConfig by u533_2("email_group_ad", "")

    var mRecFeed by u533_2("rec_feed", false)

    /**
     * Until something else is saved, every install reads the "A" variant.
     */
    var mSubTestAB by u533_2("premium_ab", "A")

    var mVideoShowSingle by u533_2("play_single_mode", true)

    var clickbaitInfo by u533_2("liteclickbaitInfo", "")
}
