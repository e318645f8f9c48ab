/*
 * Lets the user pick interests from a grouped list loaded by interest_list, then saves them as
 * their own interests or attaches them to a task, depending on the "type" extra. onCreate records
 * the instance for closeActivity, wires HttpResult to mHandler and calls init. mHandler keeps
 * interests in step with the adapter's SELECTED/UNSELECTED messages and handles each server reply.
 * On bt_next, getIds joins interests into ids and names for update_interest or add_task_interest.
 * A successful self-save continues into ChooseIndustry with the same type, except type 3 with
 * MyConstant.isMustTrade false, which opens MainActivity.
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
import com.fenbevex.admireworld.adapter.ChildAdapter;
import com.fenbevex.admireworld.adapter.ParentAdapter1;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.InterestsBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.InterestsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 兴趣
 */
public class ChooseInterest extends MyBaseActivity {
    /**
     * AbIocView binds each view from its layout id; views declaring click = "mOnClick" send taps
     * to mOnClick(View).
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
     * Rebuilt by getIds on every bt_next tap; while empty, no request is sent.
     */
    private String ids = ""; // 要上传的兴趣id
    /**
     * Defaults to -1 here, so a missing extra matches none of the 1/2/3 branches in init and
     * interests is never created.
     */
    private int type = 0;//intent传过来的状态
    /**
     * Created or taken from the intent only inside the type branches of init; every later use
     * assumes one of them ran.
     */
    private ArrayList<InterestBean> interests;
    private ParentAdapter1 myAdapter;
    /**
     * Static and shared by all instances; only init sets it, to true for type 2.
     */
    public static Boolean isPublicTask = false;				// 是否是发布任务
    /**
     * Static names of the selection, filled by getStrList and selectAll and cleared in onDestroy,
     * so it spans instances.
     */
    public static ArrayList<String> StrList = new ArrayList<String>();	// 用于最后的兴趣拼接
    private String task_sn = "";//交换id
    /**
     * Grouped list from the last successful interest_list reply; while null, select-all is
     * ignored.
     */
    private List<InterestsBean> allList;
    /**
     * Starts null and is only assigned by getIds or the deselect branch, so it is valid for the
     * result intent only after a successful getIds.
     */
    private String names;  	    			// 展示时的字符串拼接
    private boolean isSelectAll = false;    // 是否全选按钮
    private String recommend_code = "";
    private static Activity mActivity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseindustry);
        mActivity = this;
        // mHandler is created by its field initializer before onCreate runs, so it can be handed
        // to HttpResult here, before init issues the first request.
        httpResult = new HttpResult(mContext, mHandler,"加载中...");
        init();
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", -1);
        recommend_code = getIntent().getStringExtra("recommend_code");
        
        // Calls closeExistActivity for RegisterActivity and RegisterNextActivity each time this
        // screen opens.
        BaseApplication.getInstance().closeExistActivity(RegisterActivity.class);
        BaseApplication.getInstance().closeExistActivity(RegisterNextActivity.class);
        
        myAdapter = new ParentAdapter1(this, 1, mHandler);
        lv_industry.setAdapter(myAdapter);

        if (type == 1) {
            interests = new ArrayList<InterestBean>();
            lv_industry.setAdapter(myAdapter);
             
        tv_activity_title.setText("兴趣");
        iv_back.setVisibility(View.GONE);
        tv_head_right.setVisibility(View.GONE);
        } else if (type == 2) {
            isPublicTask = true;
            task_sn = getIntent().getStringExtra("task_sn");
            // The caller's earlier selection seeds interests and, via getStrList, StrList;
            // otherwise an empty list is used.
            interests = (ArrayList<InterestBean>) getIntent().getSerializableExtra("interests");
            if (interests == null) {
                interests = new ArrayList<InterestBean>();
            } else {
                getStrList();
            }
            tv_activity_title.setText("设置参与人兴趣");
            tv_prompt.setVisibility(View.GONE);
            tv_head_right.setVisibility(View.VISIBLE);
            tv_head_right.setText("全选");
            // Only type 2 relabels the button; the other types keep the layout's text.
            bt_next.setText("保存");
        } else if (type == 3) {
            interests = new ArrayList<InterestBean>();
            lv_industry.setAdapter(myAdapter);
             
        tv_activity_title.setText("兴趣");
        iv_back.setVisibility(View.GONE);
        tv_head_right.setVisibility(View.GONE);
        }
        lv_industry.setPullLoadEnable(false);
        lv_industry.setPullRefreshEnable(false);
        // Starts the list load; the reply comes back to mHandler as INTEREST_LIST.
        httpResult.interest_list();
    }


    /**
     * 描述:当type=2并点击全选tv_head_right时触发
     *
     * @param allList
     */
    public void selectAll(List<InterestsBean> allList) {
        // Selection is replaced, not merged: groups of 4 and 1 interests leave exactly 5 entries
        // in interests and StrList.
        interests.clear();
        StrList.clear();
        for (InterestsBean it : allList) {
            for (InterestBean its : it.getInterests()) {
                interests.add(its);
                StrList.add(its.getName());
            }
        }
        if (myAdapter != null) {
            myAdapter.clear();
        }
        
        myAdapter.clear();
        myAdapter.setLocalList(allList, true);
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            finish();
            break;
        case R.id.tv_head_right:
            if (type == 1) {
                // Type 1 forwards recommend_code to ChooseIndustry with type 1.
                startActivity(new Intent(this, ChooseIndustry.class)
                    .putExtra("type", 1).putExtra("recommend_code", recommend_code));
            }else if (type==2 ){
                // Toggle: when all are selected, clear interests, StrList and names; otherwise, if
                // the list has loaded, select every interest and relabel the header 取消.
                if (isSelectAll){
                    names="";
                    isSelectAll =false;
                    interests.clear();
                    StrList.clear();
                    myAdapter.notifyDataSetChanged();
                    tv_head_right.setText("全选");
                }else {
                    if (allList == null) {
                        break;
                    }
                    myAdapter.isShow(true);
                    isSelectAll=true;
                    selectAll(allList);
                    tv_head_right.setText("取消");
                }
            }
            break;
        case R.id.bt_next:
            // getIds must run first; an empty selection leaves ids empty, so neither save call is
            // made.
            getIds();
            if (!StringUtil.isEmpty(ids)) {
                if (type == 1 || type == 3) {
                    // 添加/更改兴趣,提交数据
                    httpResult.update_interest(ids);
                } else if (type == 2) {
                    httpResult.add_task_interest(task_sn, ids);
                }
            }
            break;
        default:
            break;
        }
    }


    /**
     * 获取所选兴趣的id数
     */
    public void getIds() {
        // Example: interests with ids 2 and 5 named A and B give ids "2,5" and names "A、B"; index
        // 0 resets both strings.
        if (interests.size() > 0) {
            for (int i = 0; i < interests.size(); i++) {
                if (i == 0) {
                    names = interests.get(i).getName();
                    ids = interests.get(i).getInterest_id();
                } else {
                    ids += "," + interests.get(i).getInterest_id();
                    names = names + "、" + interests.get(i).getName();
                }
            }
        } else {
            // No selection: clear ids and show a toast, the longer explanation for type 1.
            ids = "";
            if (type == 1) {
                AppUtils.showToast(mContext, "兴趣信息用于成员分类和权益，请尽量如实填写");
            } else {
                AppUtils.showToast(mContext, "请设置兴趣");
            }
        }
    }

    /**
     * 赋值剩余
     */
    public void getStrList() {
        // Appends to whatever StrList already holds; only onDestroy and selectAll clear it.
        if (interests.size() > 0) {
            for (int i = 0; i < interests.size(); i++) {
                StrList.add(interests.get(i).getName());
            }
        }
    }

    /** * 网络返回结果处理-------------------------------------------------------------------------------------------
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case ChildAdapter.SELECTED:
                // Messages from the adapter carry the InterestBean in obj; SELECTED appends
                // without a duplicate check.
                InterestBean iBean = (InterestBean) msg.obj;
                    interests.add(iBean);
                break;
            case ChildAdapter.UNSELECTED:
                InterestBean iBean1 = (InterestBean) msg.obj;
                // Matches on interest_id and removes only the first match.
                for (int i = 0; i < interests.size(); i++) {
                    if (iBean1.getInterest_id().equals(interests.get(i).getInterest_id())) {
                        interests.remove(i);
                        break;
                    }
                }
                break;
                
            case HttpConstant.INTEREST_LIST://兴趣列表

                InterestsEntity iEntity = (InterestsEntity) msg.obj;
                if (iEntity!=null){
                    if (iEntity.isSuccess()){
                        allList = iEntity.getInterests();
                        // An empty or missing list leaves the adapter unchanged.
                        if (allList!=null && allList.size()>0){
                            myAdapter.setLocalList(allList, true);
                        }
                    }else{
                            AppUtils.showToast(mContext, iEntity.getError());
                    }
                }
                    break;
                case HttpConstant.UPDATE_INTEREST://添加、更改兴趣
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity != null) {
                        if (baseEntity.isSuccess()) {
                            if (type == 1) {
                                // Hands the same type and recommend_code on to ChooseIndustry, so
                                // that screen takes the matching branch in its own init.
                                startActivity(new Intent(mContext, ChooseIndustry.class).putExtra("type", type)
                                    .putExtra("recommend_code", recommend_code));
                            } else if (type == 3) {
                                        if (MyConstant.isMustTrade) {
                                            startActivity(new Intent(mContext, ChooseIndustry.class).putExtra("type", type)
                                                .putExtra("recommend_code", recommend_code));
                                        } else {
                                    startActivity(new Intent(mContext, MainActivity.class));
                                        }
                            }
                        } else {
                            AppUtils.showToast(mContext, baseEntity.getError());
                        }
                    }
                    break;
                case HttpConstant.ADD_TASK_INTEREST://设置参与人兴趣
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        if (bEntity.isSuccess()) {
                            // -1 is Activity.RESULT_OK; returns the chosen InterestBeans and the
                            // joined display names to the caller.
                            setResult(-1, new Intent().putExtra("interests", interests).putExtra("values", names));
                            finish();
                        } else {
                            AppUtils.showToast(mContext, bEntity.getError());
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
        // StrList is static, so it is cleared here to keep a later instance from starting with
        // these names.
        StrList.clear();
        // A newer instance may already have replaced mActivity; clearing only when it is this one
        // keeps closeActivity able to reach the newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
    
    public static void closeActivity() {
        if (mActivity != null){
            mActivity.finish();
        }
    }
}
