/*
 * A singleton of app settings in which each property hands its reads and writes to a u533_2 built
 * from a key string and a default value. The type of that default (String, Boolean, Int or Long)
 * gives the property its type. Five delegates get Գ set to true before use, and one property
 * reuses another's value instead of having a key of its own.
 */
package app.prefs

import com.bumptech.glide.manager.u533_2

object AppPrefs {
    var shareLinkId by u533_2("key_prefs_share_linkId", "")
    // The share code is the link id that a shared link stored: one value under both names.
    var sharePcode by this::shareLinkId

    /**
     * apply returns the same delegate after setting Գ, so the property still delegates to this
     * u533_2; only that flag sets it apart from the plain entries.
     */
    var dayShowAdCount by u533_2("key_prefs_day_show_count", "").apply { Գ = true }

    var personalSpacePwd by u533_2("key_prefs_personalspace_pwd", "")

    var personalSpaceSafePwd by u533_2("key_prefs_personalspace_safe_pwd", "")

    var personalSpaceSkip by u533_2("key_prefs_personalspace_skip", false)

    var uploadAppDownloadEvent by u533_2("key_prefs_first_upload_app_event", true)

    var lastBrowserLoadUrl by u533_2("key_prefs_last_bro_load_url", "")

    var broGuideShowed by u533_2("key_prefs_bro_guide", false)

    var distinctId by u533_2("key_prefs_cloak_distinct_id", "")

    var isReferrerPass by u533_2("key_prefs_referrer_pass", false)

    var cloakPass by u533_2("key_prefs_cloak_pass", false)

    var needShowDownload by u533_2("key_prefs_main_download_show", false)

    var isReportTbaInstallEvent by u533_2("key_prefs_tab_report_install", false)

    var reportTbaInstallNoReferrer by u533_2("key_prefs_tab_report_install_no_referrer", false)

    var lastUserAttr by u533_2("key_prefs_last_user_attr", 0)

    /**
     * The 0L literal makes this a Long property, as with vipDeadline below, while lastUserAttr and
     * updateWindow use Int because their defaults are 0.
     */
    var firstOpenTime by u533_2("key_prefs_first_open_time", 0L)

    var updateWindow by u533_2("key_prefs_remote_update_window", 0).apply { Գ = true }

    var updateLink by u533_2("key_prefs_remote_update_link", "").apply { Գ = true }

    var vipEnable by u533_2("key_prefs_vip", false)

    var subId by u533_2("key_prefs_sub_id", "")

    var vipDeadline by u533_2("key_prefs_vip_time", 0L)

    var installInfo by u533_2("key_prefs_install_info", "")

    var firstPlayPagePrivacy by u533_2("key_prefs_play_first_privacy", true)

    var playSpuriousInfo by u533_2("key_prefs_play_spurious", "").apply { Գ = true }

    /**
     * This default and the "A" of subTestAB are the only non-empty string defaults; every other
     * string entry starts from an empty string.
     */
    var currentPlatform by u533_2("key_prefs_current_platform", "quickearn")

    var autoSubPopRec by u533_2("sub_pop_rec", "").apply { Գ = true }

    var lastOpenLandPageUserEmail by u533_2("last_lp_email", "")

    var emailAdConfig by u533_2("email_group_ad", "")

    var recFeed by u533_2("rec_feed", false)

    var subTestAB by u533_2("premium_ab", "A")

    var videoShowSingle by u533_2("play_single_mode", true)

    var clickbaitInfo by u533_2("liteclickbaitInfo", "")
}
