package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical panel of a handle (child 0) above a content view (child 1). A tap on the handle opens
 * or closes the content, and the listener hears each change. The panel is open while its content
 * is shown, whoever showed it.
 */
public class Panel extends LinearLayout {
    private View handle;
    private View content;
    private PanelListener panelListener;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = getChildAt(0);
        content = getChildAt(1);
        if (handle != null && content != null) {
            handle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    public void setOnPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    public boolean isOpen() {
        return content != null && content.getVisibility() == View.VISIBLE;
    }

    private void toggle() {
        boolean open = !isOpen();
        content.setVisibility(open ? View.VISIBLE : View.GONE);
        if (panelListener == null)
            return;
        if (open)
            panelListener.onPanelOpened(this);
        else
            panelListener.onPanelClosed(this);
    }

    public interface PanelListener {
        void onPanelClosed(Panel panel);

        void onPanelOpened(Panel panel);
    }
}
