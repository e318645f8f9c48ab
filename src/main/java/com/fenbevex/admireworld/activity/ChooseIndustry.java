/*
 * Lets the user pick industries from a grouped list loaded by trade_list, then saves them as their
 * own industries or attaches them to a task, depending on the integer "type" extra. onCreate wires
 * HttpResult to mHandler and calls init, which sets up the header for the type and requests the
 * list. mHandler receives the list reply and the adapter's SELECTED/UNSELECTED messages, keeping
 * trades in step with the checked items. On bt_next, getIds joins trades into ids and names, and
 * the reply to the save call decides the next screen.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ChildAdapter3;
import com.fenbevex.admireworld.adapter.ParentAdapter1;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.bean.TradesBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TradesEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 行业
 */
public class ChooseIndustry extends MyBaseActivity {
    /**
     * Views are bound by AbIocView from the layout ids; those declaring click = "mOnClick" route
     * taps to mOnClick(View).
     */
    @AbIocView(click = "mOnClick",id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick",id = R.id.tv_head_right)
    private TextView tv_head_right;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_prompt)
    private TextView tv_prompt;
    @AbIocView(id = R.id.lv_industry)
    private AbPullListView lv_industry;
    @AbIocView(click = "mOnClick",id = R.id.bt_next)
    private Button bt_next;

    /**
     * Comma-joined trade ids rebuilt by getIds; while empty, bt_next sends no request.
     */
    private String ids = "";
    /**
     * Read in init from the "type" extra (default 0): 1 and 3 save the user's own industries via
     * update_trade, 2 edits a task's participant industries via add_task_trade, and any other
     * value matches no branch.
     */
    private int type = 0;//intent传过来的状态
    /**
     * Current selection: grown and shrunk by mHandler's SELECTED/UNSELECTED cases, replaced
     * wholesale by selectAll, and returned to the caller for type 2.
     */
    private ArrayList<TradeBean> trades = new ArrayList<TradeBean>();
    private ParentAdapter1 myAdapter;
    /**
     * Static, so every instance shares it and it outlives this one; only init sets it, to true for
     * type 2.
     */
    public static Boolean isPublicTask = false;                 //是否是发布任务
    /**
     * Static list of selected names shared across instances; onDestroy clears it.
     */
    public static List<String> StrList = new ArrayList<String>();//用于最后的行业判断
    private String task_sn = "";//交换id
    /**
     * Grouped list from the last successful trade_list reply; null until then, so select-all is
     * ignored before loading.
     */
    private List<TradesBean> allList;
    private String names = ""; //展示时的字符串拼接
    private String recommend_code = "";
    private boolean isSelectAll = false;  //是否全选按钮
    /**
     * Most recent instance, kept so closeActivity can finish it from other screens.
     */
    private static Activity mActivity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseindustry);
        // mHandler is a field initializer, so it already exists when handed to HttpResult here;
        // init must come after because it sends the first request.
        httpResult = new HttpResult(mContext, mHandler,"加载中...");
        mActivity = this;
        init();
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        recommend_code = getIntent().getStringExtra("recommend_code");

        tv_prompt.setText(R.string.string_industry_prompt);
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("跳过");

        myAdapter = new ParentAdapter1(this, 2, mHandler);
        lv_industry.setAdapter(myAdapter);

        if (type == 1) {
            tv_activity_title.setText("行业");
            iv_back.setVisibility(View.VISIBLE);
            tv_head_right.setVisibility(View.GONE);
        } else if (type == 2) {
            isPublicTask = true;
            task_sn = getIntent().getStringExtra("task_sn");
            // The caller's earlier selection, if any, seeds trades and, through getStrList,
            // StrList.
            trades = (ArrayList<TradeBean>) getIntent().getSerializableExtra("trades");
            if (trades == null) {
                trades = new ArrayList<TradeBean>();
            } else {       //有选中的先前赋值剩余没有选中
                getStrList();
            }
            tv_activity_title.setText("设置参与人行业");
            tv_prompt.setVisibility(View.GONE);
            tv_head_right.setVisibility(View.VISIBLE);
            tv_head_right.setText("全选");
        } else if (type == 3) {
            tv_activity_title.setText("行业");
            iv_back.setVisibility(View.VISIBLE);
            tv_head_right.setVisibility(View.GONE);
        }
        lv_industry.setPullLoadEnable(false);
        lv_industry.setPullRefreshEnable(false);
        httpResult.trade_list();
    }


    /**
     * 描述:当type=2切点击全选tv_head_right时触发
     *
     * @param allList
     */
    public void selectAll(List<TradesBean> allList) {
        // Replaces instead of appending: groups holding 2 and 3 trades leave exactly 5 entries in
        // trades and StrList, whatever was picked before.
        trades.clear();
        StrList.clear();
        for (TradesBean tds : allList) {
            for (TradeBean td : tds.getTrades()) {
                trades.add(td);
                StrList.add(td.getName());
            }
        }
        myAdapter.clear();
        myAdapter.setLocalList(allList, true);
    }

    @Override
    protected void update() {
        super.update();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
    }


    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:
                if (type == 1) {
                    startActivity(new Intent(this, RecommendCodeActivity.class)
                            .putExtra("recommend_code", recommend_code));
                } else if (type == 2) {
                    // Deselect branch empties trades and StrList and resets names so the next
                    // getIds starts fresh.
                    if (isSelectAll) {
                        names = "";
                        isSelectAll = false;
                        trades.clear();
                        StrList.clear();
                        myAdapter.notifyDataSetChanged();
                        tv_head_right.setText("全选");
                    } else {
                        if (allList == null) {
                            break;
                        }
                        myAdapter.isShow(true);
                        isSelectAll = true;
                        selectAll(allList);
                        tv_head_right.setText("取消");
                    }
                }
                break;
            case R.id.bt_next:
                // getIds runs first because it rebuilds ids from trades; with nothing selected ids
                // is empty and no request goes out.
                getIds();
                if (!StringUtil.isEmpty(ids)) {
                    if (type == 1 || type == 3) {
                        httpResult.update_trade(ids);
                    } else if (type == 2) {
                        httpResult.add_task_trade(task_sn, ids);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取所选行业的id数
     */
    public void getIds() {
        // Example: trades with ids 4 and 9 named A and B give ids "4,9" and names "A、B"; index 0
        // overwrites earlier values so repeated taps don't accumulate.
        if (trades.size() > 0) {
            for (int i = 0; i < trades.size(); i++) {
                if (i == 0) {
                    names =  trades.get(i).getName() ;
                    ids = trades.get(i).getTrade_id();
                } else {
                    names = names + "、" + trades.get(i).getName();
                    ids += "," + trades.get(i).getTrade_id();
                }
            }
        } else {
            ids = "";
            if (type == 1) {
                AppUtils.showToast(mContext, "行业信息用于成员分类和权益，请尽量如实填写");
            } else {
                AppUtils.showToast(mContext, "请设置行业");
            }
        }
    }

    /**
     * 赋值剩余
     */
    public void getStrList() {
        // Appends without clearing, so it depends on StrList having been emptied by the previous
        // instance's onDestroy.
        if (trades.size() > 0) {
            for (int i = 0; i < trades.size(); i++) {
                StrList.add(trades.get(i).getName());
            }
        }
    }

    /** * 网络返回结果处理-------------------------------------------------------------------------------------------
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Adapter messages carry the TradeBean in obj; SELECTED appends it without checking
            // for duplicates.
            case ChildAdapter3.SELECTED:
                TradeBean tBean1 = (TradeBean) msg.obj;
                trades.add(tBean1);
                break;
            case ChildAdapter3.UNSELECTED:
                TradeBean tBean2 = (TradeBean) msg.obj;
                // Matches by trade_id, not object identity, and removes only the first match.
                for (int i = 0; i < trades.size(); i++) {
                    if (tBean2.getTrade_id().equals(trades.get(i).getTrade_id())) {
                        trades.remove(i);
                        break;
                    }
                }
                break;
            case HttpConstant.TRADE_LIST://行业列表
                TradesEntity tEntity = (TradesEntity) msg.obj;
                if (tEntity != null) {
                    if (tEntity.isSuccess()) {
                        allList = tEntity.getTrades();
                        if (allList != null && allList.size() > 0) {
                            myAdapter.setLocalList(allList, true);
                        }
                    } else {
                        AppUtils.showToast(mContext, tEntity.getError());
                    }
                }
                break;
                case HttpConstant.ADD_TASK_TRADE://设置参与人行业
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        if (bEntity.isSuccess()) {
                            // -1 is Activity.RESULT_OK; the caller receives the chosen TradeBeans
                            // and the display string built by getIds.
                            setResult(-1, new Intent().putExtra("trades", trades).putExtra("values", names));
                            finish();
                        } else {
                            AppUtils.showToast(mContext, bEntity.getError());
                        }
                    }
                    break;
            case HttpConstant.UPDATE_TRADE://添加、更改行业
                BaseEntity baseEntity = (BaseEntity) msg.obj;
                if (baseEntity != null) {
                    if (baseEntity.isSuccess()) {
                        // This screen stays open after starting the next: type 1 goes on to
                        // RecommendCodeActivity, type 3 to MainActivity.
                        if (type == 1) {
                            startActivity(new Intent(mContext, RecommendCodeActivity.class)
                                .putExtra("recommend_code", recommend_code));
                        } else if (type == 3) {
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                    } else {
                        AppUtils.showToast(mContext, baseEntity.getError());
                    }
                }
                break;
            default:
                break;
            };
        };
    };
    
    @Override
    protected void onDestroy() {
        StrList.clear();
        // Clears the reference only if it still points here, so a newer instance stays reachable
        // by closeActivity.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
    public static void closeActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
