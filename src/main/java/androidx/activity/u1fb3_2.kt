/*
 * Packs many small zero-argument actions into one Function0 and picks one of them with an integer
 * index, keeping the object to act on alongside it. Each invoke casts that object to the type its
 * index expects. It then either runs a side effect and returns Unit or null, or builds and returns
 * a value: an iterator, a Room database, an ad pack or a view-binding object. The binding branches
 * inflate a layout with no parent and look up each required child by id in a fixed order. They
 * throw a NullPointerException naming the first id that is missing. Nothing is cached between
 * calls, so every invoke repeats its work from scratch.
 */
package androidx.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.github.chrisbanes.photoview.PhotoView
import com.quadevik.player.ad.CustomRenderActivity
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.LpSplashActivityLite
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.db.AppDatabase
import com.quadevik.player.app.widget.CircleProgressView
import com.quadevik.player.app.widget.ItemRotationImageView
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R
import githu.ab12.scroller.HTSuperScrollerLayout

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import org.json.JSONObject

import app.ads.SwitchRunnable
import app.ads.TimeoutAdWrapper
import app.billing.BillingClientWrapper
import app.billing.PurchasesResponseHandler
import app.channel.ChannelPageState
import app.databinding.FrameContainerBinding
import app.databinding.ImagePreviewBinding
import app.databinding.PanelRecyclerBinding
import app.databinding.ProgressBinding
import app.databinding.DualRecyclerBinding
import databinding.CustomRenderActBinding
import app.databinding.ToolbarBinding
import app.databinding.IconBinding as DialogSnifferExceptionBinding
import app.databinding.EmptyStateBinding
import app.databinding.PagerIndicatorBinding as GuidePagerBinding
import app.databinding.TitleRowBinding
import app.databinding.RotatingItemBinding2
import app.databinding.LottieOverlayBinding
import app.databinding.ScrollerPageBinding
import app.dialog.BroGuideAdapter
import app.dialog.DownloadMoreDialog
import app.dialog.PopupDialog
import app.dialog.VideoInfoDialog
import app.download2.DownloadTaskManager
import app.download2.M3u8DownloadTask as DownloadTask
import app.home.EmptyStateController
import app.landpage.ShareFileAdapter
import lazyvalue.LazyValue2
import app.db.migration.ImportDataMigration
import ads.admob.AdPack
import ads.admob.LiteActivityAd
import ui.BaseMvpFragment
import app.video.dialog.VideoDialog
import app.video.dialog.VideoQualityBinder
import viewutil.ViewLookup

/**
 * Holds the receiver in ℑ and the branch index in ᔢ. Both are vals set at construction, so one
 * instance always runs the same branch against the same object. A receiver of the wrong type for
 * its index is only detected when invoke runs, as a ClassCastException from the cast inside that
 * branch, or as an exception from casting null to a non-null type.
 */
class u1fb3_2(
   @JvmField val ℑ: Any?,
   @JvmField val ᔢ: Int
) : Function0<Any?> {
   /**
    * Dispatches on ᔢ. Indices 0 through 28 each have their own branch; any other value, including
    * negative ones, falls to the final branch, which treats the receiver as an
    * LpDownloadActivityLite. The declared result is Any?, so a caller must know what its index
    * yields: null for index 0, Unit for the side-effect branches, and a concrete object for the
    * rest.
    */
   override fun invoke(): Any? {
      val target = ℑ
      when (ᔢ) {
         // Tells the platform that the activity has finished drawing its full content. This is the
         // only branch that returns null rather than Unit after a side effect.
         0 -> {
            (target as ComponentActivity).reportFullyDrawn()
            return null
         }
         // Each call hands out a new iterator that starts at the first element. An empty array
         // gives an iterator whose hasNext is false straight away.
         1 -> return (target as ByteArray).iterator()
         // Works like the byte-array branch but for any object array; because of the star
         // projection, elements come back typed as Any?.
         2 -> return (target as Array<*>).iterator()
         3 -> {
            val controller: EmptyStateController = target as EmptyStateController
            // Inflates item_main_empty with a null parent and attachToRoot false. The view is
            // therefore not added to any hierarchy, and the root's XML layout params are not
            // applied until a caller attaches it.
            val view = controller.fragment.layoutInflater.inflate(R.layout.item_main_empty, null, false)
            // iv_no is only checked for presence and is not stored in the binding. A layout that
            // lacks it still fails here, before the other two ids are looked at.
            if (ViewLookup.findChildViewById<ImageView>(R.id.iv_no, view) != null) {
               val layoutEmpty = ViewLookup.findChildViewById<LinearLayout>(R.id.layout_empty, view)
               if (layoutEmpty != null) {
                  val tvImport = ViewLookup.findChildViewById<TextView>(R.id.tv_import, view)
                  if (tvImport != null) {
                     // The root is cast to FrameLayout, so the layout's top element must be a
                     // FrameLayout or this throws ClassCastException instead of the missing-id
                     // error.
                     return TitleRowBinding(view as FrameLayout, layoutEmpty, tvImport)
                  }

                  // The checks run in the order iv_no, layout_empty, tv_import, and each failure
                  // throws at its own nesting level. If both layout_empty and tv_import are
                  // missing, the message names layout_empty. getResourceName gives the full
                  // package-qualified id name in the message.
                  throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_import)}")
               } else {
                  throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_empty)}")
               }
            } else {
               throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_no)}")
            }
         }
         // Returns the receiver cast to FrameLayout with nothing else done. A null receiver fails
         // the cast to a non-null type and throws.
         4 -> return target as FrameLayout
         5 -> {
            val wrapper: TimeoutAdWrapper = target as TimeoutAdWrapper
            // Notifies the wrapper's listener that the ad has closed, when one is set. With no
            // listener nothing happens, and the branch still returns Unit. Branches 14 and 20 do
            // exactly the same thing.
            if (wrapper.listener != null) {
               wrapper.listener!!.onClose()
            }

            return Unit
         }
         6 -> {
            val task: DownloadTask = target as DownloadTask
            val url = task.url
            // Segments still in the list are the ones not yet fetched, so the finished count is
            // total minus what remains. For example, total 10 with 4 segments left gives done 6.
            val done: Int = task.total - task.segments.size
            val total: Int = task.total
            try {
               val path = StringBuilder()
               // The progress file is dlinfo.txt inside the folder that
               // DownloadTaskManager.buildSavePath derives from the task URL. If that folder does
               // not exist, file creation throws, and the catch below swallows the error.
               path.append(DownloadTaskManager.buildSavePath(url)).append(File.separator).append("dlinfo.txt")
               val file = File(path.toString())
               if (!file.exists()) {
                  file.createNewFile()
               }

               // FileOutputStream opens the file for overwrite, so each call replaces the previous
               // progress rather than appending to it. use closes the stream even if write or
               // flush throws.
               FileOutputStream(file).use { stream ->
                  val json = JSONObject()
                  // Stored as a fraction, not a percent: 6 done of 10 writes 0.6. The division is
                  // in floating point, so a total of 0 yields NaN instead of an
                  // ArithmeticException.
                  json.put("dl_progress", done.toFloat() / total)
                  // The JSON text is encoded as UTF-8 before writing, so a file holding 0.6 reads
                  // back as {"dl_progress":0.6}.
                  val bytes: ByteArray = json.toString().toByteArray(Charsets.UTF_8)
                  stream.write(bytes)
                  stream.flush()
               }
            } catch (e: Exception) {
               // Any failure in building the path, creating the file or writing it is only
               // printed. Nothing is reported to the caller, and the branch returns Unit either
               // way.
               e.printStackTrace()
            }

            return Unit
         }
         7 -> {
            // The companion is read and its value thrown away. Reading it loads and initializes
            // the class on the JVM before the database is built.
            TheApplicationLite.Companion
            // Every invoke with index 7 builds a new database object over the same named file.
            // Keeping a single shared instance is up to whoever calls this.
            val builder = androidx.room.Room.databaseBuilder(
               target as TheApplicationLite,
               AppDatabase::class.java,
               "iplayer_lite_db"
            )
            // The migration has to be registered on the builder before build. Without it, Room has
            // no path between the versions that ImportDataMigration(1, 2) covers.
            builder.addMigrations(ImportDataMigration(1, 2))
            // Allows queries on the main thread. Without this, Room throws IllegalStateException
            // when a query runs there.
            builder.allowMainThreadQueries()
            return builder.build() as AppDatabase
         }
         8 -> {
            // Returns the fragment's activity property exactly as read, including null, with no
            // check.
            return (target as BaseMvpFragment<*, *, *>).activity
         }
         9 -> {
            val state: ChannelPageState = target as ChannelPageState
            // Inflates view_channel_a through the state's activity inflater, with no parent, so
            // the result stands alone until a caller attaches it.
            val view = state.activity.layoutInflater.inflate(R.layout.view_channel_a, null, false)
            val ivAvatar = ViewLookup.findChildViewById<ImageView>(R.id.iv_avatar, view)
            if (ivAvatar != null) {
               val ivOpe = ViewLookup.findChildViewById<ImageView>(R.id.iv_ope, view)
               if (ivOpe != null) {
                  val ivSub = ViewLookup.findChildViewById<ImageView>(R.id.iv_sub, view)
                  if (ivSub != null) {
                     val layoutAll = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_all, view)
                     if (layoutAll != null) {
                        val layoutHot = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_hot, view)
                        if (layoutHot != null) {
                           val layoutOpe = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_ope, view)
                           if (layoutOpe != null) {
                              val layoutRecently = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_recently, view)
                              if (layoutRecently != null) {
                                 val layoutSubscribe = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_subscribe, view)
                                 if (layoutSubscribe != null) {
                                    // layout_tab, tv_all, tv_popular and tv_recently are only
                                    // checked for presence and are not stored in the binding.
                                    // Removing any of them from the layout still makes this branch
                                    // throw.
                                    if (ViewLookup.findChildViewById<LinearLayout>(R.id.layout_tab, view) != null) {
                                       val layoutTop = ViewLookup.findChildViewById<LinearLayout>(R.id.layout_top, view)
                                       if (layoutTop != null) {
                                          val rvAll = ViewLookup.findChildViewById<RecyclerView>(R.id.rv_all, view)
                                          if (rvAll != null) {
                                             val rvPopular = ViewLookup.findChildViewById<RecyclerView>(R.id.rv_popular, view)
                                             if (rvPopular != null) {
                                                val rvRecently = ViewLookup.findChildViewById<RecyclerView>(R.id.rv_recently, view)
                                                if (rvRecently != null) {
                                                   // The root is cast to HTSuperScrollerLayout partway
                                                   // through the checks. A root of another type
                                                   // therefore fails with ClassCastException before
                                                   // stick_View and the later ids are even looked at.
                                                   val scroller = view as HTSuperScrollerLayout
                                                   val stickView = ViewLookup.findChildViewById<LinearLayout>(R.id.stick_View, view)
                                                   if (stickView != null) {
                                                      if (ViewLookup.findChildViewById<LexendTextView>(R.id.tv_all, view) != null) {
                                                         val tvName = ViewLookup.findChildViewById<TextView>(R.id.tv_name, view)
                                                         if (tvName != null) {
                                                            if (ViewLookup.findChildViewById<LexendTextView>(R.id.tv_popular, view) != null) {
                                                               if (ViewLookup.findChildViewById<LexendTextView>(R.id.tv_recently, view) != null) {
                                                                  val tvSubscribe = ViewLookup.findChildViewById<TextView>(R.id.tv_subscribe, view)
                                                                  if (tvSubscribe != null) {
                                                                     val tvTgUrl = ViewLookup.findChildViewById<TextView>(R.id.tv_tg_url, view)
                                                                     if (tvTgUrl != null) {
                                                                        // scroller is passed twice, once as the root and
                                                                        // once as its own field, so both fields point to the
                                                                        // same view. The eighteen arguments follow the order
                                                                        // of the checks except for that repeated root.
                                                                        return ScrollerPageBinding(
                                                                           scroller, ivAvatar, ivOpe, ivSub,
                                                                           layoutAll, layoutHot, layoutOpe, layoutRecently,
                                                                           layoutSubscribe, layoutTop, rvAll, rvPopular, rvRecently,
                                                                           scroller, stickView, tvName, tvSubscribe, tvTgUrl
                                                                        )
                                                                     }

                                                                     // Failures unwind from the innermost check outward.
                                                                     // With both tv_subscribe and tv_tg_url missing,
                                                                     // tv_subscribe is the one named, because it is
                                                                     // checked first.
                                                                     throw NullPointerException(
                                                                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_tg_url)}"
                                                                     )
                                                                  }

                                                                  throw NullPointerException(
                                                                     "Missing required view with ID: ${view.resources.getResourceName(
                                                                        R.id.tv_subscribe
                                                                     )}"
                                                                  )
                                                               }

                                                               throw NullPointerException(
                                                                  "Missing required view with ID: ${view.resources.getResourceName(
                                                                     R.id.tv_recently
                                                                  )}"
                                                               )
                                                            }

                                                            throw NullPointerException(
                                                               "Missing required view with ID: ${view.resources.getResourceName(
                                                                  R.id.tv_popular
                                                               )}"
                                                            )
                                                         }

                                                         throw NullPointerException(
                                                            "Missing required view with ID: ${view.resources.getResourceName(
                                                               R.id.tv_name
                                                            )}"
                                                         )
                                                      }

                                                      throw NullPointerException(
                                                         "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_all)}"
                                                      )
                                                   }

                                                   throw NullPointerException(
                                                      "Missing required view with ID: ${view.resources.getResourceName(
                                                         R.id.stick_View
                                                      )}"
                                                   )
                                                }

                                                throw NullPointerException(
                                                   "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_recently)}"
                                                )
                                             }

                                             throw NullPointerException(
                                                "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_popular)}"
                                             )
                                          }

                                          throw NullPointerException(
                                             "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_all)}"
                                          )
                                       }

                                       throw NullPointerException(
                                          "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_top)}"
                                       )
                                    }

                                    throw NullPointerException(
                                       "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_tab)}"
                                    )
                                 }

                                 throw NullPointerException(
                                    "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_subscribe)}"
                                 )
                              }

                              throw NullPointerException(
                                 "Missing required view with ID: ${view.resources.getResourceName(
                                    R.id.layout_recently
                                 )}"
                              )
                           }

                           throw NullPointerException(
                              "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_ope)}"
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_hot)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_all)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_sub)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_ope)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_avatar)}"
            )
         }
         10 -> {
            LpUserChannelActivityLite.Companion
            val activity: LpUserChannelActivityLite = target as LpUserChannelActivityLite
            // Uses the activity's own inflater. Because there is no parent, the returned binding's
            // root is not yet the activity's content view.
            val view = activity.layoutInflater.inflate(R.layout.activity_user_channel, null, false)
            val ivBack = ViewLookup.findChildViewById<ImageView>(R.id.iv_back, view)
            if (ivBack != null) {
               val rvContent = ViewLookup.findChildViewById<RecyclerView>(R.id.rv_content, view)
               if (rvContent != null) {
                  val rvOpe = ViewLookup.findChildViewById<RecyclerView>(R.id.rv_ope, view)
                  if (rvOpe != null) {
                     val tvLabel = ViewLookup.findChildViewById<LexendTextView>(R.id.tv_label, view)
                     if (tvLabel != null) {
                        // The root must be a LinearLayout. The binding keeps the back icon, both
                        // recycler views and the label.
                        return DualRecyclerBinding(
                           view as LinearLayout, ivBack, rvContent, rvOpe, tvLabel
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_label)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_ope)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.rv_content)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_back)}"
            )
         }
         11 -> {
            val binder: VideoQualityBinder = target as VideoQualityBinder
            // Inflates from the binder's context, so the views take whatever theme that context
            // carries rather than an activity's.
            val inflater: LayoutInflater = LayoutInflater.from(binder.context)
            val view = inflater.inflate(R.layout.item_sniffer_download_ops, null, false)
            val ivDtComplete = ViewLookup.findChildViewById<ImageView>(R.id.iv_dt_complete, view)
            if (ivDtComplete != null) {
               val ivDtDownloading = ViewLookup.findChildViewById<ItemRotationImageView>(R.id.iv_dt_downloading, view)
               if (ivDtDownloading != null) {
                  val ivDtNormal = ViewLookup.findChildViewById<ImageView>(R.id.iv_dt_normal, view)
                  if (ivDtNormal != null) {
                     val tvQuality = ViewLookup.findChildViewById<TextView>(R.id.tv_quality, view)
                     if (tvQuality != null) {
                        val tvSize = ViewLookup.findChildViewById<TextView>(R.id.tv_size, view)
                        if (tvSize != null) {
                           // Keeps the FrameLayout root and all five children. The three state
                           // icons (complete, downloading, normal) live side by side in the same
                           // layout.
                           return RotatingItemBinding2(
                              view as FrameLayout, ivDtComplete, ivDtDownloading, ivDtNormal, tvQuality, tvSize
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_size)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_quality)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_dt_normal)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_dt_downloading)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_dt_complete)}"
            )
         }
         12 -> {
            val adapter: ShareFileAdapter = target as ShareFileAdapter
            // When there are no pending tasks, nothing is posted. Otherwise one SwitchRunnable
            // with index 26 is queued on the adapter's main handler, so that work runs later on
            // the handler's thread rather than inside this call. Both paths return Unit.
            return if (adapter.pendingTasks.isEmpty()) {
               Unit
            } else {
               adapter.mainHandler.post(SwitchRunnable(adapter, 26))
               Unit
            }
         }
         13 -> {
            val holder = target as com.moloco.sdk.internal.u1d4d_2
            // queryPurchases receives the type string subs and a PurchasesResponseHandler built
            // from the same holder with index 1. Any result is left to that handler, and this
            // branch returns Unit at once.
            val handler = PurchasesResponseHandler(holder, 1)
            (holder.ℑ as BillingClientWrapper).queryPurchases("subs", handler)
            return Unit
         }
         14 -> {
            // Same as branch 5: the listener's onClose is called only when a listener is present.
            val wrapper: TimeoutAdWrapper = target as TimeoutAdWrapper
            if (wrapper.listener != null) {
               wrapper.listener!!.onClose()
            }

            return Unit
         }
         15 -> {
            val ad: LiteActivityAd = target as LiteActivityAd
            // Builds a new AdPack from the ad's nativeWrapper and render on every call. The same
            // two values read twice give two separate AdPack objects.
            return AdPack(ad.nativeWrapper, ad.render)
         }
         // Returns the receiver as is, null included, with no cast.
         16 -> return target
         17 -> {
            LpImageDetailActivityLite.Companion
            val activity: LpImageDetailActivityLite = target as LpImageDetailActivityLite
            // Inflates activity_image_details with no parent. Eleven of its views end up in the
            // binding, and one more is only checked.
            val view = activity.layoutInflater.inflate(R.layout.activity_image_details, null, false)
            val cpLoading = ViewLookup.findChildViewById<CircleProgressView>(R.id.cp_loading, view)
            if (cpLoading != null) {
               val ivAddPrivate = ViewLookup.findChildViewById<ImageView>(R.id.iv_add_private, view)
               if (ivAddPrivate != null) {
                  val ivBack = ViewLookup.findChildViewById<ImageView>(R.id.iv_back, view)
                  if (ivBack != null) {
                     val ivDownload = ViewLookup.findChildViewById<ImageView>(R.id.iv_download, view)
                     if (ivDownload != null) {
                        val ivReport = ViewLookup.findChildViewById<ImageView>(R.id.iv_report, view)
                        if (ivReport != null) {
                           val ivVip = ViewLookup.findChildViewById<ImageView>(R.id.iv_vip, view)
                           if (ivVip != null) {
                              val layoutLoading = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_loading, view)
                              if (layoutLoading != null) {
                                 // layout_right_btn only has to exist; it is not stored in the
                                 // binding.
                                 if (ViewLookup.findChildViewById<LinearLayout>(R.id.layout_right_btn, view) != null) {
                                    val photoView = ViewLookup.findChildViewById<PhotoView>(R.id.photo_view, view)
                                    if (photoView != null) {
                                       val tvAddPrivateHint = ViewLookup.findChildViewById<TextView>(R.id.tv_add_private_hint, view)
                                       if (tvAddPrivateHint != null) {
                                          val tvTitle = ViewLookup.findChildViewById<TextView>(R.id.tv_title, view)
                                          if (tvTitle != null) {
                                             // The root must be a ConstraintLayout. The argument
                                             // order matches the order of the checks, from
                                             // cp_loading through tv_title.
                                             return ImagePreviewBinding(
                                                view as ConstraintLayout, cpLoading, ivAddPrivate, ivBack,
                                                ivDownload, ivReport, ivVip, layoutLoading, photoView, tvAddPrivateHint,
                                                tvTitle
                                             )
                                          }

                                          throw NullPointerException(
                                             "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}"
                                          )
                                       }

                                       throw NullPointerException(
                                          "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_add_private_hint)}"
                                       )
                                    }

                                    throw NullPointerException(
                                       "Missing required view with ID: ${view.resources.getResourceName(R.id.photo_view)}"
                                    )
                                 }

                                 throw NullPointerException(
                                    "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_right_btn)}"
                                 )
                              }

                              throw NullPointerException(
                                 "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_loading)}"
                              )
                           }

                           throw NullPointerException(
                              "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_vip)}"
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_report)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_download)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_back)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_add_private)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.cp_loading)}"
            )
         }
         18 -> {
            LpSplashActivityLite.Companion
            val activity: LpSplashActivityLite = target as LpSplashActivityLite
            // The splash layout needs only load_pb under a ConstraintLayout root.
            val view = activity.layoutInflater.inflate(R.layout.activity_splash, null, false)
            val loadPb = ViewLookup.findChildViewById<ProgressBar>(R.id.load_pb, view)
            if (loadPb != null) {
               return ProgressBinding(
                  view as ConstraintLayout, loadPb
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.load_pb)}"
            )
         }
         19 -> {
            LpBrowserActivityLite.Companion
            val activity: LpBrowserActivityLite = target as LpBrowserActivityLite
            val view = activity.layoutInflater.inflate(R.layout.activity_common_frg, null, false)
            // No child lookups are made. The single root FrameLayout fills both binding slots, so
            // the root and the container are the same view. The null check guards the inflate
            // result and throws with the plain message rootView.
            return if (view == null)
               throw NullPointerException("rootView")
            else
               FrameContainerBinding(
                  view as FrameLayout,
                  view as FrameLayout
               )
         }
         20 -> {
            val wrapper: TimeoutAdWrapper = target as TimeoutAdWrapper
            // Same as branches 5 and 14.
            if (wrapper.listener != null) {
               wrapper.listener!!.onClose()
            }

            return Unit
         }
         21 -> {
            val ref = target as Ref.ObjectRef<Runnable?>
            // Runs the stored Runnable at most once. The reference is cleared afterwards, so a
            // second invoke finds null and does nothing. If run throws, the clearing step is
            // skipped and the Runnable stays stored.
            if (ref.element != null) {
               (ref.element as Runnable).run()
            }

            // Cleared even when nothing was stored, so this branch always leaves the reference
            // null on a normal return.
            ref.element = null
            return Unit
         }
         22 -> {
            CustomRenderActivity.pendingAd
            val activity: CustomRenderActivity = target as CustomRenderActivity
            // Inflates custom_render_act with the activity's inflater. Every view it looks up is
            // kept in the binding.
            val view = activity.layoutInflater.inflate(R.layout.custom_render_act, null, false)
            val adContainer = ViewLookup.findChildViewById<FrameLayout>(R.id.ad_container, view)
            if (adContainer != null) {
               val ivCloseLeft = ViewLookup.findChildViewById<ImageView>(R.id.iv_close_left, view)
               if (ivCloseLeft != null) {
                  val ivCloseRight = ViewLookup.findChildViewById<ImageView>(R.id.iv_close_right, view)
                  if (ivCloseRight != null) {
                     val tvDownCountTime = ViewLookup.findChildViewById<TextView>(R.id.tv_down_count_time, view)
                     if (tvDownCountTime != null) {
                        val vCountDown = ViewLookup.findChildViewById<CardView>(R.id.v_count_down, view)
                        if (vCountDown != null) {
                           // The ad container, both close icons, the countdown text and its card
                           // are all required under a ConstraintLayout root.
                           return CustomRenderActBinding(
                              view as ConstraintLayout, adContainer, ivCloseLeft, ivCloseRight, tvDownCountTime, vCountDown
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.v_count_down)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_down_count_time)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_close_right)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_close_left)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.ad_container)}"
            )
         }
         23 -> {
            val dialog: VideoDialog = target as VideoDialog
            // The pager is read from the dialog's binding value, and the page count from the
            // BroGuideAdapter held in its data value.
            val pager: ViewPager2 = ((dialog.binding as LazyValue2<*>).value as GuidePagerBinding).pager
            val currentItem: Int = pager.currentItem
            // Moves one page forward only when the pager is not already on the last page. With
            // itemCount 3, page 1 moves to 2, while page 2 stays, because 2 is not below 3 minus
            // 1.
            if (currentItem < ((dialog.data as LazyValue2<*>).value as BroGuideAdapter).itemCount - 1) {
               pager.currentItem = currentItem + 1
            }

            return Unit
         }
         24 -> {
            val inflater: LayoutInflater = LayoutInflater.from((target as PopupDialog).context)
            // Inflates view_browser_clean_anim from the PopupDialog's context. Only the lottie
            // view is required.
            val view = inflater.inflate(R.layout.view_browser_clean_anim, null, false)
            val lottieView = ViewLookup.findChildViewById<LottieAnimationView>(R.id.lottie_view, view)
            if (lottieView != null) {
               // The binding holds the FrameLayout root and the animation view. Starting or
               // stopping the animation is left to whoever uses it.
               return LottieOverlayBinding(
                  view as FrameLayout, lottieView
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.lottie_view)}"
            )
         }
         25 -> {
            val context: Context = target as Context
            // Accepts any Context as the receiver. The loading layout needs no children, and its
            // FrameLayout root is the whole binding.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null, false)
            return if (view == null)
               throw NullPointerException("rootView")
            else
               EmptyStateBinding(
                  view as FrameLayout
               )
         }
         26 -> {
            val inflater: LayoutInflater = LayoutInflater.from((target as DownloadMoreDialog).context)
            // Inflates dialog_pri_video_more from the DownloadMoreDialog's context.
            val view = inflater.inflate(R.layout.dialog_pri_video_more, null, false)
            val ivClose = ViewLookup.findChildViewById<ImageView>(R.id.iv_close, view)
            if (ivClose != null) {
               val ivCover = ViewLookup.findChildViewById<ImageView>(R.id.iv_cover, view)
               if (ivCover != null) {
                  val layoutDelete = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_delete, view)
                  if (layoutDelete != null) {
                     val layoutUnlock = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_unlock, view)
                     if (layoutUnlock != null) {
                        val tvTitle = ViewLookup.findChildViewById<TextView>(R.id.tv_title, view)
                        if (tvTitle != null) {
                           // view_line is fetched as a plain View, so any view type with that id
                           // is accepted.
                           val viewLine = ViewLookup.findChildViewById<View>(R.id.view_line, view)
                           if (viewLine != null) {
                              // The root must be a LinearLayout. All six looked-up children are
                              // stored.
                              return ToolbarBinding(
                                 view as LinearLayout, ivClose, ivCover, layoutDelete, layoutUnlock, tvTitle, viewLine
                              )
                           }

                           throw NullPointerException(
                              "Missing required view with ID: ${view.resources.getResourceName(R.id.view_line)}"
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_unlock)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_delete)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_cover)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_close)}"
            )
         }
         27 -> {
            val inflater: LayoutInflater = LayoutInflater.from((target as VideoInfoDialog).context)
            val view = inflater.inflate(R.layout.dialog_sniffer_exception, null, false)
            val ivClose = ViewLookup.findChildViewById<ImageView>(R.id.iv_close, view)
            if (ivClose != null) {
               // iv_icon and tv_content are only checked for presence. The binding keeps just the
               // root and iv_close.
               if (ViewLookup.findChildViewById<ImageView>(R.id.iv_icon, view) != null) {
                  if (ViewLookup.findChildViewById<TextView>(R.id.tv_content, view) != null) {
                     return DialogSnifferExceptionBinding(
                        view as ConstraintLayout, ivClose
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_content)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_icon)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_close)}"
            )
         }
         28 -> {
            LpPrivacyInfoActivityLite.Companion
            val activity: LpPrivacyInfoActivityLite = target as LpPrivacyInfoActivityLite
            val view = activity.layoutInflater.inflate(R.layout.activity_privacy_info, null, false)
            val ivBack = ViewLookup.findChildViewById<ImageView>(R.id.iv_back, view)
            if (ivBack != null) {
               val ivSetting = ViewLookup.findChildViewById<ImageView>(R.id.iv_setting, view)
               if (ivSetting != null) {
                  // Here layout_empty is fetched as a ConstraintLayout, whereas branch 3 fetches
                  // the same id as a LinearLayout in its own layout. Each branch is tied to the
                  // view types in its own XML.
                  val layoutEmpty = ViewLookup.findChildViewById<ConstraintLayout>(R.id.layout_empty, view)
                  if (layoutEmpty != null) {
                     val recyclerView = ViewLookup.findChildViewById<RecyclerView>(R.id.recycler_view, view)
                     if (recyclerView != null) {
                        // tv_hint1 and tv_title must exist but are not stored. The binding keeps
                        // the back and settings icons, the empty layout and the recycler view.
                        if (ViewLookup.findChildViewById<LexendTextView>(R.id.tv_hint1, view) != null) {
                           if (ViewLookup.findChildViewById<TextView>(R.id.tv_title, view) != null) {
                              return PanelRecyclerBinding(
                                 view as ConstraintLayout, ivBack, ivSetting, layoutEmpty, recyclerView
                              )
                           }

                           throw NullPointerException(
                              "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}"
                           )
                        }

                        throw NullPointerException(
                           "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_hint1)}"
                        )
                     }

                     throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_view)}"
                     )
                  }

                  throw NullPointerException(
                     "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_empty)}"
                  )
               }

               throw NullPointerException(
                  "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_setting)}"
               )
            }

            throw NullPointerException(
               "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_back)}"
            )
         }
         else -> {
            // Reached for any index not matched above, including negative ones. It inflates the
            // same single-FrameLayout layout as branch 19 but from an LpDownloadActivityLite, so
            // any other receiver type throws ClassCastException here.
            val activity: LpDownloadActivityLite = target as LpDownloadActivityLite
            val view = activity.layoutInflater.inflate(R.layout.activity_common_frg, null, false)
            return if (view == null)
               throw NullPointerException("rootView")
            else
               FrameContainerBinding(
                  view as FrameLayout,
                  view as FrameLayout
               )
         }
      }
   }
}
