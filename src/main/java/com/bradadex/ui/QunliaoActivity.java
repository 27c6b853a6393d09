/*
 * Builds the list once in onCreate from the conversations already held by the chat client, keeping
 * only group ones. Names and ids go into two lists filled in the same order, so a tapped position
 * maps to its group id; the list is not refreshed while the page stays open.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hx.ui.R;
import com.bradadex.message.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表：列出本机已有的群会话，点一个进入群聊（ChatActivity，chatType 2）。
 */
public class QunliaoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Parallel to the local names list: entry i is the conversation id whose name is row i.
	 */
	private final List<String> groupIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("群聊");
		List<String> names = new ArrayList<String>();
		// The conversations come from a map, so the rows follow that map's iteration order.
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			if (conversation.isGroup()) {
				String id = conversation.conversationId();
				EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
				groupIds.add(id);
				// A group not known to the group manager is listed by its id.
				names.add(group != null ? group.getGroupName() : id);
			}
		}
		((TextView) findViewById(R.id.info_text)).setText(names.isEmpty() ? "暂无群聊" : "");
		findViewById(R.id.info_text).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
		ListView listView = (ListView) findViewById(R.id.info_list);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QunliaoActivity.this, ChatActivity.class);
				intent.putExtra("userId", groupIds.get(position));
				intent.putExtra("chatType", 2);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
