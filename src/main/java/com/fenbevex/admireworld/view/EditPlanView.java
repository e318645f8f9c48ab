/*
 * Builds one row describing a plan from a PlanBean: getView inflates item_edit_plan, fills title,
 * introduction and an image grid, and wires two actions. Edit opens EditProgrammeActivity with the
 * plan, while delete only posts a message to the Handler passed in, which its owner must handle.
 * The class extends View but acts as a builder; the returned inflated layout is what gets shown.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.EditProgrammeActivity;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;

public class EditPlanView extends View{
    private Context mContext; 
    private Handler mHandler;
    private GridView gv_plan_images;
    private LinearLayout ll_images;
    private TextView tv_edit;
    private TextView tv_delete;
    private TextView tv_title;
    private TextView tv_content;
    private PlanBean pBean;
    
    public EditPlanView(Context context,Handler handler, PlanBean pBean) {
        super(context);
        this.mContext = context;
        this.mHandler = handler;
        this.pBean = pBean;
    }

    /**
     * Each call inflates a fresh layout and overwrites the widget fields, so they point at the
     * most recently returned row.
     */
    public View getView(){
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_plan, null);
        View view_diver = convertView.findViewById(R.id.view_diver);
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
        tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        ll_images = (LinearLayout) convertView.findViewById(R.id.ll_images);
        // The cast requires the view with this id in the layout to be a MyGridView.
        gv_plan_images = (MyGridView) convertView.findViewById(R.id.gv_plan_images);
        
        // The divider is hidden only when the title equals "方案一"; every other plan shows it.
        if("方案一".equals(pBean.getTitle())){
            view_diver.setVisibility(View.GONE);
        }else{
            view_diver.setVisibility(View.VISIBLE);
        }
        
        tv_edit.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // type 2 and the plan object travel as extras for the editing screen to read.
                mContext.startActivity(new Intent(mContext,EditProgrammeActivity.class).
                        putExtra("type", 2).putExtra("plan", pBean));
            }
        });
        tv_delete.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // The owner's Handler must check what == -111 and read obj as the plan id.
                msg.what = -111;
                msg.obj = pBean.getPlan_id();
                mHandler.sendMessage(msg);
            }
        });
        
        tv_title.setText(pBean.getTitle());
        tv_content.setText(pBean.getIntroduction());
        if(!StringUtil.isEmpty(pBean.getImage_keys())){
            ll_images.setVisibility(View.VISIBLE);
            // Image keys are comma-separated; "k1,k2" gives two grid cells, and trailing empty
            // parts are dropped, so "k1," gives one.
            String[] keys=pBean.getImage_keys().split(",");
            ArrayList<String> list = new ArrayList<String>();
            if(keys != null && keys.length > 0){
                for (int i = 0; i < keys.length; i++) {
                    list.add(keys[i]);
                }
            }else {
                list.add(pBean.getImage_keys());
            }
            MyImageAdapter adapter = new MyImageAdapter(mContext,list);
            gv_plan_images.setAdapter(adapter);
        }else {
            // With no keys the whole image container is hidden, not just the grid.
            ll_images.setVisibility(View.GONE);
        }
        return convertView;
    }
    
}
