/*
 * Shows a chat message as a card, with its "title" attribute as text and its "picUrl" attribute as
 * an image. Avatars come from the optional constructor arguments. onViewUpdate turns the message's
 * send status into the visibility of the progress bar and the status icon.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

public class ChatRowNews extends EaseChatRow {
	private TextView nichen;
	private SimpleDraweeView hx_car;
    private String sendHeadPic;
    private String receiveHeadPic;
    /**
     * This constructor leaves both avatar fields null, and they are still passed to setUserAvatar.
     */
    public ChatRowNews(Context context, EMMessage message, int position,
                         BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowNews(Context context, EMMessage message, int position,
                       BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
	protected void onInflateView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_receivedhx_message
				: R.layout.row_sentedhx_message, this);
	}

	@Override
	protected void onFindViewById() {
		hx_car = ((SimpleDraweeView) findViewById(R.id.hx_car));
		nichen = ((TextView) findViewById(R.id.nichen));
	}
	@Override
	protected void onViewUpdate(EMMessage msg) {
		// The switch has no default, so any status other than these four leaves both indicators as
		// they were.
		switch(msg.status()){
			case CREATE:
				onMessageCreate();
				break;
			case SUCCESS:
				onMessageSuccess();
				break;
			case FAIL:
				onMessageError();
				break;
			case INPROGRESS:
				onMessageInProgress();
				break;
		}
	}

	@Override
	protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic); //设置头像
		String back_nichen = message.getStringAttribute("title", "");
		nichen.setText(back_nichen);
		String picUrl = message.getStringAttribute("picUrl", "");
		// An empty picUrl skips loading, so the view keeps any image it already showed.
		if (!TextUtils.isEmpty(picUrl)) {
			// Surrounding whitespace is trimmed before parsing, so a URL padded with spaces still
			// loads.
			Uri uri = Uri.parse(picUrl.trim());
			hx_car.setImageURI(uri);
		}
	}


	/**
	 * A new, unsent message shows the spinner and hides the failure icon.
	 */
	private void onMessageCreate(){
		progressBar.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.GONE);
	}

	private void onMessageSuccess(){
		progressBar.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
	}

	/**
	 * Only a failed send shows the status icon, and the spinner is hidden.
	 */
	private void onMessageError(){
		progressBar.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
	}

	private void onMessageInProgress(){
		progressBar.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.GONE);
	}
}
