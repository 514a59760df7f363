package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.SoftCheckScrollview;

/**
 * Holds the login form views, including two EditText inputs and a submit Button, inside a
 * SoftCheckScrollview.
 */
public final class LoginFormBinding {
    public final ConstraintLayout rootView;

    public final Button submitButton;

    public final EditText accountInput;

    /**
     * Only the view reference is held here; the typed text is read from this EditText when needed.
     */
    public final EditText passwordInput;

    public final ImageView icon;

    public final FrameLayout container;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout sixthRow;

    public final SoftCheckScrollview scrollView;

    public final TextView hintText;

    /**
     * Six LinearLayout arguments follow one another, so their order alone maps each to firstRow
     * through sixthRow. A misordered call still compiles.
     */
    public LoginFormBinding(ConstraintLayout rootView, Button submitButton,
            EditText accountInput, EditText passwordInput,
            ImageView icon, FrameLayout container,
            LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, LinearLayout fourthRow,
            LinearLayout fifthRow, LinearLayout sixthRow,
            SoftCheckScrollview scrollView, TextView hintText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.icon = icon;
        this.container = container;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.scrollView = scrollView;
        this.hintText = hintText;
    }
}
