/*
 * Holds the views of a form: two EditTexts for content and email, a commit Button, a back icon and
 * a TextView tvCount. It also holds six LinearLayout rows, layoutRb1 to layoutRb6, a FrameLayout
 * layoutOtherContent and a SoftCheckScrollview. The constructor sets every reference once, in its
 * declared order.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.SoftCheckScrollview;

public final class LoginFormBinding {
    public final ConstraintLayout root;

    public final Button btnCommit;

    /**
     * etContent and etEmail share a type and sit next to each other in the constructor, so, as
     * with the six rows, only argument order keeps them apart.
     */
    public final EditText etContent;

    public final EditText etEmail;

    public final ImageView ivBack;

    public final FrameLayout layoutOtherContent;

    public final LinearLayout layoutRb1;

    public final LinearLayout layoutRb2;

    public final LinearLayout layoutRb3;

    public final LinearLayout layoutRb4;

    public final LinearLayout layoutRb5;

    public final LinearLayout layoutRb6;

    public final SoftCheckScrollview scrollView;

    public final TextView tvCount;

    /**
     * Six LinearLayout arguments follow one another, so their order alone maps each to layoutRb1
     * through layoutRb6. A misordered call still compiles.
     */
    public LoginFormBinding(ConstraintLayout root, Button btnCommit,
            EditText etContent, EditText etEmail,
            ImageView ivBack, FrameLayout layoutOtherContent,
            LinearLayout layoutRb1, LinearLayout layoutRb2,
            LinearLayout layoutRb3, LinearLayout layoutRb4,
            LinearLayout layoutRb5, LinearLayout layoutRb6,
            SoftCheckScrollview scrollView, TextView tvCount) {
        this.root = root;
        this.btnCommit = btnCommit;
        this.etContent = etContent;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.layoutOtherContent = layoutOtherContent;
        this.layoutRb1 = layoutRb1;
        this.layoutRb2 = layoutRb2;
        this.layoutRb3 = layoutRb3;
        this.layoutRb4 = layoutRb4;
        this.layoutRb5 = layoutRb5;
        this.layoutRb6 = layoutRb6;
        this.scrollView = scrollView;
        this.tvCount = tvCount;
    }
}
