/*
 * Lets the user build the list of tags, at most 10, for the task item named by the "task_item_sn"
 * extra, then saves it to the server and returns it to the caller. The starting tags come from the
 * "mylabels" extra, and previously used tags are fetched with tag_list and shown in a second row.
 * The user can tap one of those to copy it into the selection, or type a new name that the server
 * must first create with add_tag. In edit mode, a tapped selected tag opens a delete dialog. Every
 * dialog answer and server reply arrives in mHandler, which updates mylabels and keeps
 * stringLabels1 in step with it for duplicate checks.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TagEntity;
import com.fenbevex.admireworld.entity.TagsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.clv_historylabel)
	private MyFlowLayout clv_historylabel;
	@AbIocView(id = R.id.clv_mylabel)
	private MyFlowLayout clv_mylabel;
	@AbIocView(click = "mOnClick", id = R.id.tv_edit)
	private TextView tv_edit;// 编辑
	@AbIocView(click = "mOnClick", id = R.id.bt_add)
	private Button bt_add;// 添加标签

	/**
	 * Shared layout params for every tag chip added to either row; the margins are raw pixels.
	 */
	private ViewGroup.MarginLayoutParams lp;
	private TagBean delete_label;

	/**
	 * Selected tags; their order sets the order of ids and names in the saved strings.
	 */
	private ArrayList<TagBean> mylabels;
	private ArrayList<TagBean> hlabels;
	/**
	 * Names of mylabels, rebuilt by getTagList after each change so duplicate checks see the
	 * current selection; stringLabels2 holds the history names.
	 */
	private ArrayList<String> stringLabels1 = new ArrayList<String>();
	private ArrayList<String> stringLabels2 = new ArrayList<String>();

	private boolean isEdit = false;// 是否进入编辑状态

	/**
	 * Captured when save is tapped and reused in the ADD_TASK_TAG reply, so the result carries
	 * exactly what was sent.
	 */
	private String tagIds = "";
	private String newTagNames = "";
	
	private String task_item_sn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectlabel);
		// HttpResult delivers its replies to mHandler, so every server response is handled in
		// handleMessage.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// When the "mylabels" extra is absent the list is null, and the else branch below replaces
		// it with an empty list so later size() calls work.
		task_item_sn = getIntent().getStringExtra("task_item_sn");
		mylabels = (ArrayList<TagBean>) getIntent().getSerializableExtra(
				"mylabels");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_activity_title.setText("添加标签");
		tv_head_right.setText("保存");
		bt_add.setText("添加标签");
		tv_edit.setText("编辑");
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		if (mylabels != null && mylabels.size() > 0) {
			tv_edit.setVisibility(View.VISIBLE);
			setdata(clv_mylabel, false, 1, mylabels);
			stringLabels1 = getTagList(mylabels);
		} else {
			tv_edit.setVisibility(View.GONE);
			mylabels = new ArrayList<TagBean>();
		}
		
		// The history tags load asynchronously and arrive as HttpConstant.TAG_LIST.
		httpResult.tag_list();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			tagIds = getIds();
			newTagNames = getTagNames();
			
			// An empty selection gives an empty id string from getIds, so nothing is sent.
			if(StringUtil.isEmpty(tagIds)){
				AppUtils.showToast(mContext, "请选择标签");
				return;
			}
			
			httpResult.add_taskitem_tag(task_item_sn,tagIds,newTagNames);
			break;
		case R.id.tv_edit:
			// The whole row is redrawn because a chip's delete marker is only set when the chip is
			// inflated.
			if (isEdit) {
				isEdit = false;
				tv_edit.setText("编辑");
				clv_mylabel.removeAllViews();
				setdata(clv_mylabel, false, 1, mylabels);
			} else {
				isEdit = true;
				tv_edit.setText("完成");
				clv_mylabel.removeAllViews();
				setdata(clv_mylabel, true, 1, mylabels);
			}
			break;
		case R.id.bt_add:
			// The cap of 10 is checked here and again when the dialog's answer arrives.
			if (mylabels.size() >= 10) {
				AppUtils.showToast(mContext, "任务标签不能超过10个！");
			} else {
				DialogUtils.addLable(mContext, mHandler);
			}

			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogUtils.DIALOG_DELETE_LABEL:		//删除标签
				// Removes the tag sent back by the delete dialog, redraws the row in the current
				// mode and hides the edit link once nothing is left.
				delete_label = (TagBean) msg.obj;
				mylabels.remove(delete_label);
				clv_mylabel.removeAllViews();
				if (isEdit) {
					setdata(clv_mylabel, true, 1, mylabels);
				} else {
					setdata(clv_mylabel, false, 1, mylabels);
				}
				if (mylabels.size() <= 0) {
					tv_edit.setVisibility(View.GONE);
				}
				stringLabels1 = getTagList(mylabels);
				break;
			case DialogUtils.DIALOG_SURE:		//输入的新标签
				// A typed name is rejected if it matches any selected or history name. Otherwise
				// it is only added after ADD_TAG succeeds, using the id and name the server
				// returns.
				String label = (String) msg.obj;
				if (stringLabels1.contains(label)
						|| stringLabels2.contains(label)) {
					AppUtils.showToast(mContext, "重复标签！");
				} else {
					if (mylabels.size() >= 10) {
						AppUtils.showToast(mContext, "任务标签不能超过10个！");
					} else {
						httpResult.add_tag(label);
					}
				}
				break;
			case HttpConstant.TAG_LIST:		//获取标签
				TagsEntity tagEntity = (TagsEntity) msg.obj;
				if(tagEntity != null){
					if(tagEntity.isSuccess()){
						// An empty or failed reply leaves hlabels as an empty list, so later
						// history clicks have nothing to index.
						if (tagEntity.getTags() != null && tagEntity.getTags().size() > 0) {
							hlabels = tagEntity.getTags();
							stringLabels2 = getTagList(hlabels);
							setdata(clv_historylabel, false, 2, hlabels);
						} else {
							hlabels = new ArrayList<TagBean>();
						}
					}else{
						hlabels = new ArrayList<TagBean>();
						AppUtils.showToast(mContext, tagEntity.getError());
					}
				}
				break;
			case HttpConstant.ADD_TAG:		//添加标签
				TagEntity tEntity = (TagEntity) msg.obj;
				if(tEntity != null){
					if(tEntity.isSuccess()){
						tv_edit.setVisibility(View.VISIBLE);
						TagBean tBean = new TagBean();
						tBean.setName(tEntity.getName());
						tBean.setTag_id(tEntity.getTag_id());
						
						// Appends one chip instead of redrawing; its position is mylabels.size()
						// read before the add, for example 3 when three tags are already selected.
						final View view = LayoutInflater.from(mContext).inflate(
								R.layout.item_label, null);
						TextView tv_label_name = (TextView) view
								.findViewById(R.id.tv_label_name);
						TextView tv_delete = (TextView) view
								.findViewById(R.id.tv_delete);
						if (isEdit) {
							tv_delete.setVisibility(View.VISIBLE);
						} else {
							tv_delete.setVisibility(View.GONE);
						}
						tv_label_name.setOnClickListener(new OnClickListenerImpl(mylabels.size(), 1,
								tBean));
						tv_label_name.setText(tBean.getName());
						clv_mylabel.addView(view, lp);
						mylabels.add(tBean);
						
						stringLabels1 = getTagList(mylabels);
						
					}else{
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;
			// Shows the error on failure and does nothing on success.
			case 55:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if(bEntity != null){
					if(bEntity.isSuccess()){
						
					}else{
						AppUtils.showToast(mContext, bEntity.getError());
					}
				}
				break;
			case HttpConstant.ADD_TASK_TAG:			//保存标签
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity != null){
					if(baseEntity.isSuccess()){
						Intent intent = new Intent();
						// The result holds the full selected list plus the same comma-joined ids
						// and names that were saved.
						intent.putExtra("labels", mylabels);
						intent.putExtra("tagIds", tagIds);
						intent.putExtra("newTagNames", newTagNames);
						SelectLabelActivity.this.setResult(RESULT_OK, intent);
						finish();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			}
		};
	};

	// 数据展示
	public void setdata(MyFlowLayout mfl, boolean isShowDel, int type,
			List<TagBean> tags) {
		// Appends one chip per tag without clearing mfl, so callers call removeAllViews first when
		// redrawing. For type 2 the index i must match hlabels, because the listener reads
		// hlabels.get(position).
		for (int i = 0; i < tags.size(); i++) {
			final View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_label, null);
			TextView tv_label_name = (TextView) view
					.findViewById(R.id.tv_label_name);
			TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			String label = tags.get(i).getName();
			tv_label_name.setText(label);
			mfl.addView(view, lp);
			if (isShowDel) {
				tv_delete.setVisibility(View.VISIBLE);
			} else {
				tv_delete.setVisibility(View.GONE);
			}
			tv_label_name.setOnClickListener(new OnClickListenerImpl(i, type,
					tags.get(i)));
		}
	}

	// 标签点击事件
	class OnClickListenerImpl implements View.OnClickListener {

		/**
		 * position is only read for type 2 chips; type 1 marks a selected-tag chip and type 2 a
		 * history chip.
		 */
		private int position;
		private int type;
		private TagBean label;

		/**
		 * Leaves type at 0, which matches neither branch, so such a listener ignores clicks.
		 */
		public OnClickListenerImpl() {
		}

		public OnClickListenerImpl(int position, int type, TagBean label) {
			this.position = position;
			this.type = type;
			this.label = label;
		}

		public void onClick(View v) {
			// A selected chip only opens the delete dialog in edit mode; the choice returns as
			// DIALOG_DELETE_LABEL.
			if (type == 1) {
				if (isEdit) {
					DialogUtils.showErCodeGroup(mContext, mHandler, label);
				}
			} else if (type == 2) {
				// The edit link is shown before the duplicate-name and 10-tag checks.
				tv_edit.setVisibility(View.VISIBLE);
				if (stringLabels1.contains(hlabels.get(position).getName())) {
					AppUtils.showToast(mContext, "重复标签！");
				} else if (mylabels.size() >= 10) {
					AppUtils.showToast(mContext, "任务标签不能超过10个！");
				} else {
					final View view = LayoutInflater.from(mContext).inflate(
							R.layout.item_label, null);
					TextView tv_label_name = (TextView) view
							.findViewById(R.id.tv_label_name);
					TextView tv_delete = (TextView) view
							.findViewById(R.id.tv_delete);
					if (isEdit) {
						tv_delete.setVisibility(View.VISIBLE);
					} else {
						tv_delete.setVisibility(View.GONE);
					}
					tv_label_name.setOnClickListener(new OnClickListenerImpl(
							mylabels.size(), 1, hlabels.get(position)));
					tv_label_name.setText(hlabels.get(position).getName());
					clv_mylabel.addView(view, lp);
					// Adds the same TagBean instance held in hlabels.
					mylabels.add(hlabels.get(position));

					stringLabels1 = getTagList(mylabels);
				}
			}

		}
	}

	/**
	 * Joins tag ids with commas, for example ids "4" and "9" give "4,9"; an empty list gives "".
	 */
	public String getIds() {
		String tagString = "";
		if (mylabels.size() > 0) {
			for (int i = 0; i < mylabels.size(); i++) {
				if (i == 0) {
					tagString = mylabels.get(i).getTag_id();
				} else {
					tagString = tagString + "," + mylabels.get(i).getTag_id();
				}
			}
			return tagString;
		} else {
			return tagString;
		}
	}
	
	/**
	 * Same joining as getIds, but over tag names.
	 */
	public String getTagNames() {
		String tagString = "";
		if (mylabels.size() > 0) {
			for (int i = 0; i < mylabels.size(); i++) {
				if (i == 0) {
					tagString = mylabels.get(i).getName();
				} else {
					tagString = tagString + "," + mylabels.get(i).getName();
				}
			}
			return tagString;
		} else {
			return tagString;
		}
	}

	/**
	 * Returns a new list of names in the same order as labels.
	 */
	public ArrayList<String> getTagList(ArrayList<TagBean> labels) {
		ArrayList<String> values = new ArrayList<String>();
		for (TagBean t : labels) {
			values.add(t.getName());
		}
		return values;
	}
}
