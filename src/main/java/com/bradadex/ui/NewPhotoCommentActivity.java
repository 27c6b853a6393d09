/*
 * Lets the user gather up to nine photos for a comment in a grid, then hands the list back to the
 * caller. The shared address list holds the photo paths and, while fewer than nine are present, a
 * "blank" entry at index 0 that stands for the add tile; the handlers strip or re-add that
 * sentinel around each change. On start the activity opens the album picker or the custom camera
 * at once. Their results, and those of the photo editor, arrive in onActivityResult, which
 * rebuilds the grid adapter. Grid taps reach bianji, which opens either the camera/album chooser
 * or the per-photo action overlay.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.Newphotozhongcaiadapter;
import com.bradadex.listener.BianjiListener;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;

public class NewPhotoCommentActivity extends BaseActivity implements BianjiListener{
	private RelativeLayout fanhuilayout,paizhaolayout,xiangcelayout,quxiaolayout1,paizhaoshangchuanlayout,shangchuanlayout;
	private GridView id_gridView;
	private RelativeLayout editlayout,common_photoedit,deletelayout,canclelayout,mengban,fengmianlayout;
	/**
	 * Ordered photo paths shown in the grid and returned on upload; after each change it is passed
	 * to a fresh adapter through setlist.
	 */
	private ArrayList<String> address = new ArrayList<String>();
	private TextView descirbe;
	private Newphotozhongcaiadapter adapter;
	/**
	 * Grid index last passed to bianji; the cover, delete and edit-result handlers act on this
	 * index.
	 */
	private int chooseposition = 0;
	/**
	 * 1 opens the album picker on start; any other value, including a missing extra, opens the
	 * camera.
	 */
	private int PublishComment = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newphotoshowlayout);
		address =getIntent().getStringArrayListExtra("address");
		if(address == null){
			address = new ArrayList<String>();
		}
		PublishComment =getIntent().getIntExtra("PublishComment",0);
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the OK button finishes, and setResult is never called on this path, so the
				// caller gets the default canceled result and no list.
				DialogHelper.Confirm(NewPhotoCommentActivity.this, R.string.dialog_tips, R.string.exitnianji, R.string.dialog_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}
				, R.string.dialog_cancle, null);
			}
		});
		
		shangchuanlayout = (RelativeLayout) findViewById(R.id.shangchuanlayout);
		shangchuanlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The add-tile sentinel is removed first so the caller receives photo paths only.
				if(address != null && address.size()>0){
					if(address.get(0).equals("blank")){
						address.remove(0);
					}
						for(int k=0;k<address.size();k++){
							String ads = address.get(k);
							// Drops the 5-character "faild" suffix, so "a.jpgfaild" becomes
							// "a.jpg". This runs on every remaining entry.
							if(ads.endsWith("faild")){
								// Putting the trimmed path back at the same index keeps the order
								// and the loop position, since the size is unchanged.
								address.remove(k);
								String ad = ads.substring(0, ads.length()-5);
								address.add(k, ad);
							}
						}
				}
				intent.putStringArrayListExtra("address", address);
				setResult(1200, intent);
				finish();
			}
		});
		
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		descirbe = (TextView) findViewById(R.id.descirbe);
		id_gridView = (GridView) findViewById(R.id.id_gridView);
		adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
		adapter.setlistener(NewPhotoCommentActivity.this);
		id_gridView.setAdapter(adapter);
		
		// The list is read from the intent again, replacing the one above, and the sentinel is
		// dropped so that the count below covers real photos only.
		address = getIntent().getStringArrayListExtra("address");
		if(address == null || address.size()<=0){
			address = new ArrayList<String>();
		}
		if(address != null && address.size()>0){
			if(address.get(0).equals("blank")){
				address.remove(0);
			}
		}
		descirbe.setText("最多可以上传9张照片,您已上传"+address.size()+"张");
		// Highlight the uploaded count and the limit digit
		try {
			SpannableStringBuilder style=new SpannableStringBuilder(descirbe.getText().toString());  
			int length = descirbe.getText().toString().length();
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
			// The offsets assume a one-digit count: for 3 the text is 17 characters, so length-2 =
			// 15 is the "3" and length-11 = 6 is the "9" of the limit. Any failure here is
			// swallowed and the plain text stays.
			style.setSpan(foregroundColorSpan, length-2, length-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
			style.setSpan(foregroundColorSpan, length-11, length-10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			descirbe.setText(style);  
		} catch (Exception e) {
			
		}
		
		// Once nine photos are present no add tile is inserted.
		if(address.size()<9){
			address.add(0, "blank");
		}
		adapter.setlist(address);
		adapter.notifyDataSetChanged();
		
		common_photoedit = (RelativeLayout) findViewById(R.id.common_photoedit);
		// Looking up the overlay's own id on itself returns the overlay, so mengban is the same
		// view and a tap on it that no child handles hides the overlay.
		mengban = (RelativeLayout) common_photoedit.findViewById(R.id.common_photoedit);
		mengban.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				common_photoedit.setVisibility(View.GONE);
			}
		});
		fengmianlayout = (RelativeLayout) common_photoedit.findViewById(R.id.fengmianlayout);
		fengmianlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Moves the chosen photo to the first photo slot. With nine photos and no
				// sentinel, removing one leaves 8 with a photo at 0, so it goes back to index 0.
				// Otherwise index 0 is the sentinel and the photo goes to index 1: [blank,a,b,c]
				// with c chosen becomes [blank,c,a,b].
				if(address.size() > chooseposition){
					String imageurl = address.get(chooseposition);
					address.remove(chooseposition);
					if(address.size() == 8 && !address.get(0).equals("blank")){
						address.add(0, imageurl);
					}else{
						address.add(1, imageurl);
					}
					// A new adapter is bound rather than notifying the old one, and the listener
					// is set on each new instance so that grid taps still reach bianji.
					adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
					adapter.setlistener(NewPhotoCommentActivity.this);
					id_gridView.setAdapter(adapter);
					adapter.setlist(address);
					adapter.notifyDataSetChanged();
					common_photoedit.setVisibility(View.GONE);
				}
			}
		});
		editlayout = (RelativeLayout) common_photoedit.findViewById(R.id.editlayout);
		editlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					intent.setClass(NewPhotoCommentActivity.this, NewPhotoTakeActivity.class);
					// The path comes from the adapter's choose field, not from address. An edited
					// path that arrives with result code 102 replaces the entry at chooseposition.
					// Any exception on launch is ignored.
					intent.putExtra("filePath", adapter.choose);
					startActivityForResult(intent, 100);
				} catch (Exception e) {
				}
			}
		});
		deletelayout = (RelativeLayout) common_photoedit.findViewById(R.id.deletelayout);
		deletelayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				// A full list (nine photos, no sentinel) counts every entry, so the shown count is
				// the new size. Otherwise index 0 is the sentinel and the count is size minus one:
				// [blank,a,b] minus b shows 1.
				if(address.size() == 9 && !address.get(0).equals("blank")){
					address.remove(chooseposition);
					descirbe.setText("最多可以上传9张照片,您已上传"+address.size()+"张");
				}else{
					if(address.size() > chooseposition){
						address.remove(chooseposition);
						if(address.size()>0){
							descirbe.setText("最多可以上传9张照片,您已上传"+(address.size()-1)+"张");
						}else{
							// After removal an empty list shows 0.
							descirbe.setText("最多可以上传9张照片,您已上传0张");
						}
						
					}
				}
				adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
				adapter.setlistener(NewPhotoCommentActivity.this);
				id_gridView.setAdapter(adapter);
				
				try {
					SpannableStringBuilder style=new SpannableStringBuilder(descirbe.getText().toString());  
					int length = descirbe.getText().toString().length();
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
					style.setSpan(foregroundColorSpan, length-2, length-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
					style.setSpan(foregroundColorSpan, length-11, length-10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					descirbe.setText(style);  
				} catch (Exception e) {
					
				}
				
				// A full list that has just dropped to eight gets its add tile back. This happens
				// after the count was set, so the sentinel is not counted.
				if(address.size() == 8 && !address.get(0).equals("blank")){
					address.add(0, "blank");
				}
				adapter.setlist(address);
				adapter.notifyDataSetChanged();
				common_photoedit.setVisibility(View.GONE);
			}
		});
		
		canclelayout = (RelativeLayout) common_photoedit.findViewById(R.id.canclelayout);
		canclelayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				common_photoedit.setVisibility(View.GONE);
			}
		});
		xiangcelayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(NewPhotoCommentActivity.this,NewPhotoSelectActivity.class);
					// The remaining slots assume the sentinel sits at index 0: [blank,a,b,c] has
					// size 4, so 9-(4-1) = 6 photos may be picked.
					intent.putExtra("canchoose", 9-(address.size()-1));
					startActivityForResult(intent,3021);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
				} catch (ActivityNotFoundException e) { 
					Toast.makeText(NewPhotoCommentActivity.this, "无法打开相册", Toast.LENGTH_LONG).show();
				} 
			}
		});
		
		paizhaolayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
					intent.setClass(NewPhotoCommentActivity.this,
							DefineCameraActivity.class);
					// The camera receives the limit and the current list, sentinel included. A
					// result code 101 replaces the whole list in onActivityResult.
					intent.putExtra("totalsize",9);
					intent.putStringArrayListExtra("address",
							address);
					startActivityForResult(intent, 100);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
			}
		});
		
		quxiaolayout1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				paizhaoshangchuanlayout.setVisibility(View.GONE);
			}
		});
		// A picker opens immediately instead of waiting for a tap, using the same request codes as
		// the album and camera buttons.
		if(PublishComment == 1){
			Intent intent = new Intent(this,NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 9-(address.size()-1));
			startActivityForResult(intent,3021);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
		}else{
			Intent intent = new Intent();
				intent.setClass(NewPhotoCommentActivity.this,DefineCameraActivity.class);
				intent.putExtra("totalsize",9);
				intent.putStringArrayListExtra("address",address);
				startActivityForResult(intent, 100);
				paizhaoshangchuanlayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void bianji(int position) {
		// -1 marks the add tile and opens the camera/album chooser. Any other position opens the
		// action overlay and is recorded for the overlay's buttons.
		if(position == -1){
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
		}else{
			common_photoedit.setVisibility(View.VISIBLE);
			chooseposition = position;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes are checked before the request code, so a 101 result replaces the list
		// whichever screen returned it. The returned list is counted before the sentinel is
		// re-added.
		if (resultCode == 101 && data != null) {
			address = data.getStringArrayListExtra("address");
			if(address == null || address.size() <= 0){
				address = new ArrayList<String>();
			}
			adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
			adapter.setlistener(NewPhotoCommentActivity.this);
			id_gridView.setAdapter(adapter);
			descirbe.setText("最多可以上传9张照片,您已上传"+address.size()+"张");
			try {
				SpannableStringBuilder style=new SpannableStringBuilder(descirbe.getText().toString());  
				int length = descirbe.getText().toString().length();
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
				style.setSpan(foregroundColorSpan, length-2, length-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
				style.setSpan(foregroundColorSpan, length-11, length-10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				descirbe.setText(style);  
			} catch (Exception e) {
				
			}
			
			if(address.size()<9){
				address.add(0, "blank");
			}
			adapter.setlist(address);
			adapter.notifyDataSetChanged();
		}else if(requestCode == 3021 && data != null){
			try {
				// Picked paths are appended after the sentinel is dropped, and null entries are
				// skipped. Any exception in this branch, such as one from a missing extras bundle,
				// is only printed, and the list stays as it was at that point.
				ArrayList<String> addresss = data.getExtras().getStringArrayList("fileurls");
				if(address.get(0).equals("blank")){
					address.remove(0);
				}
				if(addresss != null){
					for(int i=0;i<addresss.size();i++){
						String imgs=addresss.get(i);
						if(imgs != null){
							address.add(imgs);
						}
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
				}
				adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
				adapter.setlistener(NewPhotoCommentActivity.this);
				id_gridView.setAdapter(adapter);
				descirbe.setText("最多可以上传9张照片,您已上传"+address.size()+"张");
				try {
					SpannableStringBuilder style=new SpannableStringBuilder(descirbe.getText().toString());  
					int length = descirbe.getText().toString().length();
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
					style.setSpan(foregroundColorSpan, length-2, length-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x66));
					style.setSpan(foregroundColorSpan, length-11, length-10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					descirbe.setText(style);  
				} catch (Exception e) {
					
				}
				
				if(address.size()<9){
					address.add(0, "blank");
				}
				adapter.setlist(address);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e"+"="+e.getMessage());
			}
		}else if(resultCode == 102 && data != null){
			// An empty edited path returns early and leaves the overlay open.
			String addres = data.getStringExtra("modifyurl");
			if(TextUtils.isEmpty(addres)){
				return;
			}
			// Copies the list with only index chooseposition replaced; if chooseposition is not
			// below the size, the copy matches the original. The count text is left alone, since
			// the number of photos does not change.
			ArrayList<String> mList = new ArrayList<String>();
			for(int i=0;i<address.size();i++){
				if(i == chooseposition){
					mList.add(i, addres);
				}else{
					mList.add(i, address.get(i));
				}
			}
			address = mList;
			common_photoedit.setVisibility(View.GONE);
			adapter = new Newphotozhongcaiadapter(NewPhotoCommentActivity.this);
			adapter.setlistener(NewPhotoCommentActivity.this);
			id_gridView.setAdapter(adapter);
			adapter.setlist(address);
			adapter.notifyDataSetChanged();
		}else if(resultCode == 103 ){
			common_photoedit.setVisibility(View.GONE);
		}
	}
}
