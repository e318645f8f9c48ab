/*
 * Lists announcements page by page in a pull-to-refresh list and opens a detail screen for the
 * tapped one. update clears the adapter and requests pageNumber through httpResult.home_dynamic,
 * while loadMore requests without clearing. Both replies reach mHandler as HOME_DYNAMIC. A
 * receiver registered in onCreate and removed in onDestroy calls update on the "update_notice"
 * action. NoticeDetailActivity sends that action after a successful sign_notice, so the list
 * reloads while this screen is still alive beneath it.
 */
package com.fenbevex.admireworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.NoticeAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.bean.PageBean;
import com.fenbevex.admireworld.entity.HomeDynamicsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

public class NoticeActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_back,click = "mOnClick")              private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)                       private TextView tv_activity_title;
    @AbIocView(id = R.id.my_notice_list)                          private AbPullListView my_notice_list;
    @AbIocView(id = R.id.view_null)                               private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)                               private TextView null_text;

    private NoticeAdapter nAdapter;

    /**
     * Kept so that onDestroy unregisters the same instance that was registered.
     */
    private MyReceiver mMyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        registerMyReceiver();

        // init ends by calling update, which uses httpResult, so the helper must be created first.
        httpResult = new HttpResult(mContext, mHandler, "加载中...");
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("公告信息");
        nAdapter = new NoticeAdapter(mContext);
        my_notice_list.setAdapter(nAdapter);
        // update and loadMore below override base-class hooks, and the pageNumber and isLoad
        // values they use come from that base class.
        initPullListView(my_notice_list);

        my_notice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the list rather than from nAdapter, so the position is
                // resolved against whatever adapter the list actually holds.
                HomeDynamicBean hdBean = (HomeDynamicBean) my_notice_list.getItemAtPosition(position);
                startActivity(new Intent(mContext,NoticeDetailActivity.class).putExtra("notice",hdBean));
            }
        });
        update();
    }

    @Override
    protected void update() {
        super.update();
        if(nAdapter != null)
            nAdapter.clear();
        httpResult.home_dynamic(pageNumber);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // There is no clear here, so current rows stay; the page requested is whatever pageNumber
        // super.loadMore leaves.
        httpResult.home_dynamic(pageNumber);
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
                case HttpConstant.HOME_DYNAMIC:
                    HomeDynamicsEntity hdEntity = (HomeDynamicsEntity) msg.obj;
                    if(hdEntity != null){
						if(hdEntity.isSuccess()){
						    // isLoad decides which gesture to stop. The failure branch below stops
						    // both, since either could be running.
						    if(isLoad){
                                my_notice_list.stopLoadMore();
                            }else {
                                my_notice_list.stopRefresh();
                            }
							PageBean page = hdEntity.getPage();
							List<HomeDynamicBean> homeDynamics = hdEntity.getHomeDynamics();
							// A null or empty page adds nothing, but the empty-state check below
							// still runs.
							if(homeDynamics != null && homeDynamics.size() > 0){
							    nAdapter.setLocalList(homeDynamics,true);
							}
							// When the reply marks the last page, pulling to load more is switched
							// off.
							if(page != null && page.getLastPage())
							    my_notice_list.setPullLoadEnable(false);
                            // Receives the list, the empty-state layout and the row count after
                            // this reply.
                            AppUtils.showNoDataUpdate(my_notice_list,view_null,nAdapter.getCount());
						}else {
							my_notice_list.stopLoadMore();
							my_notice_list.stopRefresh();
							AppUtils.showToast(mContext, hdEntity.getError());
						}
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, and a matching one reloads the list from scratch
            // through update.
            if("update_notice".equals(intent.getAction()))
                update();
        }
    }

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("update_notice");
        // From API 33, a receiver registered at runtime takes an export flag.
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, while this app's own
        // update_notice still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMyReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an instance destroyed before registerMyReceiver ran.
        if (mMyReceiver != null)
            unregisterReceiver(mMyReceiver);
        super.onDestroy();
    }
}
