/*
 * Shows the member's titles in four collapsible lists, each fetched from the server only when its
 * toggle is tapped. A toggle click stores a pair of type codes in shared fields and calls
 * httpResult.get_my_title. The reply comes back to mHandler as a GET_MY_TITLES message, and
 * mHandler reads the same fields to choose which list to open and fill. Collapsing sends no
 * request: it only flips that section's flag, icon and visibility. A static reference to the live
 * instance lets other code close this screen through closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.TitleAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.MemberTitleEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.view.MyListView;

public class MyTitleActivity extends MyBaseActivity{
    /**
     * The click attribute binds these views to mOnClick by its name as a string, so renaming that
     * method silently stops every tap handled below.
     */
    @AbIocView(id = R.id.iv_back,click = "mOnClick")                  private ImageView iv_back;
    @AbIocView(id = R.id.tv_head_right,click = "mOnClick")            private TextView  tv_head_right;
    @AbIocView(id = R.id.tv_activity_title)                           private TextView  tv_activity_title;

    @AbIocView(id = R.id.iv_extends1,click = "mOnClick")              private ImageView iv_extends1;
    @AbIocView(id = R.id.iv_extends2,click = "mOnClick")              private ImageView iv_extends2;
    @AbIocView(id = R.id.iv_extends3,click = "mOnClick")              private ImageView iv_extends3;
    @AbIocView(id = R.id.iv_extends4,click = "mOnClick")              private ImageView iv_extends4;

    @AbIocView(id = R.id.lv_titles1)                                  private MyListView lv_titles1;
    @AbIocView(id = R.id.lv_titles2)                                  private MyListView lv_titles2;
    @AbIocView(id = R.id.lv_titles3)                                  private MyListView lv_titles3;
    @AbIocView(id = R.id.lv_titles4)                                  private MyListView lv_titles4;

    /**
     * There is one adapter per list, and only adapter3 is built with the extra argument 2.
     */
    private TitleAdapter adapter1,adapter2,adapter3,adapter4;

    /**
     * A section's flag becomes true only after a successful reply has filled and shown its list,
     * and false again when the user collapses it.
     */
    private boolean isShow1 = false,isShow2 = false,isShow3 = false,isShow4 = false;
    /**
     * These hold the type pair of the most recently tapped toggle, and mHandler routes the reply
     * by it: (0,0) is section 1, (0,1) section 2, (1,0) section 3 and (1,1) section 4. If
     * iv_extends1 and then iv_extends3 are tapped before the first reply arrives, that reply goes
     * to section 3.
     */
    private int memberTitleType = 0,titleType = 0;
    /**
     * Holds the latest created instance for closeActivity and is cleared in onDestroy.
     */
    private static Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytitle);
        mActivity = this;
        // init and later toggle taps send their requests through this helper, and the replies
        // reach mHandler, so it must exist before init runs.
        httpResult = new HttpResult(mContext, mHandler, "加载中...");
        init();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here. If a newer instance has already
        // replaced it, destroying this older one must not drop the newer reference.
        if(mActivity == this)
            mActivity = null;
        super.onDestroy();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("我的称号");
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("历史领取");

        adapter1 = new TitleAdapter(mContext);
        adapter2 = new TitleAdapter(mContext);
        adapter3 = new TitleAdapter(mContext,2);
        adapter4 = new TitleAdapter(mContext);

        lv_titles1.setAdapter(adapter1);
        lv_titles2.setAdapter(adapter2);
        lv_titles3.setAdapter(adapter3);
        lv_titles4.setAdapter(adapter4);
    }

    public void mOnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:
                startActivity(new Intent(this,ReceiveHistoryActivity.class));
                break;
            case R.id.iv_extends1:
                // The pair is set before the open/closed check, so even a collapse leaves the
                // fields pointing at section 1.
                memberTitleType = 0;
                titleType = 0;
                // If the section is open, it collapses locally with no request. If it is closed,
                // data is requested, and the section opens only when mHandler gets a successful
                // reply.
                if(isShow1){
                    isShow1 = false;
                    iv_extends1.setImageResource(R.drawable.xialaxuanz);
                    lv_titles1.setVisibility(View.GONE);
                }else {
                    httpResult.get_my_title(memberTitleType,titleType);
                }
                break;
            case R.id.iv_extends2:
                // This section follows the same pattern as section 1, with the pair (0,1).
                memberTitleType = 0;
                titleType = 1;
                if(isShow2){
                    isShow2 = false;
                    iv_extends2.setImageResource(R.drawable.xialaxuanz);
                    lv_titles2.setVisibility(View.GONE);
                }else {
                    httpResult.get_my_title(memberTitleType,titleType);
                }
                break;
            case R.id.iv_extends3:
                // This is section 3, with the pair (1,0); its list uses the adapter built with the
                // extra argument.
                memberTitleType = 1;
                titleType = 0;
                if(isShow3){
                    isShow3 = false;
                    iv_extends3.setImageResource(R.drawable.xialaxuanz);
                    lv_titles3.setVisibility(View.GONE);
                }else {
                    httpResult.get_my_title(memberTitleType,titleType);
                }
                break;
            case R.id.iv_extends4:
                // This is section 4, with the pair (1,1).
                memberTitleType = 1;
                titleType = 1;
                if(isShow4){
                    isShow4 = false;
                    iv_extends4.setImageResource(R.drawable.xialaxuanz);
                    lv_titles4.setVisibility(View.GONE);
                }else {
                    httpResult.get_my_title(memberTitleType,titleType);
                }
                break;
            default:break;
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.GET_MY_TITLES:  //我的头衔
                    MemberTitleEntity mtEntity = (MemberTitleEntity) msg.obj ;
                    // A null reply object is ignored with no message, and the section stays as it
                    // was.
                    if(mtEntity != null){
                        if(mtEntity.isSuccess()){
                            if(memberTitleType == 0 && titleType == 0){
                                isShow1 = true;
                                iv_extends1.setImageResource(R.drawable.xiangshangla);
                                lv_titles1.setVisibility(View.VISIBLE);
                                // The adapter is cleared before setLocalList, so each opening
                                // starts from an empty adapter rather than from the rows of an
                                // earlier opening.
                                adapter1.clear();
                                adapter1.setLocalList(mtEntity.getMemberTitleMaps(), true);
                            }else if(memberTitleType == 0 && titleType == 1){
                                isShow2 = true;
                                iv_extends2.setImageResource(R.drawable.xiangshangla);
                                lv_titles2.setVisibility(View.VISIBLE);
                                adapter2.clear();
                                adapter2.setLocalList(mtEntity.getMemberTitleMaps(), true);
                            }else if(memberTitleType == 1 && titleType == 0){
                                isShow3 = true;
                                iv_extends3.setImageResource(R.drawable.xiangshangla);
                                lv_titles3.setVisibility(View.VISIBLE);
                                adapter3.clear();
                                adapter3.setLocalList(mtEntity.getMemberTitleMaps(), true);
                            }else if(memberTitleType == 1 && titleType == 1){
                                isShow4 = true;
                                iv_extends4.setImageResource(R.drawable.xiangshangla);
                                lv_titles4.setVisibility(View.VISIBLE);
                                adapter4.clear();
                                adapter4.setLocalList(mtEntity.getMemberTitleMaps(), true);
                            }
                            // The section opens in every successful case. A present but empty list
                            // also shows a toast, while a null list opens the section with no
                            // toast.
                            if(mtEntity.getMemberTitleMaps() != null && mtEntity.getMemberTitleMaps().size() <= 0)
                                AppUtils.showToast(mContext, "暂无该称号数据");
                        }else {
                            // On failure no section flag or view changes, so the section stays
                            // closed and the next tap sends the request again.
                            AppUtils.showToast(mContext, mtEntity.getError());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing unless an instance that has run onCreate is not yet destroyed.
     */
    public static  void closeActivity(){
        if(mActivity != null)
            mActivity.finish();
    }
}
