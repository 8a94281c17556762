package com.selvarix.mtx.dial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
    private Context context;
    private int resId;

    /**
     * The theme argument is dropped and 0 is passed for both theme and layout id, so onCreate
     * calls setContentView(0).
     */
    public CustomDialog(Context context, int theme) {
        this(context, 0, 0);
    }

    public CustomDialog(Context context, int theme, int resId) {
        super(context, theme);
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resId must be a valid layout id; 0 is not one and is rejected by the resource lookup.
        setContentView(resId);
    }
}
