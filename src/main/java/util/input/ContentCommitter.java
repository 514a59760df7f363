/*
 * Groups three callbacks that share one untyped target field, each casting it to the type that
 * callback needs. then() handles the result of enqueuing a crash report: it logs, deletes the
 * report file on success, and returns whether the task succeeded. updateFrameReleaseTime() derives
 * frame timing for a FrameReleaseHelper from the display refresh rate. commitInputContent() turns
 * content committed by an input method into a ClipData payload and sends it to a
 * ReportResultBuilder. The constructor argument must match the callback that is used, or the cast
 * fails.
 */
package util.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

import logging.CrashLogger;

import contentinfo.Source;

import receiver.ReportResultBuilder;

import contentapi.MainThreadTask;

import viewcontent.ContentBuilder;
import viewcontent.ContentBuilderImpl;
import viewcontent.ContentSender;

import video.FrameReleaseHelper;

import crashreport.ReportResult;

import crashlog.FirebaseLogger;

public final class ContentCommitter implements Continuation {

    /**
     * Its runtime type must suit the callback in use: FrameReleaseHelper for frame timing,
     * ReportResultBuilder for content commits; then() does not depend on its type.
     */
    public final Object target;

    public ContentCommitter(Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        boolean successful;
        // The result is discarded; the call only forces a NullPointerException if target is null.
        this.target.getClass();
        if (task.isSuccessful()) {
            // The task result must be a ReportResult whenever the task succeeds.
            ReportResult reportResult = (ReportResult) task.getResult();
            FirebaseLogger firebaseLogger = FirebaseLogger.INSTANCE;
            firebaseLogger.info("Crashlytics report successfully enqueued to DataTransport: " + reportResult.reportId);
            File file = reportResult.file;
            // A failed delete is only logged as a warning and does not change the returned success
            // value.
            if (file.delete()) {
                firebaseLogger.info("Deleted report file: " + file.getPath());
            } else {
                firebaseLogger.warn(null, "Crashlytics could not delete report file: " + file.getPath());
            }
            successful = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            successful = false;
        }
        // The boxed Boolean reflects only whether the enqueue task succeeded.
        return Boolean.valueOf(successful);
    }

    /**
     * Sets both timing fields on the helper together, so they always change in the same call.
     */
    public void updateFrameReleaseTime(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        frameReleaseHelper.getClass();
        if (display != null) {
            // Converts Hz to nanoseconds per frame; at 60 Hz, 1e9 / 60 gives 16666666 ns, and the
            // release time becomes 16666666 * 80 / 100 = 13333332 ns, which is 80 percent of one
            // frame.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            frameReleaseHelper.frameDurationNs = refreshRate;
            frameReleaseHelper.releaseTimeNs = (refreshRate * 80) / 100;
        } else {
            CrashLogger.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Refresh rate unknown: mark both durations as unset
            frameReleaseHelper.frameDurationNs = -9223372036854775807L;
            frameReleaseHelper.releaseTimeNs = -9223372036854775807L;
        }
    }

    /**
     * Returns true when the content is handed on, and false when permission could not be obtained
     * or the send returns a non-null result.
     */
    public boolean commitInputContent(Source source, int flags, Bundle opts) {
        // Flag 1 asks for read permission on the content URI before it is handed on
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfo2) source.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The raw platform object travels in the extras under the androidx key, so a receiver
            // can get back the original content info.
            Parcelable parcelable = (Parcelable) ((ContentInfo2) source.info).unwrap();
            // A new Bundle is made in either case, so the caller's opts are never changed by the
            // put below.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // Only the content URI becomes a clip item; the link URI is attached separately below.
        ClipData newUri = new ClipData(((ContentInfo2) source.info).getDescription(), new ClipData.Item(((ContentInfo2) source.info).getContentUri()));
        ContentBuilder contentBuilder;
        // API 31 and up build the payload through MainThreadTask, while older versions fill
        // ContentBuilderImpl fields directly; both use flags value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            contentBuilder = new MainThreadTask(newUri, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            contentBuilder = builderImpl;
            builderImpl.clipData = newUri;
            builderImpl.flags = 2;
        }
        contentBuilder.setLinkUri(((ContentInfo2) source.info).getLinkUri());
        contentBuilder.setExtras(opts);
        // A null result from send is counted as success.
        return ContentSender.send((ReportResultBuilder) this.target, contentBuilder.build()) == null;
    }
}
