/*
 * Builds one draft-task row from a TaskBean: getView inflates item_mydrafts, shows title and
 * introduction, and fills an image grid from comma-separated image keys. Edit launches
 * EditTaskActivity1 with the task's serial number and the model string given at construction.
 * Delete posts a DELETE message carrying that serial number to the owner's Handler. Only the
 * returned inflated layout is displayed; this View subclass itself serves as a builder.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.EditTaskActivity1;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.bean.TaskBean;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;

public class EditTaskView extends View{
    private Context mContext;
    private Handler mHandler;
    private TextView tv_task_type;
    private TextView tv_content;
    private TextView tv_edit;
    private TextView tv_delete;
    private GridView gv_task_images;
    private TaskBean tsBean;
    private String model="";
    /**
     * The owner's Handler matches this what-code; obj then holds the task_item_sn string.
     */
    public static final int DELETE = -222;

    public EditTaskView(Context context, Handler handler, TaskBean tBean, String model) {
        super(context);
        this.mContext = context;
        this.mHandler = handler;
        this.tsBean = tBean;
        this.model = model;
    }

    public View getView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mydrafts, null);
        // The divider is always shown here, unlike the plan row.
        convertView.findViewById(R.id.view_diver).setVisibility(View.VISIBLE);//分割线
        tv_task_type = (TextView) convertView.findViewById(R.id.tv_task_type);
        tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
        tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        gv_task_images = (MyGridView) convertView.findViewById(R.id.gv_task_images);

        tv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = DELETE;
                msg.obj = tsBean.getTask_item_sn();
                mHandler.sendMessage(msg);
            }
        });
        tv_edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The serial number is read at click time, so changes made to the bean after
                // getView are picked up.
                String task_item_sn = tsBean.getTask_item_sn();
                Intent intent = new Intent(mContext,EditTaskActivity1.class);
                intent.putExtra("task_item_sn", task_item_sn);
                intent.putExtra("model", model);
                // task_falg is sent with the fixed value "many", alongside model as passed to the
                // constructor.
                intent.putExtra("task_falg", "many");
                mContext.startActivity(intent);
            }
        });

        tv_task_type.setText(tsBean.getTitle());
        tv_content.setText(tsBean.getIntroduction());

        if (!StringUtil.isEmpty(tsBean.getImage_keys())) {
            // E.g. "k1,k2" gives two cells; a key string made only of commas splits to nothing,
            // and then the raw string is used as a single key.
            String[] keys = tsBean.getImage_keys().split(",");
            ArrayList<String> list = new ArrayList<String>();
            if (keys != null && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    list.add(keys[i]);
                }
            } else {
                list.add(tsBean.getImage_keys());
            }
            MyImageAdapter adapter = new MyImageAdapter(mContext, list);
            gv_task_images.setAdapter(adapter);
        } else {
            // Only the grid is hidden when there are no keys; the row keeps its text.
            gv_task_images.setVisibility(View.GONE);
        }
        return convertView;
    }

}
