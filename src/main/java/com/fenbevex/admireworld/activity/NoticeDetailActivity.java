/*
 * Shows one announcement handed over by NoticeActivity and reports its id to the server with
 * httpResult.sign_notice. A successful SIGN_NOTICE reply sends the "update_notice" broadcast,
 * which NoticeActivity's receiver turns into a list reload. A failed reply only shows its error as
 * a toast.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.view.MyTextView1;

public class NoticeDetailActivity extends MyBaseActivity{
    @AbIocView(id = R.id.iv_back,click = "mOnClick")              private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)                       private TextView tv_activity_title;

    @AbIocView(id = R.id.tv_title)                                private MyTextView1 tv_title;
    @AbIocView(id = R.id.tv_date)                                 private TextView tv_date;
    @AbIocView(id = R.id.tv_content)                              private MyTextView1 tv_content;
    private HomeDynamicBean notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // The third argument here is null, unlike the text passed on the other screens.
        httpResult = new HttpResult(mContext, mHandler, null);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("公告详情");
        // The key must match the putExtra in NoticeActivity. Without that extra, the screen shows
        // only its heading and sends no request.
        notice = (HomeDynamicBean) getIntent().getSerializableExtra("notice");
        if(notice != null){
            tv_title.setText(notice.getTitle());
            tv_date.setText(notice.getCreate_date());
            tv_content.setText(notice.getContent());
            // This is sent each time the screen opens, including repeat views of the same notice.
            httpResult.sign_notice(notice.getId());
        }
    }

    public void mOnClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:break;
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.SIGN_NOTICE:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    // A null reply is ignored, and no broadcast or toast follows.
                    if(baseEntity != null){
                        if (baseEntity.isSuccess()){
                            // This is a plain broadcast carrying only the action. It is delivered
                            // to NoticeActivity's receiver while that screen is still registered
                            // under this one.
                            sendBroadcast(new Intent("update_notice"));
                        }else {
                            AppUtils.showToast(mContext, baseEntity.getError());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
