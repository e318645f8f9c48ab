/*
 * Menu screen for the payment password with three rows, each of which opens SetPayPasswordActivity
 * and tells it which flow to run through the integer extra "type". Set sends 1, change sends 2 and
 * forget sends 3. No request is made here, so httpResult is never created on this screen.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;

public class PayPassswordActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_back,click = "mOnClick")         private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)                  private TextView  tv_activity_title;

    @AbIocView(id = R.id.rl_set,click = "mOnClick")          private RelativeLayout rl_set;
    @AbIocView(id = R.id.rl_change,click = "mOnClick")       private RelativeLayout rl_change;
    @AbIocView(id = R.id.rl_forget,click = "mOnClick")       private RelativeLayout rl_forget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypassword);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("支付密码");
    }

    public void mOnClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // The three cases differ only in the type value. A new row needs a value that
            // SetPayPasswordActivity handles.
            case R.id.rl_set:
                startActivity(new Intent(this,SetPayPasswordActivity.class).putExtra("type",1));
                break;
            case R.id.rl_change:
                startActivity(new Intent(this,SetPayPasswordActivity.class).putExtra("type",2));
                break;
            case R.id.rl_forget:
                startActivity(new Intent(this,SetPayPasswordActivity.class).putExtra("type",3));
                break;
            // Any other view id does nothing.
            default:break;
        }
    }

}
