/*
 * Shows a grid of photo paths and lets the user add photos from a gallery or camera screen, move
 * one to the front, edit it or delete it, then upload them all. The list address is the shared
 * state, and while it holds fewer than totalcount photos it carries a "blank" entry at index 0 as
 * the add cell. Each change to the list rebuilds the adapter and the count label. Uploads run on
 * background threads and report progress and results back as EventBus events handled on the main
 * thread. Those events are matched to grid cells and to uploadResultArray by list position. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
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
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.Newphotoshowadapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.listener.BianjiListener;
import com.bradadex.listener.CarPicListener;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPhotoShowActivity extends BaseActivity implements BianjiListener, CarPicListener {
    private RelativeLayout fanhuilayout;
    private Newphotoshowadapter adapter;
    private GridView id_gridView;
    private TextView descirbe;
    private RelativeLayout shangchuanlayout;
    /**
     * Local paths shown in the grid, in display order, possibly with a "blank" placeholder at
     * index 0. Each handler reassigns or mutates it, so the adapter must be given the list again
     * after every change.
     */
    private ArrayList<String> address = new ArrayList<String>();
    private RelativeLayout paizhaoshangchuanlayout, xiangcelayout, paizhaolayout, quxiaolayout1, common_photoedit, editlayout, fengmianlayout, deletelayout, canclelayout,  mengban;

    /**
     * Indexed by the item's position in address, the "blank" cell included, so results line up
     * with grid positions. Its length is at least 16 and grows to totalcount in onCreate.
     */
    private String[] uploadResultArray = new String[16];
    /**
     * Position last passed to bianji for a real photo; the cover, delete and edit-result handlers
     * act on this index.
     */
    private int chooseposition = 0;

    /**
     * Upper limit on photos, read from the "totalcount" extra with 16 as the default; it sizes the
     * adapter and the placeholder rule.
     */
    private int totalcount = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newphotoshowlayout);
        // Registered here so upload events reach refreshUploadImgProgress; onDestroy must
        // unregister, since registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
        totalcount = getIntent().getIntExtra("totalcount", 16);
        // Sized from totalcount, so a list of totalcount entries (the blank cell plus totalcount -
        // 1 photos, or totalcount photos) never indexes past the end.
        uploadResultArray = new String[Math.max(16, totalcount)];
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving needs a confirmation, because finishing drops the selected list and any
                // upload results.
                DialogHelper.Confirm(NewPhotoShowActivity.this, R.string.dialog_tips, R.string.exitnianji, R.string.dialog_ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                NewPhotoShowActivity.this.finish();
                            }
                        }, R.string.dialog_cancle, null);
            }
        });
        shangchuanlayout = (RelativeLayout) findViewById(R.id.shangchuanlayout);
        shangchuanlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uploads every entry in the current list; fileUpLoad skips the blank cell itself.
                fileUpLoad(address);
            }
        });
        descirbe = (TextView) findViewById(R.id.descirbe);
        id_gridView = (GridView) findViewById(R.id.id_gridView);
        adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
        adapter.setlistener(NewPhotoShowActivity.this);
        id_gridView.setAdapter(adapter);
        // A missing or empty extra becomes a fresh list, so later size checks and get(0) calls see
        // a non-null list.
        address = getIntent().getStringArrayListExtra("address");
        if (address == null || address.size() <= 0) {
            address = new ArrayList<String>();
        }
        // The label shows the limit, then the photo count. At this point address has no blank
        // entry yet, so its size is the real count.
        descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + address.size() + "张");
        try {
            // Colours the two numbers in the label. With totalcount 16 and 5 photos the text is 18
            // characters: the count digit sits at index 16, so the span [18-2, 18-1) covers it,
            // and the limit "16" sits at [6, 8), which is [18-2-10, 18-2-8).
            SpannableStringBuilder builder = new SpannableStringBuilder(descirbe.getText().toString());
            int tempnumber = 2;
            // A two-digit count needs a span one character wider, so tempnumber becomes 3.
            if (address.size() >= 10) {
                tempnumber = 3;
            }
            String info_title = descirbe.getText().toString();
            int temp = info_title.length();
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(
                    (255), (102), (102)));
            builder.setSpan(blueSpan, temp - tempnumber, temp - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            if (totalcount >= 10) {
                ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                        (255), (102), (102)));
                builder.setSpan(blueSpan2, temp - tempnumber - 10, temp - tempnumber - 8,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                        (255), (102), (102)));
                builder.setSpan(blueSpan2, temp - 11, temp - 10,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            descirbe.setText(builder);
        } catch (Exception e) {

        }
        // Under capacity, a "blank" entry is put first so the grid has a cell for adding photos; a
        // full list gets no add cell.
        if (address.size() <= totalcount - 1) {
            address.add(0, "blank");
        }
        adapter.setlist(address);
        adapter.notifyDataSetChanged();

        common_photoedit = (RelativeLayout) findViewById(R.id.common_photoedit);
        // View.findViewById returns the view itself when its id matches, so this is the panel
        // itself. A tap on the panel outside its buttons closes it.
        mengban = (RelativeLayout) common_photoedit.findViewById(R.id.common_photoedit);
        mengban.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                common_photoedit.setVisibility(View.GONE);
            }
        });
        fengmianlayout = (RelativeLayout) common_photoedit.findViewById(R.id.fengmianlayout);
        // Moves the chosen photo to the front, just after the blank cell when one is present.
        fengmianlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (address.size() > chooseposition) {
                    String temppic = address.get(chooseposition);
                    address.remove(chooseposition);
                    // After removal, a size of totalcount - 1 means the list was full: either
                    // totalcount photos with no blank, or blank plus totalcount - 1. Index 0 is
                    // checked to tell these apart. Example: 16 photos with no blank,
                    // chooseposition 5, gives 15 after removal, and since index 0 is not blank the
                    // photo goes to 0.
                    if (address.size() == totalcount - 1) {
                        if (!address.get(0).equals("blank")) {
                            address.add(0, temppic);
                        } else {
                            address.add(1, temppic);
                        }
                    } else {
                        address.add(1, temppic);
                    }
                    // A new adapter is built and attached before the list is passed in, the same
                    // sequence every list change here follows.
                    adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
                    adapter.setlistener(NewPhotoShowActivity.this);
                    id_gridView.setAdapter(adapter);
                    adapter.setlist(address);
                    adapter.notifyDataSetChanged();
                    common_photoedit.setVisibility(View.GONE);
                }
            }
        });
        editlayout = (RelativeLayout) common_photoedit.findViewById(R.id.editlayout);
        editlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(NewPhotoShowActivity.this,
                            NewPhotoTakeActivity.class);
                    // The edit screen gets adapter.choose rather than address.get(chooseposition);
                    // its result comes back through onActivityResult, where resultCode 102
                    // replaces the entry at chooseposition.
                    intent.putExtra("filePath", adapter.choose);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                }
            }
        });
        deletelayout = (RelativeLayout) common_photoedit.findViewById(R.id.deletelayout);
        deletelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list of exactly totalcount with a photo at index 0 has no blank cell, so after
                // removal the shown count is the full size. In every other case the blank is still
                // counted in size, so the label shows size - 1.
                if (address.size() == totalcount) {
                    if (!address.get(0).equals("blank")) {
                        address.remove(chooseposition);
                        descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + address.size() + "张");

                    } else {
                        // Guards against a stale chooseposition past the end of the list.
                        if (address.size() > chooseposition) {
                            address.remove(chooseposition);
                            if (address.size() > 0) {
                                descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + (address.size() - 1) + "张");

                            } else {
                                descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + 0 + "张");
                            }

                        }
                    }
                } else {
                    if (address.size() > chooseposition) {
                        address.remove(chooseposition);
                        if (address.size() > 0) {
                            descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + (address.size() - 1) + "张");

                        } else {
                            descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + 0 + "张");
                        }
                    }
                }

                adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
                adapter.setlistener(NewPhotoShowActivity.this);
                id_gridView.setAdapter(adapter);

                try {
                    SpannableStringBuilder builder = new SpannableStringBuilder(descirbe.getText().toString());
                    int tempnumber = 2;
                    // Threshold is 11 here because, where a blank entry is present, the count
                    // shown is address.size() - 1, and a two-digit count of 10 matches a size of
                    // 11.
                    if (address.size() >= 11) {
                        tempnumber = 3;
                    }
                    String info_title = descirbe.getText().toString();
                    int temp = info_title.length();
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(
                            (255), (102), (102)));
                    builder.setSpan(blueSpan, temp - tempnumber, temp - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    if (totalcount >= 10) {
                        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                (255), (102), (102)));
                        builder.setSpan(blueSpan2, temp - tempnumber - 10, temp - tempnumber - 8,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                (255), (102), (102)));
                        builder.setSpan(blueSpan2, temp - 11, temp - 10,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    descirbe.setText(builder);
                } catch (Exception e) {

                }

                // After deleting from a full list, the add cell comes back. Example: 16 photos,
                // delete one, leaves 15 with no blank, so blank is inserted to make 16 entries.
                if (address.size() == totalcount - 1) {
                    if (!address.get(0).equals("blank")) {
                        address.add(0, "blank");
                    }
                }
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
                common_photoedit.setVisibility(View.GONE);
            }
        });
        canclelayout = (RelativeLayout) common_photoedit.findViewById(R.id.canclelayout);
        canclelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_photoedit.setVisibility(View.GONE);
            }
        });

        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout
                .findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout
                .findViewById(R.id.paizhaolayout);
        quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout
                .findViewById(R.id.quxiaolayout);

        // 相册
        xiangcelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent intent = new Intent(NewPhotoShowActivity.this, NewPhotoSelectActivity.class);
                    // Photo count, taking the first entry to be the blank cell. Example:
                    // totalcount 16 and [blank, a, b, c, d] gives gcount 4, so canchoose is 12.
                    int gcount = (address.size() - 1);
                    intent.putExtra("canchoose", totalcount - gcount);

                    startActivityForResult(intent, 3021);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NewPhotoShowActivity.this, "无法打开相册", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        // 拍照
        paizhaolayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(NewPhotoShowActivity.this, DefineCameraActivity.class);
                // The camera screen receives the current list, blank cell included. A resultCode
                // of 101 returns a replacement list under the same "address" key.
                intent.putStringArrayListExtra("address", address);
                startActivityForResult(intent, 100);
                paizhaoshangchuanlayout.setVisibility(View.GONE);
            }
        });

        // 取消
        quxiaolayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                paizhaoshangchuanlayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns list entries into uploads tagged with their list index, so progress and result events
     * can find their grid cell and their uploadResultArray slot.
     */
    private void fileUpLoad(ArrayList<String> locallist) {
        ArrayList<String> picturs = new ArrayList<>();
        for (int j = 0; j < locallist.size(); j++) {
            String temp = locallist.get(j);
            // Earlier entries containing "newimg" have already been written into uploadResultArray
            // before this return.
            if (TextUtils.isEmpty(temp)) {
                // an empty entry cancels the whole upload
                return;
            }
            // Entries containing "newimg" are not uploaded; they are stored as results at their
            // own index.
            if (temp.contains("newimg")) {

                uploadResultArray[j] = temp;
            } else {
                if (!temp.equals("blank")) {
                    // The "faild" marker is stripped before the path is queued, so the path is
                    // uploaded again.
                    if (temp.contains("faild")) {
                        // The index is appended after "=" so the second loop can recover both path
                        // and position.
                        picturs.add(temp.replace("faild", "").trim() + "=" + j);
                    } else {
                        picturs.add(temp + "=" + j);
                    }

                } else if (temp.equals("blank")) {
                }
            }
        }
        // Each queued path is split back into path and index. If parsing the index fails,
        // positiontemp stays at the queue index i, not the list index.
        for (int i = 0; i < picturs.size(); i++) {
            String position = picturs.get(i);
            int positiontemp = i;
            if (position.contains("=")) {
                String[] reg = position.split("=");
                position = reg[0];
                try {
                    positiontemp = Integer.parseInt(reg[1]);
                } catch (Exception e) {

                }
            }
            final String finalPosition = position;
            final int finalPositiontemp = positiontemp;
            // One background task per photo; the uploads run concurrently and report back only
            // through EventBus.
            CommonUtils.runInThread(new Runnable() {
                @Override
                public void run() {
                    new ImageFileService().uploadCarImgFile(finalPosition, finalPositiontemp);
                }
            });
        }
    }

    @Override
    public void bianji(int position) {
        if (position == -1) {
            paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
        } else {
            common_photoedit.setVisibility(View.VISIBLE);
            chooseposition = position;
        }
    }

    /**
     * Runs on the main thread, so the grid views can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUploadImgProgress(EventBusSkip<UploadImgProgressEvent> event) {
        if (event != null) {
            // Action 43 is progress, 45 is a failure and 44 is a finished request whose body may
            // or may not hold a result.
            if (event.action == 43) {
                //刷新上传进度
                if (event.data != null) {
                    Log.e("progress==", "" + event.data.getProgress());
                    try {
                        //仅更新Item中的进度
                        View childView = id_gridView.getChildAt(event.data.getPosition() - id_gridView.getFirstVisiblePosition());
                        adapter.updateItem(event.data.getPosition(), childView, event.data.getProgress() + "");
                    }catch (Exception e){}
                }
            } else if (event.action == 45) {
                //上传图片失败了
                Log.e("progress==result--", "failed");
                // Unlike the progress branch, this one reads event.data without a null check.
                View childView = id_gridView.getChildAt(event.data.getPosition() - id_gridView.getFirstVisiblePosition());
                if (childView != null) {
                    adapter.uploadResult(childView, false);
                }
            }else if(event.action == 44){
                Log.e("progress==result--",event.data.getResult()+"--position="+event.data.getPosition());
                //上传图片结果
                //成功或失败
                JSONObject json = JsonUtil.jsonToJsonObject(event.data.getResult());
                int position = event.data.getPosition();
                // The response counts as a success only if it parses as JSON and has
                // "relativePath"; otherwise the cell is marked failed.
                if (json != null && json.has("relativePath")) {
                    String temp = null;
                    try {
                        temp = json.getString("relativePath");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    Log.i("tempsss", temp);
                    if (!TextUtils.isEmpty(temp)) {
                        // A position of -1 skips storing the result, but the cell is still looked
                        // up and marked.
                        if (position != -1) {
                            // Stored at the list index the upload was started with, the same slot
                            // fileUpLoad fills for "newimg" entries.
                            uploadResultArray[position] = temp;
                        }
                    }
                    View childView = id_gridView.getChildAt(position - id_gridView.getFirstVisiblePosition());
                    if (childView != null) {
                        adapter.uploadResult(childView, true);
                    }
                }else{
                    View childView = id_gridView.getChildAt(position - id_gridView.getFirstVisiblePosition());
                    if (childView != null) {
                        adapter.uploadResult(childView, false);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 101 is checked first, so a 101 reply to any request, the gallery included, is
        // handled here as a full list replacement.
        if (resultCode == 101) {
            if (data != null) {
                // The returned list replaces address outright. It is counted before the blank cell
                // is added back, so the label shows the real photo count.
                address = data.getStringArrayListExtra("address");

                if (address == null || address.size() <= 0) {
                    address = new ArrayList<String>();
                }
                adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
                adapter.setlistener(NewPhotoShowActivity.this);
                id_gridView.setAdapter(adapter);
                descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + address.size() + "张");

                try {
                    SpannableStringBuilder builder = new SpannableStringBuilder(descirbe.getText().toString());
                    int tempnumber = 2;
                    if (address.size() >= 10) {
                        tempnumber = 3;
                    }
                    String info_title = descirbe.getText().toString();
                    int temp = info_title.length();
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(
                            (255), (102), (102)));
                    builder.setSpan(blueSpan, temp - tempnumber, temp - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    if (totalcount >= 10) {
                        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                (255), (102), (102)));
                        builder.setSpan(blueSpan2, temp - tempnumber - 10, temp - tempnumber - 8,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                (255), (102), (102)));
                        builder.setSpan(blueSpan2, temp - 11, temp - 10,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    descirbe.setText(builder);
                } catch (Exception e) {

                }

                if (address.size() <= totalcount - 1) {
                    address.add(0, "blank");
                }
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
            }
        }else if(requestCode==3021 && data!=null){
                try {
                    ArrayList<String> selectedItems = data.getExtras()
                            .getStringArrayList("fileurls");
                    // The blank cell is removed first so the selected paths are appended after the
                    // existing photos. On an empty list, get(0) throws and the outer catch logs
                    // the message and skips the refresh.
                    if (address.get(0).equals("blank")) {
                        address.remove(0);
                    }
                    if (selectedItems != null) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            String fu = selectedItems.get(i);
                            // Null paths from the picker are skipped.
                            if (fu != null) {
                                address.add(fu);
                            }
                        }
                        // The panel is hidden only when the reply carried a list.
                        paizhaoshangchuanlayout.setVisibility(View.GONE);
                    }

                    adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
                    adapter.setlistener(NewPhotoShowActivity.this);
                    id_gridView.setAdapter(adapter);
                    // Counted before the blank is re-added, so the size here is the photo count.
                    descirbe.setText("最多可以上传" + totalcount + "张照片,您已上传" + address.size() + "张");
                    try {
                        SpannableStringBuilder builder = new SpannableStringBuilder(descirbe.getText().toString());
                        int tempnumber = 2;
                        if (address.size() >= 10) {
                            tempnumber = 3;
                        }
                        String info_title = descirbe.getText().toString();
                        int temp = info_title.length();
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(
                                (255), (102), (102)));
                        builder.setSpan(blueSpan, temp - tempnumber, temp - 1,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        if (totalcount >= 10) {
                            ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                    (255), (102), (102)));
                            builder.setSpan(blueSpan2, temp - tempnumber - 10, temp - tempnumber - 8,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else {
                            ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.rgb(
                                    (255), (102), (102)));
                            builder.setSpan(blueSpan2, temp - 11, temp - 10,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        descirbe.setText(builder);
                    } catch (Exception e) {

                    }

                    // The add cell comes back only while the list is under capacity.
                    if (address.size() <= totalcount - 1) {
                        address.add(0, "blank");
                    }
                    adapter.setlist(address);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
        }else if (resultCode == 102) {
            if (data != null) {
                String modifyurl = data.getStringExtra("modifyurl");
                // A copy is built with the entry at chooseposition swapped for the edited path. If
                // chooseposition is past the end, the copy equals the old list.
                if (!TextUtils.isEmpty(modifyurl)) {
                    ArrayList<String> templist = new ArrayList<String>();
                    for (int i = 0; i < address.size(); i++) {
                        if (i == chooseposition) {
                            templist.add(i, modifyurl);
                        } else {
                            templist.add(i, address.get(i));
                        }
                    }
                    address = templist;
                    common_photoedit.setVisibility(View.GONE);
                    adapter = new Newphotoshowadapter(NewPhotoShowActivity.this, totalcount);
                    adapter.setlistener(NewPhotoShowActivity.this);
                    id_gridView.setAdapter(adapter);
                    adapter.setlist(address);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 103) {
            // resultCode 103 closes the edit panel and leaves the list unchanged.
            common_photoedit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity and from holding a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void piclistener(String pic, int position) {
        // Only logs the reported position; the path argument is not used.
        Log.e("progress==","position=="+position);
    }
}
