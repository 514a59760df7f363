/*
 * Handles one button of a CloudFileDialog, picked by the action code, and every action first
 * cancels the dialog. Code 0 only closes it, and 2 navigates to the file. Code 1 either shows a
 * confirmation PopupDialog for a file in state 1 or, for state 0 while online, enqueues the
 * download, shows an ad and logs the click. Any other code either opens a privacy screen for some
 * files, or records the file in play history, runs the tba event statement for its id, then shows
 * a message and logs an event.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.ad.AdManager
import app.core.Analytics
import app.core.ToastHelper
import app.download.CallbackFunction
import app.download2.DownloadQueue
import app.hosts.HostConfig
import app.lite.viewbind.AppUtils
import com.quadevik.player.app.navigation.Navigator
import app.player.AdRequest2
import app.prefs.AppPrefs
import app.sdk.SdkInit
import com.bumptech.glide.u1fb3_2
import com.quadevik.player.app.db.AppDatabase_Impl
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.acm.db.uc97_2
import data.CallbackInfo
import entity.FileEntity
import com.quadevik.player.app.db.DatabaseHolder

class FileActionClickListener(val target: CloudFileDialog, val action: Int) :View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 ->{
                target.cancel()
            }
            2 ->{
                target.cancel()
                // Only the channel source keeps its name; every other value reaches navigation as
                // landpage.
                val scene  = if(target.from == "channel"){
                    "channel"
                }else{
                    "landpage"
                }
                Navigator.navigate(target.hostContext as Activity,target.file,target.uid,target.linkId,scene,target.platform)
            }
            1 -> {
                target.cancel()
                val file = target.file
                // States other than 0 and 1 do nothing after the dialog has closed.
                when(DownloadQueue.getFileState(file)){
                    1 -> {
                        val msg = target.hostContext.getString(R.string.t_delete_one_task)
                        val dialog = PopupDialog(target.hostContext,msg)
                        dialog.callback = MoreDialogBinder(target,1)
                        dialog.show()
                    }
                    0 -> {
                        val cmg = target.hostContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activityNetwork = cmg.activeNetworkInfo
                        // activeNetworkInfo may be null, and the == true comparison treats that as
                        // offline, so the toast is shown.
                        if(activityNetwork?.isAvailable == true){
                            var uid = file.findUserId()
                            // Falls back to the dialog's uid when the file yields an empty user
                            // id.
                            if(uid.isEmpty()){
                                uid = target.uid
                            }
                            val platform = target.platform
                            val linkId = target.linkId
                            val callbackInfo = CallbackInfo()
                            callbackInfo.uid = uid
                            callbackInfo.linkId = linkId
                            callbackInfo.platform = platform
                            // first download enables the SDK once
                            if (!SdkInit.initialized) {
                                // Setting initialized before init makes later clicks skip this
                                // block, and ads are allowed from this point on.
                                AppPrefs.canShowAd = true
                                SdkInit.initialized = true
                                SdkInit.init()
                            }
                            // A null file id is enqueued as an empty string; the CallbackFunction
                            // carries the file together with the uid, link id and platform in
                            // callbackInfo.
                            DownloadQueue.enqueueTask(file.id?:"",uid,platform,0, CallbackFunction(2, file, callbackInfo))
                            AdManager.loadDownloadAd("download")
                            val request = AdRequest2("",HostConfig.remoteHostSetting).apply {
                                scene = "download"
                                setLinkId(linkId)
                                this.uid = uid
                                setPlatform(platform)
                            }
                            val context = target.hostContext as Activity
                            AdManager.showDownloadAd(context,request,null)
                            val map = HashMap<String,String>()
                            map["value"] = target.from
                            Analytics.logEvent("download_click_and",map)
                        }else{
                            ToastHelper.showToast(R.string.t_download_no_network, false)
                        }

                    }
                }
            }
            else ->{
                target.cancel()
                val file = target.file
                val fileId = file.id ?: ""
                // When u1fb3_2.ᔢ returns true for the id, only the privacy screen opens, with no
                // record, message or event; a null id compares unequal to true and continues
                // below.
                if(file.id?.let { u1fb3_2.ᔢ(it) } == true){
                    AppUtils.openPrivacyScreen(target.hostContext as Activity)
                    return
                }

                val linkId = target.linkId
                val uid = target.uid
                val platform = target.platform
                val width = file.width
                val height = file.height
                // Example: 1280 and 720 give "1280x720"; a zero on either side gives an empty
                // string.
                val resolution = if(width != 0 && height != 0){
                    "${width}x$height"
                }else{
                    ""
                }
                file.file_meta?.let {
                    // Throws if no database is available, unlike the tba lookup below, which is
                    // skipped on null.
                    val dao = DatabaseHolder.getDatabase()!!.playHistoryDao()
                    val list = dao.findByFileId(fileId)
                    // return@let leaves only this block, so the message and analytics event after
                    // it still run.
                    if(u1fb3_2.ᱴ(list)){
                        return@let
                    }
                    // A missing display name, thumbnail or mime type falls back to a default, and
                    // the current time is stored alongside create_time.
                    val record = FileEntity(0,linkId,uid,"",fileId,it.display_name?:"","",
                        it.size,file.create_time,System.currentTimeMillis(),0,resolution,
                        it.thumbnail?:"",0,2,1,0,it.mime_type?:"video/1234",platform)
                    // With no stored rows the record is inserted; otherwise the list and record go
                    // to u1fb3_2.ᗖ and the list is written back with update.
                    if(list.isEmpty()){
                        dao.insert(record)
                    }else{
                        u1fb3_2.ᗖ(list,record)
                        dao.update(list)
                    }
                    // update the rows stored for this file id
                    val tbaDao = DatabaseHolder.getDatabase()?.tbaEventDao()
                    if (tbaDao != null) {
                        val db = tbaDao.database as AppDatabase_Impl
                        // Throws if called inside a suspending transaction, before any statement
                        // is acquired.
                        db.assertNotSuspendingTransaction()
                        val pool = tbaDao.fileIdStatement as uc97_2
                        // The pooled statement is released in finally, and the transaction commits
                        // only if executeUpdateDelete returns without throwing.
                        val statement = pool.acquire()
                        statement.bindString(1, fileId)
                        db.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            pool.release(statement)
                        }
                    }
                }
                Analytics.showMessage(R.string.t_res_added_private)
                val map = HashMap<String,String>()
                map["value"] = target.from
                Analytics.logEvent("Personalvault_add_source_and",map)
            }
        }
    }
}
