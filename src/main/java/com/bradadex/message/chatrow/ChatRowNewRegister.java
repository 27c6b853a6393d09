/*
 * Renders a chat message that carries a title attribute and an "items" JSON array as a titled,
 * non-scrolling list, one row per item. onFindViewById assigns the title and list views, and
 * onSetUpView needs them assigned before it runs. onSetUpView parses each item into a
 * NewRegisterListBean and hands the list to NewRegisterListAdapter. A tapped row's jump value
 * decides the target: "64" opens MainTabActivity with selectTab "2", and any other value goes to
 * ActivityJumpUtil.commonJump.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.NewRegisterListAdapter;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.NewRegisterListBean;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRowNewRegister extends EaseChatRow {
	private TextView tv_msg_title;
	private RecyclerView rv_new_register;
	private String sendHeadPic;
	private String receiveHeadPic;
	/**
	 * Leaves sendHeadPic and receiveHeadPic null, and onSetUpView still passes them to
	 * setUserAvatar.
	 */
	public ChatRowNewRegister(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	public ChatRowNewRegister(Context context, EMMessage message, int position,
			BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
		super(context, message, position, adapter);
		this.sendHeadPic = sendHeadPic;
		this.receiveHeadPic = receiveHeadPic;
	}

	@Override
	protected void onInflateView() {
		// Only received messages get the list layout; sent messages inflate the generic
		// row_sent_message layout.
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_new_register
				: R.layout.row_sent_message, this);
	}

	@Override
	protected void onFindViewById() {
		tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
		rv_new_register=(RecyclerView)findViewById(R.id.rv_new_register);
	}

	@Override
	protected void onViewUpdate(EMMessage msg) {

	}

	@Override
	protected void onSetUpView() {
		setUserAvatar(sendHeadPic, receiveHeadPic); //设置头像
		String title = message.getStringAttribute("gonggaotitle", "");
		tv_msg_title.setText(title);
		try {
			// Everything from here to the click listener sits in one try, so a missing array or a
			// bad item abandons the whole list setup and only prints the stack trace.
			JSONArray jsonArrayAttribute = message.getJSONArrayAttribute("items");
			final List<NewRegisterListBean> list = new ArrayList<>();
			// With no items, no layout manager or adapter is set, so the RecyclerView keeps
			// whatever it was given before.
			if(jsonArrayAttribute!=null&&jsonArrayAttribute.length()>0){
				for(int i=0;i<jsonArrayAttribute.length();i++){
					JSONObject jsonObject = jsonArrayAttribute.getJSONObject(i);
					if(jsonObject!=null) {
						NewRegisterListBean listBean = new NewRegisterListBean();
						// Keys absent from an item leave that bean field unset rather than
						// failing.
						if (jsonObject.has("content")) {
							listBean.setContent(jsonObject.getString("content"));
						}
						if (jsonObject.has("jump")) {
							listBean.setJump(jsonObject.getString("jump"));
						}
						if (jsonObject.has("pic")) {
							listBean.setPic(jsonObject.getString("pic"));
						}
						if (jsonObject.has("title")) {
							listBean.setTitle(jsonObject.getString("title"));
						}
						list.add(listBean);
					}

				}
				// Disabling vertical scroll keeps the inner list from scrolling on its own, so it
				// moves with the surrounding chat list.
				LinearLayoutManager manager = new LinearLayoutManager(context) {//复写canScrollVertically方法让他不滚动
					@Override
					public boolean canScrollVertically() {
						return false;
					}
				};
				rv_new_register.setLayoutManager(manager);
				final NewRegisterListAdapter newRegisterListAdapter=new NewRegisterListAdapter(context,list);
				rv_new_register.setAdapter(newRegisterListAdapter);
				newRegisterListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// position indexes the same list the adapter was built from, and a null
						// jump falls through to the else branch.
						if("64".equals(list.get(position).getJump())){
							Intent intent = new Intent(context, MainTabActivity.class);
							intent.putExtra("selectTab","2");
							context.startActivity(intent);
						}else{
							ActivityJumpUtil.commonJump(new CommonJumpParams(activity, list.get(position).getJump()));
						}

					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
