/*
 * Shows the user's messages in a swipe list and lets them delete one message or clear them all.
 * Requests go out through httpResult, and every result comes back to mHandler as a Message keyed
 * by an HttpConstant code. The clear confirmation from DialogUtils also reaches mHandler. Loading
 * a page stops the matching pull indicator and fills the adapter. A successful delete or clear
 * reloads the list through update(). onCreate must build httpResult before init(), because init()
 * calls update(), which sends a request through it.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MessageAdpater;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.MessagesBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.MessagesEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.view.MySwipeList;

import java.util.List;

/**
 * 
 * @ClassName: MessageActivity
 * @Description: 消息列表
 *
 */
public class MessageActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.my_message_list)
	private MySwipeList my_message_list;

	private MessageAdpater msgAdapter;

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// The confirmation dialog opened in mOnClick is given mHandler, so a DIALOG_SURE
			// message here means the user agreed and the clear request is sent.
			case DialogUtils.DIALOG_SURE:// 清空消息

				httpResult.clear_messages();
				break;
			case HttpConstant.MESSAGE_LIST:// 消息列表

				MessagesEntity mEntity = (MessagesEntity) msg.obj;
				if (mEntity != null) {
					// isLoad picks which indicator to stop: the load-more footer after loadMore(),
					// or the refresh header after update().
					if (isLoad) {
						my_message_list.stopLoadMore();

					} else {
						my_message_list.stopRefresh();

					}
					if (mEntity.isSuccess()) {
						List<MessagesBean> messages = mEntity.getMessages();
						// An empty page hides the clear button unless the list still holds
						// messages. The toast appears only when pageNumber is above 1, so an empty
						// first load shows the empty view without a "no more" message.
						if (messages != null && messages.size() > 0) {
							tv_head_right.setVisibility(View.VISIBLE);
							msgAdapter.setLocalList(messages, true);
						} else {
							tv_head_right.setVisibility(msgAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
							if (pageNumber > 1) {
								AppUtils.showToast(mContext, "没有更多消息了");
							}
						}
						// The empty state is decided from the adapter's total count rather than
						// this page's size, so an empty later page does not count as an empty
						// list.
						AppUtils.showNoDataUpdate(my_message_list, view_null,
								msgAdapter.getCount());
					} else {
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			// 操作成功后刷新列表
			case HttpConstant.DELETE_MESSAGE:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// update() clears the adapter and fetches the list again, so the deleted
						// row disappears without removing it locally.
						update();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			// 清空消息列表
			case HttpConstant.CLEAR_MESSAGES:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						AppUtils.showToast(mContext, "清空消息成功");
						update();
					} else {
						AppUtils.showToast(mContext, bEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	/**
	 * 
	 * init:(初始化变量 )
	 * 
	 */
	protected void init() {
		tv_activity_title.setText("消息");
		tv_head_right.setText("清空");
		null_text.setText("暂无消息~");

		initPullListView(my_message_list);// 初始化列表刷新数据
		update();

		// The adapter is given the list's right-view width so each row's swipe-revealed delete
		// area matches the list's layout.
		msgAdapter = new MessageAdpater(this, my_message_list.getRightViewWidth());

		msgAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:

					// The position indexes the adapter's own items, and only the bean's message id
					// is sent to the server.
					MessagesBean mBean = (MessagesBean) msgAdapter.getItem(position);
					httpResult.delete_message(mBean.getMessage_id());
					break;

				default:
					break;
				}
			}
		});

		my_message_list.setAdapter(msgAdapter);

	}

	@Override
	protected void update() {
		super.update();
		if (msgAdapter != null) {
			msgAdapter.clear();
		}
		httpResult.message_list(pageNumber);
	}

	@Override
	protected void loadMore() {
		// Unlike update(), this keeps the current rows and only requests the page that pageNumber
		// holds after super.loadMore() runs.
		super.loadMore();
		httpResult.message_list(pageNumber);
	}

	/**
	 * 
	 * mOnClick:(触发事件 )
	 * 
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();

			break;
		case R.id.tv_head_right:// 清空
			DialogUtils.showDelGroup(mContext, mHandler, "确定清空消息列表?");
			break;
		default:
			break;
		}
	}

}
