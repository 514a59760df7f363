/*
 * Lazily builds values for the LpReportActivityLite report screen, one kind per switchIndex. Index
 * 0 inflates activity_report and binds its children into a LoginFormBinding. Index 1 gathers the
 * six reason rows from the activity's existing binding, so it needs that binding to be available.
 * Indexes 2 to 6 and the default branch read the uid, res_id, level, linkId, source and platform
 * intent extras, each falling back to an empty string. Every invoke builds its result anew.
 */
package app.lite.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.act.LpReportActivityLite;
import com.quadevik.player.app.widget.SoftCheckScrollview;
import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

import app.databinding.LoginFormBinding;
import viewutil.ViewLookup;

public final class ReportViewFactory implements Function0 {
    /**
     * Any value outside 0 to 6, including negatives, falls to the default branch, which reads the
     * platform extra.
     */
    public final int switchIndex;
    /**
     * Activity whose inflater, binding and launching intent the branches read.
     */
    public final LpReportActivityLite activity;

    public ReportViewFactory(int switchIndex, LpReportActivityLite lpReportActivityLite) {
        this.switchIndex = switchIndex;
        this.activity = lpReportActivityLite;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                LoginFormBinding invoke;
                LpReportActivityLite lpReportActivityLite = this.activity;
                int i = LpReportActivityLite.classInit;
                // Inflating with a null parent and attachToRoot false gives a detached tree that
                // the caller must install itself, and no parent is used to resolve the root's
                // layout params.
                View inflate = lpReportActivityLite.getLayoutInflater().inflate(R.layout.activity_report, null, false);
                // i2 always holds the id being looked up, so whichever check fails leaves the
                // missing view's id in place for the error message below the nested ifs.
                int i2 = R.id.btn_commit;
                // Children are looked up in a fixed order, from btn_commit to tv_x, and each must
                // be non-null before the next is tried.
                Button button = (Button) ViewLookup.findChildViewById(R.id.btn_commit, inflate);
                if (button != null) {
                    i2 = R.id.et_content;
                    EditText editText = (EditText) ViewLookup.findChildViewById(R.id.et_content, inflate);
                    if (editText != null) {
                        i2 = R.id.et_email;
                        EditText editText2 = (EditText) ViewLookup.findChildViewById(R.id.et_email, inflate);
                        if (editText2 != null) {
                            i2 = R.id.iv_back;
                            ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_back, inflate);
                            if (imageView != null) {
                                i2 = R.id.layout_other_content;
                                FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_other_content, inflate);
                                if (frameLayout != null) {
                                    i2 = R.id.layout_rb_1;
                                    LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_1, inflate);
                                    if (linearLayout != null) {
                                        i2 = R.id.layout_rb_2;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_2, inflate);
                                        if (linearLayout2 != null) {
                                            i2 = R.id.layout_rb_3;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_3, inflate);
                                            if (linearLayout3 != null) {
                                                i2 = R.id.layout_rb_4;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_4, inflate);
                                                if (linearLayout4 != null) {
                                                    i2 = R.id.layout_rb_5;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_5, inflate);
                                                    if (linearLayout5 != null) {
                                                        i2 = R.id.layout_rb_6;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_rb_6, inflate);
                                                        if (linearLayout6 != null) {
                                                            i2 = R.id.scroll_view;
                                                            // scroll_view must be a SoftCheckScrollview; any
                                                            // other type throws ClassCastException here instead
                                                            // of reaching the missing-view path.
                                                            SoftCheckScrollview softCheckScrollview = (SoftCheckScrollview) ViewLookup.findChildViewById(R.id.scroll_view, inflate);
                                                            if (softCheckScrollview != null) {
                                                                i2 = R.id.tv_count;
                                                                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.tv_count, inflate);
                                                                if (textView != null) {
                                                                    i2 = R.id.tv_reason;
                                                                    // tv_reason and tv_x are only checked for presence
                                                                    // and are not kept, so 15 children are verified but
                                                                    // the binding takes 14 arguments, the root included.
                                                                    if (((TextView) ViewLookup.findChildViewById(R.id.tv_reason, inflate)) != null) {
                                                                        i2 = R.id.tv_x;
                                                                        if (((TextView) ViewLookup.findChildViewById(R.id.tv_x, inflate)) != null) {
                                                                            // The root is cast to ConstraintLayout, so
                                                                            // activity_report needs one at its top; the
                                                                            // arguments follow the lookup order of the kept
                                                                            // views.
                                                                            invoke = new LoginFormBinding((ConstraintLayout) inflate, button, editText, editText2, imageView, frameLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, softCheckScrollview, textView);
                                                                            return invoke;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returns null; for example, a missing et_email leaves
                // i2 at R.id.et_email, and the message ends with that resource's full name.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                LpReportActivityLite lpReportActivityLite2 = this.activity;
                int i3 = LpReportActivityLite.classInit;
                // Rows come in order layoutRb1 to layoutRb6, so array index k holds row k+1;
                // getBinding is called once for each of the six rows.
                LinearLayout[] layouts = new LinearLayout[]{lpReportActivityLite2.getBinding().layoutRb1, this.activity.getBinding().layoutRb2, this.activity.getBinding().layoutRb3, this.activity.getBinding().layoutRb4, this.activity.getBinding().layoutRb5, this.activity.getBinding().layoutRb6};
                return layouts;
            case 2:
                String stringExtra;
                LpReportActivityLite lpReportActivityLite3 = this.activity;
                int i4 = LpReportActivityLite.classInit;
                String uid = lpReportActivityLite3.getIntent().getStringExtra("uid");
                // A missing uid extra becomes an empty string, so this branch never returns null;
                // the branches for the other extras follow the same pattern.
                if (uid == null) {
                    stringExtra = "";
                } else {
                    stringExtra = uid;
                }
                return stringExtra;
            case 3:
                String stringExtra2;
                LpReportActivityLite lpReportActivityLite4 = this.activity;
                int i5 = LpReportActivityLite.classInit;
                // Bundle keys are case-sensitive, so only an extra named exactly res_id is read.
                String resId = lpReportActivityLite4.getIntent().getStringExtra("res_id");
                if (resId == null) {
                    stringExtra2 = "";
                } else {
                    stringExtra2 = resId;
                }
                return stringExtra2;
            case 4:
                String stringExtra3;
                LpReportActivityLite lpReportActivityLite5 = this.activity;
                int i6 = LpReportActivityLite.classInit;
                // level is read as a String; if the sender stored an int, getStringExtra yields
                // null and this branch returns an empty string.
                String level = lpReportActivityLite5.getIntent().getStringExtra("level");
                if (level == null) {
                    stringExtra3 = "";
                } else {
                    stringExtra3 = level;
                }
                return stringExtra3;
            case 5:
                String stringExtra4;
                LpReportActivityLite lpReportActivityLite6 = this.activity;
                int i7 = LpReportActivityLite.classInit;
                // The key is the camel-case linkId, unlike the snake-case res_id, and senders must
                // match that spelling.
                String linkId = lpReportActivityLite6.getIntent().getStringExtra("linkId");
                if (linkId == null) {
                    stringExtra4 = "";
                } else {
                    stringExtra4 = linkId;
                }
                return stringExtra4;
            case 6:
                String stringExtra5;
                LpReportActivityLite lpReportActivityLite7 = this.activity;
                int i8 = LpReportActivityLite.classInit;
                String source = lpReportActivityLite7.getIntent().getStringExtra("source");
                if (source == null) {
                    stringExtra5 = "";
                } else {
                    stringExtra5 = source;
                }
                return stringExtra5;
            // Catches every index outside 0 to 6, for example 7 or -1, and returns the platform
            // extra or an empty string.
            default:
                String stringExtra6;
                LpReportActivityLite lpReportActivityLite8 = this.activity;
                int i9 = LpReportActivityLite.classInit;
                String platform = lpReportActivityLite8.getIntent().getStringExtra("platform");
                if (platform == null) {
                    stringExtra6 = "";
                } else {
                    stringExtra6 = platform;
                }
                return stringExtra6;
        }
    }
}
