/*
 * Lists the user's bound bank cards, lets them delete a card by swiping, and, depending on the
 * "flag" extra, lets them pick one. The list loads through httpResult, and results arrive at
 * mHandler under GETBOUNDCARD or DELBOUNDCARD. Picking a card broadcasts "choosebankcard", closes
 * BoundCardActivity and finishes this screen. A successful delete broadcasts the expected card
 * count and "delbankcard", then reloads. After that, every later list result also broadcasts its
 * size through isSend. The static mActivity lets other screens close this one with
 * closeActivity().
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MyBankCardAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.MyBankBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.MyBankEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MySwipeList;

import java.util.List;

/**
 * 我的银行卡
 * 
 */
public class MyBankCardActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.lv_reflect)
    private MySwipeList lv_reflect;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.iv_head_right, click = "mOnClick")
    private ImageView iv_head_right;

    private static Activity mActivity = null;
    private MyBankCardAdapter mAdapter;
    /**
     * Read from the "flag" extra. 1 hides the add-card icon, 2 makes rows non-selectable, and any
     * other value, including the default 0, allows both.
     */
    private int flag = 0;
    /**
     * Holds the count of the latest successful response only. On a later page it is that page's
     * count, not the total shown.
     */
    private int size = 0;
    /**
     * Becomes true after the first successful delete and is not reset in this class. From then on,
     * each successful list result broadcasts "delbankcard_refult" with size.
     */
    private boolean isSend = false; // 是否发送删除了银行卡属性

    /**
     * 
     * onCreate:(初始化控件)
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybank_card);
        httpResult = new HttpResult(mContext, mHandler, "加载中...");
        mActivity = this;
        init();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 
     * init:(初始化变量)
     * 
     */
    @SuppressWarnings("deprecation")
    protected void init() {
        tv_activity_title.setText("我的银行卡");
        iv_head_right.setVisibility(View.VISIBLE);
        iv_head_right.setImageResource(R.drawable.addbank);
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            iv_head_right.setVisibility(View.GONE);
        } else {
            iv_head_right.setVisibility(View.VISIBLE);
        }

        mAdapter = new MyBankCardAdapter(this, lv_reflect.getRightViewWidth());
        initPullListView(lv_reflect);
        update();
        lv_reflect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flag 2 means the list is view-only, so taps are ignored.
                if (flag != 2) {
                    // The item is looked up through the list, not the adapter. A null result is
                    // ignored, so nothing is sent or closed.
                    MyBankBean appBean = (MyBankBean) lv_reflect.getItemAtPosition(position);
                    if (appBean != null) {
                        // The picked card goes out in the broadcast together with flag 3. The
                        // screen that started this one is then closed through its static helper
                        // before this one finishes.
                        sendBroadcast(new Intent("choosebankcard").putExtra("bankBean", appBean).putExtra("flag", 3));
                        BoundCardActivity.closeActivity();
                        finish();

                    }
                }

            }
        });
        mAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

            @Override
            public void onRightItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.item_right_delete:
                        MyBankBean appBean = (MyBankBean) mAdapter.getItem(position);
                        if (appBean != null) {
                            String memberBankId = appBean.getMember_bank_id();
                            // A card whose id StringUtil.isNull rejects is not sent for deletion.
                            if (!StringUtil.isNull(memberBankId)) {
                                httpResult.delBankCard(memberBankId);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        lv_reflect.setAdapter(mAdapter);

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // A failed request does not say whether it was a refresh or a load-more, so both
                // indicators are stopped.
                case HttpConstant.HTTP_FAIL:
                    lv_reflect.stopLoadMore();
                    lv_reflect.stopRefresh();
                    break;

                case HttpConstant.GETBOUNDCARD: { // 我的银行卡列表
                    MyBankEntity mEntity = (MyBankEntity) msg.obj;
                    if (mEntity != null) {
                        if (mEntity.isSuccess()) {
                            List<MyBankBean> baLsit = mEntity.getMemberBankMaps();
                            if (isLoad) {
                                lv_reflect.stopLoadMore();
                            } else {
                                lv_reflect.stopRefresh();
                            }
                            // An empty or missing list leaves the adapter untouched and sets size
                            // to 0. For example, 3 cards give size 3, and none give 0.
                            if (baLsit != null && baLsit.size() > 0) {
                                mAdapter.setLocalList(baLsit, true);
                                size = baLsit.size();
                            } else {
                                size = 0;
                            }
                            if (isSend) {
                                sendBroadcast(new Intent("delbankcard_refult").putExtra("size", size));
                            }

                            AppUtils.showNoDataUpdate(lv_reflect, view_null, mAdapter.getCount());
                        } else {
                            // The error branch also stops both indicators, since isLoad is not
                            // checked here.
                            lv_reflect.stopLoadMore();
                            lv_reflect.stopRefresh();
                            AppUtils.showToast(mContext, mEntity.getError());
                        }

                    }
                }
                    break;
                case HttpConstant.DELBOUNDCARD: {// 删除银行卡
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        if (bEntity.isSuccess()) {
                            if (mAdapter != null) {
                                // The expected count is the adapter's size before the reload,
                                // minus the deleted card. For example, 3 cards give 2. It is
                                // broadcast at once, and the reload that follows broadcasts again
                                // once isSend is true.
                                int BankSize = mAdapter.getSize() - 1;
                                sendBroadcast(new Intent("delbankcard_refult").putExtra("size", BankSize));
                            }
                            update();
                            // A second broadcast, with no extras, is sent alongside the count so
                            // that listeners only need to know a deletion happened.
                            sendBroadcast(new Intent("delbankcard"));
                            isSend = true;

                        } else {
                            AppUtils.showToast(mContext, bEntity.getError());
                        }

                    }
                }
                    break;
                default:

                    break;
            }
        }

    };

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_right:
                Intent intent = new Intent(this, BoundBankActivity.class);
                // Opening the bind screen with flag 1 marks that it was started from this list.
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void update() {
        // Clearing first makes the reload replace the rows instead of adding to them. The null
        // check guards the adapter being unset.
        super.update();
        if (mAdapter != null) {
            mAdapter.clear();
        }
        httpResult.getBoundCard(pageNumber);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // The current rows are kept, and the page that pageNumber holds after super.loadMore() is
        // requested.
        httpResult.getBoundCard(pageNumber);
    }

    /**
     * 
     * closeActivity:(关闭当前Activity)
     * 
     */
    public static void closeActivity() {
        // Finishes the live instance if one exists. onDestroy clears the reference only when it
        // still points at itself.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

}
