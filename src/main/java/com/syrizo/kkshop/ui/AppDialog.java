/*
 * Builds the app's popup dialogs. AppDialog has four content constructors: two text-input variants
 * that report through InputListener and two confirm variants that report through ActionListener.
 * Each chains to the (Context, int) constructor, sets a layout, fills the title and button texts,
 * and wires click classes that read the listener fields back from the dialog. The static show
 * methods instead build a plain Dialog for version updates, rating and ads, wire it to standalone
 * click classes, size its window to a fraction of the screen, and show it before returning it. The
 * four content constructors and all four show methods cast the context to Activity, so callers
 * must pass an Activity.
 */
package com.syrizo.kkshop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Calendar;

public class AppDialog extends Dialog {
    /**
     * Read by the Input*Click listeners; set by the two input constructors and left null by the
     * others.
     */
    InputListener inputListener;
    /**
     * Read by the Comment*Click listeners, which check it for null before calling it.
     */
    ActionListener actionListener;

    /**
     * Input dialog with a balance line; a non-empty remainAmount must parse as a double, or
     * parseDouble throws NumberFormatException.
     */
    public AppDialog(int type, final Context context, String title, String hint, String remainAmount, InputListener listener, String cancelText, String okText) {
        this(context, R.style.CustomProgressDialog_DimEnabled);
        this.inputListener = listener;
        // Throws ClassCastException unless context is an Activity.
        this.setOwnerActivity((Activity) context);
        this.setContentView(R.layout.comment_input_dialog_layout2);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);
        // An empty or null title keeps the layout's own text; okText and cancelText below follow
        // the same rule.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv)).setText(title);
        }
        final TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        final EditText editText = (EditText) findViewById(R.id.common_input_dialog_edittext);
        editText.setHint(hint);
        // This focus is what lets SoftInputShower open the keyboard for the field once the dialog
        // shows.
        editText.requestFocus();

        TextView remainText = (TextView) findViewById(R.id.remain_text);
        if (!TextUtils.isEmpty(remainAmount)) {
            // Example: remainAmount "12.5" becomes 12.5, goes through AppUtils2.formatDouble, and
            // the result fills the pay_remain_text format string.
            remainText.setText(String.format(context.getResources().getString(R.string.pay_remain_text), AppUtils2.formatDouble(Double.parseDouble(remainAmount))));
        }
        // Submitting keeps the dialog open; only the cancel button dismisses it.
        tv_ok.setOnClickListener(new Input2OkClick(this, editText));
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }

        final TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancle.setText(cancelText);
        }
        tv_cancle.setOnClickListener(new Input2CancelClick(this, editText));
        // Unlike the plain input variant, this one asks for the soft keyboard when the dialog
        // appears.
        this.setOnShowListener(new SoftInputShower(this, context, editText));
    }

    /**
     * Same input dialog on a layout without the balance line, and without focusing the field or
     * opening the keyboard.
     */
    public AppDialog(int type, final Context context, String title, String hint, InputListener listener, String cancelText, String okText) {
        this(context, R.style.CustomProgressDialog_DimEnabled);
        this.inputListener = listener;
        this.setOwnerActivity((Activity) context);
        this.setContentView(R.layout.comment_input_dialog_layout);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv)).setText(title);
        }
        final TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        final EditText editText = (EditText) findViewById(R.id.common_input_dialog_edittext);
        editText.setHint(hint);
        tv_ok.setOnClickListener(new InputOkClick(this, editText));
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }

        final TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancle.setText(cancelText);
        }
        tv_cancle.setOnClickListener(new InputCancelClick(this, editText));
    }

    /**
     * Confirm dialog in which an empty okText or cancelText hides that button, and both empty hide
     * the whole button row.
     */
    public AppDialog(Context context, String title, ActionListener listener, String cancelText, String okText, int commentType) {
        this(context, R.style.CustomProgressDialog_DimEnabled);
        this.actionListener = listener;
        this.setOwnerActivity((Activity) context);
        this.setContentView(R.layout.comment_dialog_layout);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv)).setText(title);
        }
        final LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.button_linearlayout);
        final TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        // Ok only notifies the listener and leaves the dialog showing; the caller dismisses it if
        // needed.
        tv_ok.setOnClickListener(new CommentOkSimpleClick(this));
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        } else {
            tv_ok.setVisibility(View.GONE);
        }

        final TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancle.setText(cancelText);
        } else {
            tv_cancle.setVisibility(View.GONE);
        }
        // Example: okText "OK" with a null cancelText shows one button; both empty leave a dialog
        // with only its title.
        if (TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(okText)) {
            buttonLayout.setVisibility(View.GONE);
        }
        tv_cancle.setOnClickListener(new CommentCancelSimpleClick(this));
    }

    /**
     * Confirm dialog that always shows both buttons and falls back to the layout's texts when a
     * label is empty; ok leaves the dialog open, cancel dismisses it.
     */
    public AppDialog(Context context, String title, ActionListener listener, String cancelText, String okText) {
        this(context, R.style.CustomProgressDialog_DimEnabled);
        this.actionListener = listener;
        this.setOwnerActivity((Activity) context);
        this.setContentView(R.layout.comment_dialog_layout);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv)).setText(title);
        }
        final TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new CommentOkClick(this));
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }

        final TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancle.setText(cancelText);
        }
        tv_cancle.setOnClickListener(new CommentCancelClick(this));
    }

    private Context context = null;
    private AppDialog dialog = null;

    /**
     * Every other constructor chains to this one; used alone, it sets only the theme, with no
     * content or listener.
     */
    public AppDialog(Context context, int theme) {
        super(context, theme);

    }

    public static TextView versionValue;
    public static TextView versionSizeValue;
    public static TextView updateContentView;

    /**
     * 版本更新
     */
    public static Dialog showVersionDialog(final int type, Context context, String version, String versionSize, String updateContent, final ConfirmListener listener) {
        // Version-update dialog: type 1 makes it mandatory, with no cancel button and no dismissal
        // by back or outside touch; any other type allows all three.
        final Dialog dialogDown = new Dialog(context, R.style.DialogStyle);
        // The type branch below sets cancelability again for every type, so this value never
        // survives.
        dialogDown.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog2, null);

        versionValue = (TextView) v.findViewById(R.id.dialog_new_version_value);
        versionSizeValue = (TextView) v.findViewById(R.id.dialog_new_version_size_value);
        updateContentView = (TextView) v.findViewById(R.id.dialog_update_content);
        // A null version keeps the layout text, a null size hides its row, and a null content
        // keeps the layout text.
        if (version != null) {
            versionValue.setText(version);
        }
        if (versionSize != null) {
            versionSizeValue.setText(versionSize);
        } else {
            versionSizeValue.setVisibility(View.GONE);
        }
        if (updateContent != null) {
            updateContentView.setText(updateContent);
        }

        dialogDown.setContentView(v);
        Button confirmButton = (Button) v
                .findViewById(R.id.dialog_confirm_button);
        Button cancleButton = (Button) v
                .findViewById(R.id.dialog_cancel_button);

        if (type == 1) {
            cancleButton.setVisibility(View.GONE);
            dialogDown.setCanceledOnTouchOutside(false);
            dialogDown.setCancelable(false);
        } else {
            cancleButton.setVisibility(View.VISIBLE);
            dialogDown.setCanceledOnTouchOutside(true);
            dialogDown.setCancelable(true);
        }

        // Confirm dismisses first and calls listener.onConfirm 200 ms later, so callers must pass
        // a non-null listener.
        confirmButton.setOnClickListener(new ConfirmDelayClick(dialogDown, listener));

        cancleButton.setOnClickListener(new UpdateCancelClick(dialogDown));

        Window dialogWindow = dialogDown.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the screen height is the base,
        // otherwise the width.
        if (context.getResources().getConfiguration().orientation == 2) {
            // The integer division runs first: a height of 1085 px gives 1085 / 10 = 108, and 108
            // * 8 = 864 px.
            lp.width = getScreenHeight(context) / 10 * 8;
        } else {
            lp.width = getScreenWidth(context) / 10 * 8;
        }
        dialogWindow.setAttributes(lp);
        dialogDown.show();

        return dialogDown;
    }

    /**
     * Returns the default display's width in pixels; throws ClassCastException unless context is
     * an Activity.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        /**
         * getWindowManager() 获得窗口管理器 getDefaultDisplay() 显示窗口默认值
         * getMetrics(metrics) 得到显示信息 将信息给矩阵metrics
         */
        return metrics.widthPixels;// 返回 宽度 像素点
    }

    /**
     * Newer update dialog with a close icon; type 1 hides the icon and blocks back and
     * outside-touch dismissal, and other types allow them.
     */
    public static Dialog showUpdateDialog(final int type, Context context, String version, String versionSize, String content, final ConfirmListener listener) {
        final Dialog dialogDown = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog3, null);
        Button confirmButton = (Button) v.findViewById(R.id.update_button);
        ImageView quit = (ImageView) v.findViewById(R.id.update_quit);
        TextView updateContent = (TextView) v.findViewById(R.id.update_content);
        TextView updateTitle = (TextView) v.findViewById(R.id.update_title);

        if (type == 1) {
            quit.setVisibility(View.GONE);
            dialogDown.setCanceledOnTouchOutside(false);
            dialogDown.setCancelable(false);
        } else {
            quit.setVisibility(View.VISIBLE);
            dialogDown.setCanceledOnTouchOutside(true);
            dialogDown.setCancelable(true);
        }

        if (!TextUtils.isEmpty(version)) {
            // A non-empty version is appended to a fixed label; otherwise the layout's title
            // stays.
            updateTitle.setText("发现新版本" + version);
        }
        if (!TextUtils.isEmpty(content)) {
            updateContent.setText(content);
        }

        quit.setOnClickListener(new UpdateQuitClick(dialogDown));

        // Uses the same dismiss-then-delayed-onConfirm flow as the version dialog, so the listener
        // must be non-null.
        confirmButton.setOnClickListener(new UpdateConfirmClick(dialogDown, listener));

        dialogDown.setContentView(v);
        Window dialogWindow = dialogDown.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == 2) {
            // Nine tenths of the base: a 1080 px width gives 108 * 9 = 972 px.
            lp.width = getScreenHeight(context) / 10 * 9;
        } else {
            lp.width = getScreenWidth(context) / 10 * 9;
        }
        dialogWindow.setAttributes(lp);
        dialogDown.show();

        return dialogDown;
    }

    /**
     * Height counterpart of getScreenWidth, with the same Activity requirement.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        /**
         * getWindowManager() 获得窗口管理器 getDefaultDisplay() 显示窗口默认值
         * getMetrics(metrics) 得到显示信息 将信息给矩阵metrics
         */
        return metrics.heightPixels;// 返回 高度 像素点
    }

    /**
     * Rating prompt: the close icon and the feedback button both call onCancel, and the rate
     * button calls onOk; each then dismisses the dialog, and a null listener is skipped.
     */
    public static Dialog showEvaluateDialog(Context context, final ActionListener listener) {
        final Dialog dialogDown = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.evaluate_dialog, null);
        Button feedbackButton = (Button) v.findViewById(R.id.home_fedback);
        Button evaluateButton = (Button) v.findViewById(R.id.home_evaluate);
        ImageView quit = (ImageView) v.findViewById(R.id.home_quit);

        quit.setOnClickListener(new EvaluateQuitClick(listener, dialogDown));

        feedbackButton.setOnClickListener(new EvaluateFeedbackClick(listener, dialogDown));

        evaluateButton.setOnClickListener(new EvaluateRateClick(listener, dialogDown));

        dialogDown.setContentView(v);
        Window dialogWindow = dialogDown.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == 2) {
            lp.width = getScreenHeight(context) / 10 * 9;
        } else {
            lp.width = getScreenWidth(context) / 10 * 9;
        }
        dialogWindow.setAttributes(lp);
        dialogDown.show();

        return dialogDown;
    }

    /**
     * Ad popup: shows itemImg through AppUtils2 with the given options; tapping the image calls
     * onOk, the close icon calls onCancel, and both dismiss the dialog.
     */
    public static Dialog showAdsDialog(final Context context, String itemImg, DisplayImageOptions options, int itemImgWidth, int itemImgHeight, final ActionListener listener) {
        final Dialog dialogDown = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.ads_dialog, null);
        ImageView quit = (ImageView) v.findViewById(R.id.home_quit);
        ImageView adsImage = (ImageView) v.findViewById(R.id.ads_img);

        AppUtils2.displayImageWithOptions(itemImg, adsImage, options);

        quit.setOnClickListener(new AdsQuitClick(listener, dialogDown));

        adsImage.setOnClickListener(new AdsImageClick(listener, dialogDown));

        dialogDown.setContentView(v);
        Window dialogWindow = dialogDown.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width always comes from the screen width here, with no landscape branch.
        lp.width = getScreenWidth(context) / 10 * 9;
        // Height keeps the image's aspect ratio in double arithmetic: width 972 with a 600 x 800
        // image gives 972 / 600 * 800 = 1296. A zero itemImgWidth with a positive height does not
        // throw; the quotient is infinite and the cast yields Integer.MAX_VALUE.
        lp.height = (int) (1.0 * lp.width / itemImgWidth * itemImgHeight);

        dialogWindow.setAttributes(lp);
        dialogDown.show();

        return dialogDown;
    }

    /**
     * Callback for the confirm constructors and for the evaluate and ads dialogs; which button
     * maps to onOk or onCancel depends on the dialog.
     */
    public interface ActionListener {
        void onOk();

        void onCancel();
    }

    /**
     * Called by the update dialogs' confirm buttons 200 ms after the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Callback for the input constructors: onSubmit receives the trimmed text, and onCancel fires
     * before the dialog closes.
     */
    public interface InputListener {
        void onSubmit(String content);

        void onCancel();
    }

    Calendar calendar = Calendar.getInstance();
    int countB = 0;
    int countC = 0;
    int countD = 0;

}
