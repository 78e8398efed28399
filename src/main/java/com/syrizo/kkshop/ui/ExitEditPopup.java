/*
 * Builds its three buttons in code: createButton tags each TextView with an action constant and
 * sends its click to this popup's onClick, which dismisses the popup first and then calls the
 * matching listener method. The popup spans the full width and is as tall as its buttons.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shown when the user leaves an unfinished article: save it as a draft, discard it, or cancel and
 * keep editing. Each choice closes the popup and is passed to the listener.
 */
public class ExitEditPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Action codes stored as each button's tag; onClick reads them back to choose the listener
     * call.
     */
    private static final int SAVE = 1;
    private static final int DISCARD = 2;
    private static final int CLOSE = 3;
    private final PopupActionListener listener;

    public ExitEditPopup(Context context, PopupActionListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(createButton(context, "保存草稿", SAVE));
        layout.addView(createButton(context, "不保存", DISCARD));
        layout.addView(createButton(context, "取消", CLOSE));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createButton(Context context, String text, int action) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#333333"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels with the screen density: at density 3 the padding is 42 px on
        // every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        // The int is boxed to an Integer here, and onClick casts it back.
        button.setTag(action);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup is already closed when the listener acts.
        dismiss();
        switch ((Integer) v.getTag()) {
            case SAVE:
                // Saving the draft is reported through onPublishClick.
                listener.onPublishClick();
                break;
            case DISCARD:
                listener.onDiscardClick();
                break;
            // CLOSE has no case of its own, so it lands here, as would any other tag value.
            default:
                listener.onCloseClick();
                break;
        }
    }

    /**
     * Receives the user's choice; exactly one of these methods runs for each button click.
     */
    public interface PopupActionListener {
        void onPublishClick();

        void onDiscardClick();

        void onCloseClick();
    }
}
