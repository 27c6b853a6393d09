/*
 * Manages an editable grid of up to five photo paths and hands the final list back to the caller.
 * The list in address drives everything: while it holds four or fewer photos, a "blank" marker at
 * index 0 acts as the add cell. Each change adds or drops that marker, rewrites the red-marked
 * count line and binds a new adapter to the grid. The adapter calls bianji with -1 to open the
 * album/camera panel, or with an index to open the cover/edit/delete panel; that stored index is
 * later used by the panel buttons and by onActivityResult. Photos come back from the album, camera
 * and editor screens, and the upload button returns the cleaned list with result code 1200.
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.Newphotozhongcaiadapter;
import com.bradadex.listener.BianjiListener;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class NewPhotoZhongCaiActivity extends BaseActivity implements
        BianjiListener {
    /**
     * Photo paths in grid order. Index 0 holds the string "blank" whenever there is room for
     * another photo. The field is replaced wholesale by onCreate and by some results, so handlers
     * always read it fresh.
     */
    private ArrayList<String> address = new ArrayList<String>();
    private TextView descirbe;
    private GridView id_gridView;
    private Newphotozhongcaiadapter adapter;
    /**
     * paizhaoshangchuanlayout contains the album, camera and cancel choices. common_photoedit
     * contains the cover, edit, delete and cancel choices for one photo.
     */
    private RelativeLayout paizhaoshangchuanlayout, xiangcelayout,
            paizhaolayout, quxiaolayout1, mengban, common_photoedit,
            fengmianlayout, editlayout, deletelayout, canclelayout,
            shangchuanlayout, fanhuilayout;
    /**
     * Grid index last reported through bianji. It counts the blank cell when that cell is present,
     * so it indexes address directly.
     */
    private int chooseposition = 0;

    /**
     * Wires every button once and loads the incoming list. A leading "blank" sent by the caller is
     * removed first so the count covers photos only, and the marker is put back afterwards if
     * there is still room.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newphotoshowlayout);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK finishes without setResult, so the caller gets no list. The cancel button has
                // no listener and only closes the dialog.
                DialogHelper.Confirm(NewPhotoZhongCaiActivity.this, R.string.dialog_tips, R.string.exitnianji, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, R.string.dialog_cancle, null);
            }
        });
        shangchuanlayout = (RelativeLayout) findViewById(R.id.shangchuanlayout);
        shangchuanlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //去掉第一个加号
                if (address != null && address.size() > 0) {
                    String type = address.get(0);
                    // The add cell is dropped when present, and every photo is cleaned, also
                    // when the list is full with 5 photos.
                    if (type.equals("blank")) {
                        address.remove(0);
                    }
                    for (int i = 0; i < address.size(); i++) {
                        String url = address.get(i);
                        // A path ending in "faild" loses those five characters. Removing at i and
                        // adding back at i keeps both the order and the loop index, e.g.
                        // "a.jpgfaild" becomes "a.jpg" in the same slot.
                        if (url.endsWith("faild")) {
                            address.remove(i);
                            String tempurl = url.substring(0, url.length() - 5);
                            address.add(i, tempurl);
                        }
                    }
                }
                // The list is sent under "address" even when it is empty.
                intent.putStringArrayListExtra("address", address);
                setResult(1200, intent);
                finish();
            }
        });
        descirbe = (TextView) findViewById(R.id.descirbe);
        id_gridView = (GridView) findViewById(R.id.id_gridView);
        adapter = new Newphotozhongcaiadapter(this);
        // The adapter reports taps back through bianji.
        adapter.setlistener(this);
        id_gridView.setAdapter(adapter);
        // The caller's list replaces the initial field value; a null or empty extra becomes a
        // fresh list.
        address = getIntent().getStringArrayListExtra("address");
        if (address == null || address.size() <= 0) {
            address = new ArrayList<String>();
        }
        if (address != null && address.size() > 0) {
            String type = address.get(0);
            if (type.equals("blank")) {
                address.remove(0);
            }
        }
        descirbe.setText("最多可以上传5张照片,您已上传" + address.size() + "张");
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(descirbe
                    .getText().toString());
            // Worked example for two photos: the text 最多可以上传5张照片,您已上传2张 has 17 characters. So
            // length-2 = 15 is the count digit and length-11 = 6 is the limit digit 5, and both
            // turn red. This assumes a one-digit count. Any failure is swallowed and the plain
            // text stays.
            int length = descirbe.getText().toString().length();
            style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                    length - 2, length - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                    length - 2 - 9, length - 2 - 8,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descirbe.setText(style);
        } catch (Exception e) {
        }

        // Four or fewer photos leave room, so the add cell goes in front. At five photos the grid
        // shows only photos.
        if (address.size() <= 4) {
            address.add(0, "blank");
        }
        adapter.setlist(address);
        adapter.notifyDataSetChanged();
        common_photoedit = (RelativeLayout) findViewById(R.id.common_photoedit);
        // View.findViewById also matches the view itself, so this is the same panel as
        // common_photoedit. Any tap on it that no child button takes closes the panel.
        mengban = (RelativeLayout) common_photoedit
                .findViewById(R.id.common_photoedit);
        mengban.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                common_photoedit.setVisibility(View.GONE);
            }
        });
        fengmianlayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.fengmianlayout);
        fengmianlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the chosen photo to the first photo slot. With five photos and no marker,
                // removal leaves four and the photo goes to index 0; otherwise the marker keeps
                // index 0 and the photo goes to index 1. Example: [blank, a, b, c] with index 2
                // chosen becomes [blank, b, a, c]. An index out of range does nothing and leaves
                // the panel open.
                if (address.size() > chooseposition) {
                    String tempurl = address.get(chooseposition);
                    address.remove(chooseposition);
                    if (address.size() == 4
                            && !address.get(0).equals("blank")) {
                        address.add(0, tempurl);
                    } else {
                        address.add(1, tempurl);
                    }
                    // A new adapter is bound instead of notifying the old one, so the grid is
                    // rebuilt from the current address.
                    adapter = new Newphotozhongcaiadapter(
                            NewPhotoZhongCaiActivity.this);
                    adapter.setlistener(NewPhotoZhongCaiActivity.this);
                    id_gridView.setAdapter(adapter);
                    adapter.setlist(address);
                    adapter.notifyDataSetChanged();
                    common_photoedit.setVisibility(View.GONE);
                }
            }
        });
        editlayout = (RelativeLayout) common_photoedit.findViewById(R.id.editlayout);
        editlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the editor on the adapter's choose value with request 100. Result 102
                // replaces the photo at chooseposition and 103 only closes this panel; launch
                // exceptions are ignored.
                try {
                    Intent intent = new Intent();
                    intent.setClass(NewPhotoZhongCaiActivity.this, NewPhotoTakeActivity.class);
                    intent.putExtra("filePath", adapter.choose);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                }
            }
        });
        deletelayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.deletelayout);
        deletelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a full grid of five photos with no marker, every remaining entry after
                // removal is a photo, so the count is the list size.
                if (address.size() == 5
                        && !address.get(0).equals("blank")) {
                    address.remove(chooseposition);
                    descirbe.setText("最多可以上传5张照片,您已上传"
                            + address.size() + "张");
                } else if (address.size() > chooseposition) {
                    address.remove(chooseposition);
                    if (address.size() > 0) {
                        descirbe.setText("最多可以上传5张照片,您已上传"
                                + (address.size() - 1) + "张");
                    } else {
                        descirbe.setText("最多可以上传5张照片,您已上传"
                                + address.size() + "张");
                    }
                }
                adapter = new Newphotozhongcaiadapter(
                        NewPhotoZhongCaiActivity.this);
                adapter.setlistener(NewPhotoZhongCaiActivity.this);
                id_gridView.setAdapter(adapter);
                try {
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            descirbe.getText().toString());
                    int length = descirbe.getText().toString().length();
                    // Same red marking of the limit and count digits as in onCreate.
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102,
                                    102)), length - 2, length - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102,
                                    102)), length - 2 - 9, length - 2 - 8,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    descirbe.setText(style);
                } catch (Exception e) {

                }
                // Dropping from five photos to four reopens room, so the add cell returns. This
                // runs after the text is set, so the marker is never counted. Example: deleting
                // from five photos gives [blank] plus four photos.
                if (address.size() == 4 && !address.get(0).equals("blank")) {
                    address.add(0, "blank");
                }
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
                common_photoedit.setVisibility(View.GONE);
            }
        });
        canclelayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.canclelayout);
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

        xiangcelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(NewPhotoZhongCaiActivity.this, NewPhotoSelectActivity.class);
                    // Free slots, assuming the marker is counted in size: [blank, a, b] gives 5 -
                    // 2 = 3. The panel is hidden only when the launch succeeds; on
                    // ActivityNotFoundException a toast shows and the panel stays.
                    intent.putExtra("canchoose", 5 - (address.size() - 1));
                    startActivityForResult(intent, 3021);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NewPhotoZhongCaiActivity.this, "无法打开相册",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        paizhaolayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewPhotoZhongCaiActivity.this,
                        DefineCameraActivity.class);
                // The camera screen gets the whole current list, marker included, plus a totalsize
                // of 9. A result code 101 brings back a replacement list.
                intent.putExtra("totalsize", 9);
                intent.putStringArrayListExtra("address", address);
                startActivityForResult(intent, 100);
                paizhaoshangchuanlayout.setVisibility(View.GONE);
            }
        });
        quxiaolayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                paizhaoshangchuanlayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A value of -1 opens the album/camera panel; any other value opens the photo panel. The index
     * is stored only in that second case, so chooseposition keeps the last photo chosen.
     */
    @Override
    public void bianji(int chooseposition) {
        if (chooseposition == -1) {
            paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
        } else {
            common_photoedit.setVisibility(View.VISIBLE);
            this.chooseposition = chooseposition;
        }
    }

    /**
     * Branches are tried in order: result code 101, request code 3021, then result codes 102 and
     * 103. A 101 result therefore wins whatever the request was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101 && data != null) {
            // The count shown is the size of the list as returned, before the marker is re-added.
            address = data.getStringArrayListExtra("address");
            if (address == null || address.size() <= 0) {
                address = new ArrayList<String>();
            }
            adapter = new Newphotozhongcaiadapter(NewPhotoZhongCaiActivity.this);
            adapter.setlistener(NewPhotoZhongCaiActivity.this);
            id_gridView.setAdapter(adapter);
            descirbe.setText("最多可以上传5张照片,您已上传" + address.size() + "张");
            try {
                SpannableStringBuilder style = new SpannableStringBuilder(
                        descirbe.getText().toString());
                int length = descirbe.getText().toString().length();
                style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                        length - 2, length - 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                        length - 2 - 9, length - 2 - 8,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                descirbe.setText(style);
            } catch (Exception e) {

            }
            if (address.size() <= 4) {
                address.add(0, "blank");
            }
            adapter.setlist(address);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 3021 && data != null) {
            try {
                Bundle extra = data.getExtras();
                //list保存的是从相册选择出来的文件的路径
                ArrayList<String> list = extra.getStringArrayList("fileurls");
                // The marker is dropped before appending so new paths follow the existing photos.
                // If address is empty, get(0) throws, the outer catch prints the message, and the
                // grid stays as it was.
                if (address.get(0).equals("blank")) {
                    address.remove(0);
                }

                // Null paths are skipped, and the panel is hidden only if a list came back.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String urlnew = list.get(i);
                        if (urlnew != null) {
                            address.add(urlnew);
                        }
                    }
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                }

                adapter = new Newphotozhongcaiadapter(NewPhotoZhongCaiActivity.this);
                adapter.setlistener(NewPhotoZhongCaiActivity.this);
                id_gridView.setAdapter(adapter);
                descirbe.setText("最多可以上传5张照片,您已上传" + address.size() + "张");
                try {
                    SpannableStringBuilder style = new SpannableStringBuilder(descirbe
                            .getText().toString());
                    int length = descirbe.getText().toString().length();
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                            length - 2, length - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 102)),
                            length - 2 - 9, length - 2 - 8,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    descirbe.setText(style);
                } catch (Exception e) {

                }
                // Same rule as onCreate: if there is room left, the add cell goes back in front.
                if (address.size() <= 4) {
                    address.add(0, "blank");
                }
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        } else if (resultCode == 102 && data != null) {
            // An empty or missing modifyurl returns early and leaves the photo panel open.
            String tempurl = data.getStringExtra("modifyurl");
            if (TextUtils.isEmpty(tempurl)) {
                return;
            }
            List<String> temp = new ArrayList<String>();
            // Copies address in order, putting the new path at chooseposition; an index out of
            // range leaves the copy unchanged. The marker and count are left alone because the
            // number of entries does not change.
            for (int i = 0; i < address.size(); i++) {
                if (i == chooseposition) {
                    temp.add(i, tempurl);
                } else {
                    temp.add(i, address.get(i));
                }
            }
            address = (ArrayList<String>) temp;
            common_photoedit.setVisibility(View.GONE);
            adapter = new Newphotozhongcaiadapter(NewPhotoZhongCaiActivity.this);
            adapter.setlistener(NewPhotoZhongCaiActivity.this);
            id_gridView.setAdapter(adapter);
            adapter.setlist(address);
            adapter.notifyDataSetChanged();
        } else if (resultCode == 103) {
            common_photoedit.setVisibility(View.GONE);
        }

    }
}
