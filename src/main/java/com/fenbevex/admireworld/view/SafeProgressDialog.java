/*
 * Progress dialog that swaps in a custom dialog_loading layout with a message and a fixed square
 * window, and skips dismissal once its parent activity is finishing. The context must be an
 * Activity because each constructor casts it.
 */
package com.fenbevex.admireworld.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.utils.BaseUtil;

public class SafeProgressDialog extends ProgressDialog {
    Activity mParentActivity;
    private String dialogMessage;

    public SafeProgressDialog(Context context) {
        super(context);
        // Any non-Activity context throws ClassCastException here.
        mParentActivity = (Activity) context;
    }
    public SafeProgressDialog(Context context,String msg) {
        super(context);
        mParentActivity = (Activity) context;
        dialogMessage = msg;
    }
    public void setDialogMessage(String msg) {
        dialogMessage = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView tv = (TextView) findViewById(R.id.tv_loading);
        // The message is read only here, and Dialog runs onCreate once on first show, so
        // setDialogMessage after that doesn't change the shown text.
        tv.setText(dialogMessage);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides come from BaseUtil.dip2Px with 150 and the parent activity.
        params.height = BaseUtil.dip2Px(mParentActivity, 150);
        params.width = BaseUtil.dip2Px(mParentActivity, 150);
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // dismiss does nothing when the parent activity is finishing.
        if (mParentActivity != null && !mParentActivity.isFinishing())
            super.dismiss();
    }
}
