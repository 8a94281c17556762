package com.selvarix.mtx.dial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
    private Context context;
    private int resId;

    /**
     * A dialog in [theme] with no layout of its own; the caller sets its content.
     */
    public CustomDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    public CustomDialog(Context context, int theme, int resId) {
        super(context, theme);
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no layout was given, so the content is left to the caller.
        if (resId != 0) {
            setContentView(resId);
        }
    }
}
