/*
 * Shows and edits an album of up to nine photo paths in a grid before handing them back to the
 * caller. The path list arrives in the launching intent, and while shown, index 0 holds the
 * literal "blank" whenever fewer than nine photos are present. The adapter reports taps through
 * bianji, which opens either the add-photo panel or the edit panel and records the tapped index.
 * Every handler that changes the list builds a new adapter, rewrites the count label with red
 * digits and re-adds "blank" when there is room. The upload button strips the placeholder and
 * returns the list with result code 1200.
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

/**
 * 相片专辑-----中间编辑页面
 */
public class NewPhotoTopicActivity extends BaseActivity implements BianjiListener {

    private RelativeLayout fanhuilayout;// 返回主页面布局

    private RelativeLayout shangchuanlayout;// 上传按钮

    private RelativeLayout common_photoedit;// 编辑布局
    private RelativeLayout mengban;// 遮罩
    private RelativeLayout fengmianlayout;// 设置封面
    private RelativeLayout editlayout;// 编辑
    private RelativeLayout deletelayout;// 删除
    private RelativeLayout canclelayout;// 取消布局

    /**
     * Shared by every handler. Indices into it, including chooseposition, count the "blank" slot
     * at index 0 whenever that slot is present.
     */
    private ArrayList<String> address = new ArrayList<String>();

    private TextView descirbe;// 上传几张

    private GridView id_gridView;

    private Newphotozhongcaiadapter adapter;

    private RelativeLayout paizhaoshangchuanlayout;// 拍照上传的布局
    private RelativeLayout xiangcelayout;// 相册
    private RelativeLayout paizhaolayout;// 拍照
    private RelativeLayout quxiaolayout1;// 取消拍照上传布局


    /**
     * Set by bianji to the index the adapter reported. The cover, delete and 102-result handlers
     * read it later, so it must be set before the edit panel is used.
     */
    private int chooseposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newphotoshowlayout);
        // 获取图片列表集合
        address = getIntent().getStringArrayListExtra("address");

        if (address == null) {
            address = new ArrayList<String>();
        }


        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button finishes the activity. The negative button gets a null
                // listener, so it just closes the dialog and leaves the list untouched.
                DialogHelper.Confirm(NewPhotoTopicActivity.this,
                        R.string.dialog_tips, R.string.exitnianji,
                        R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }, R.string.dialog_cancle, null);
            }
        });

        shangchuanlayout = (RelativeLayout) findViewById(R.id.shangchuanlayout);
        shangchuanlayout.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // The list is changed in place before it is returned, so the placeholder and
                // failure markers never reach the caller.
                if (address != null && address.size() > 0) {
                    if (address.get(0).equals("blank")) {
                        address.remove(0);    // 去掉blank
                    }
                    // An entry such as "/x/a.jpgfaild" becomes "/x/a.jpg" by dropping the last
                    // five characters. It is removed and re-added at the same index, so the size
                    // and order stay the same and i keeps pointing at the next entry.
                    for (int i = 0; i < address.size(); i++) {
                            String str = address.get(i);
                            if (str.endsWith("faild")) {// 如果上传失败 则进行处理
                                address.remove(i); // 去掉返回的失败路径
                                String url = str.substring(0, str.length() - 5);
                                address.add(i, url); // 添加除去faild的实际路径
                            }
                    }
                }

                intent.putStringArrayListExtra("address", address);
                // The caller gets the cleaned list under the same "address" key it supplied, with
                // result code 1200.
                setResult(1200, intent);
                finish();
            }
        });

        descirbe = (TextView) findViewById(R.id.descirbe);// 显示上传几张店址文本显示
        id_gridView = (GridView) findViewById(R.id.id_gridView);// 显示九宫格拍照gridView

        // 绑定拍照布局
        adapter = new Newphotozhongcaiadapter(this);
        adapter.setlistener(this);// 设置监听
        id_gridView.setAdapter(adapter);// 绑定视图
        // The list shown in the grid comes from this second read. An empty list is replaced by a
        // new empty one, so an empty input behaves like a missing one.
        address = getIntent().getStringArrayListExtra("address");
        if (address == null) {
            address = new ArrayList<String>();
        } else if (address.size() <= 0) {
            address = new ArrayList<String>();
        }

        // An incoming "blank" is removed first, so the label below counts only real photos.
        if (address != null && address.size() > 0) {
            if (address.get(0).equals("blank")) {
               address.remove(0);
            }
        }
        descirbe.setText("最多可以上传9张照片,您已上传" + (address.size()) + "张");

        // descirbe中的数字显示为红色

        try {
            String string = descirbe.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    string);
            // With a one-digit count the label is 17 characters long. size-2 = 15 is the uploaded
            // count, so the span [15,16) colours just that digit red.
            int size = descirbe.getText().toString().length();

            ForegroundColorSpan redSpan = new ForegroundColorSpan(
                    Color.rgb(255, 102, 102));
            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(
                    Color.rgb(255, 102, 102));

            // begin有数字，endbu能包含数字
            builder.setSpan(redSpan, size - 2, size - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The span [6,7) = size-11 colours the maximum "9" near the start of the label. Both
            // offsets assume a one-digit count, and any span error is caught so the label stays
            // uncoloured.
            builder.setSpan(redSpan2, size - 11, size - 10,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descirbe.setText(builder);
        } catch (Exception e) {

        }

        // Adds the placeholder only when there is room, so a full list of nine photos shows no add
        // cell.
        if (address.size() < 9) {
            address.add(0, "blank");
        }

        adapter.setlist(address);
        adapter.notifyDataSetChanged();

        // 中间 设置封面
        common_photoedit = (RelativeLayout) findViewById(R.id.common_photoedit);
        // findViewById on a view returns that view when its own id matches, so this is the panel
        // itself. A tap on it that no child handles hides the panel.
        mengban = (RelativeLayout) common_photoedit.findViewById(R.id.common_photoedit);
        mengban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_photoedit.setVisibility(View.GONE);
            }
        });

        // 设置封面布局
        fengmianlayout = (RelativeLayout) common_photoedit.findViewById(R.id.fengmianlayout);
        fengmianlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the chosen photo to the front so it becomes the cover. The guard ignores a
                // stale index beyond the list end.
                if (address.size() > chooseposition) {
                    String temppath = address.get(chooseposition);
                    address.remove(chooseposition);

                    // With nine photos and no placeholder, removal leaves 8 entries, so the photo
                    // goes to index 0. Otherwise "blank" sits at 0 and the photo goes to index 1
                    // right after it.
                    if (address.size() == 8
                            && !address.get(0).equals("blank")) {
                        address.add(0, temppath);
                    } else {
                        address.add(1, temppath);
                    }
                    // A new adapter is bound before the list is set, matching how every other
                    // handler refreshes the grid.
                    adapter = new Newphotozhongcaiadapter(
                            NewPhotoTopicActivity.this);
                    adapter.setlistener(NewPhotoTopicActivity.this);
                    id_gridView.setAdapter(adapter);
                    adapter.setlist(address);
                    adapter.notifyDataSetChanged();
                    common_photoedit.setVisibility(View.GONE);// 影藏编辑布局

                }
            }
        });
        // 设置编辑布局
        editlayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.editlayout);

        editlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent();
                    intent.setClass(NewPhotoTopicActivity.this,
                            NewPhotoTakeActivity.class);
                    // The adapter's choose value is passed on as "filePath". The result comes back
                    // through onActivityResult as code 102 (replace) or 103 (close).
                    intent.putExtra("filePath", adapter.choose);
                    startActivityForResult(intent, 100);

                } catch (Exception e) {

                }
            }
        });

        // 设置删除布局
        deletelayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.deletelayout);
        deletelayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 删除的时候直接按道理减少一个图片
                if (address.size() == 9
                        && !address.get(0).equals("blank")) {
                    // Nine photos with no placeholder: the removed entry leaves 8 photos, and the
                    // label shows the size directly because there is no "blank" to subtract.
                    address.remove(chooseposition);
                    descirbe.setText("最多可以上传9张照片,您已上传"
                            + address.size() + "张");
                } else {
                    // Here "blank" occupies index 0, so the label subtracts one. For example,
                    // "blank" plus 4 photos, one deleted, gives size 4 and shows 3.
                    if (address.size() > chooseposition) {
                        address.remove(chooseposition);

                        if (address.size() > 0) {
                            // 减去blank占位
                            descirbe.setText("最多可以上传9张照片,您已上传"
                                    + (address.size() - 1) + "张");
                        } else {
                            // An empty list after removal shows a zero count rather than -1.
                            descirbe.setText("最多可以上传9张照片,您已上传0张");
                        }
                    }
                }


                // The new adapter is bound here but gets its list only after the placeholder check
                // below.
                adapter = new Newphotozhongcaiadapter(
                        NewPhotoTopicActivity.this);
                adapter.setlistener(NewPhotoTopicActivity.this);
                id_gridView.setAdapter(adapter);

                // This recolours the label just rewritten, using the same one-digit offsets as in
                // onCreate.
                try {
                    String string = descirbe.getText().toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(
                            string);
                    int size = descirbe.getText().toString().length();

                    ForegroundColorSpan redSpan = new ForegroundColorSpan(
                            Color.rgb(255, 102, 102));
                    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(
                            Color.rgb(255, 102, 102));
                    // begin有数字，endbu能包含数字
                    builder.setSpan(redSpan, size - 2, size - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(redSpan2, size - 11, size - 10,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    descirbe.setText(builder);
                } catch (Exception e) {

                }

                // Deleting from a full list of nine leaves 8 photos with no placeholder, so
                // "blank" is put back at index 0 to show the add cell again.
                if (address.size() == 8
                        && !address.get(0).equals("blank")) {
                    address.add(0, "blank");
                }

                adapter.setlist(address);
                adapter.notifyDataSetChanged();
                common_photoedit.setVisibility(View.GONE);// 影藏编辑布局
            }
        });
        // 设置取消布局
        canclelayout = (RelativeLayout) common_photoedit
                .findViewById(R.id.canclelayout);
        canclelayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                common_photoedit.setVisibility(View.GONE);// 影藏编辑布局
            }
        });

        // 设置拍照上传
        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout
                .findViewById(R.id.paizhaolayout);
        quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);

        xiangcelayout.setOnClickListener(new android.view.View.OnClickListener() {// 相册

            @Override
            public void onClick(View arg0) {
                try {
                    Intent intent = new Intent(NewPhotoTopicActivity.this, NewPhotoSelectActivity.class);
                    // The list includes the placeholder, so one is subtracted. With "blank" and 3
                    // photos, size 4 allows 9 - 3 = 6 more picks.
                    intent.putExtra("canchoose", 9 - (address.size() - 1));
                    startActivityForResult(intent, 3021);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NewPhotoTopicActivity.this, "无法打开相册", Toast.LENGTH_LONG).show();
                }
            }
        });
        // 拍照
        paizhaolayout.setOnClickListener(new android.view.View.OnClickListener() {// 拍照

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(NewPhotoTopicActivity.this, DefineCameraActivity.class);
                // The camera screen gets the cap of 9 and the current list, placeholder included.
                // Its result code 101 replaces the whole list.
                intent.putExtra("totalsize", 9);
                intent.putStringArrayListExtra("address", address);

                intent.putStringArrayListExtra("address", address);
                startActivityForResult(intent, 100);
                paizhaoshangchuanlayout.setVisibility(View.GONE);// 隐藏拍照布局
            }
        });

        // 取消拍照上传
        quxiaolayout1.setOnClickListener(new android.view.View.OnClickListener() {// 取消拍照上传

            @Override
            public void onClick(View arg0) {
                paizhaoshangchuanlayout.setVisibility(View.GONE);// 隐藏拍照布局
            }
        });

    }

    @Override
    public void bianji(int position) {// 监听接口 显示相应布局
        // Index -1 opens the take-or-pick panel. Any other index opens the edit panel and records
        // the index for the edit actions.
        if (position == -1) {// 显示拍照上传的布局
            paizhaoshangchuanlayout.setVisibility(View.VISIBLE);

        } else {// 其他显示编辑布局
            common_photoedit.setVisibility(View.VISIBLE);
            chooseposition = position;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 101 is checked before the request code. The returned list replaces the current
        // one whole, and a null or empty list becomes a new empty one.
        if (resultCode == 101 && data != null) {// 重新拍照
            address = data.getStringArrayListExtra("address");

            if (address == null) {
                address = new ArrayList<String>();
            } else if (address.size() <= 0) {
                address = new ArrayList<String>();
            }



            adapter = new Newphotozhongcaiadapter(NewPhotoTopicActivity.this);
            adapter.setlistener(NewPhotoTopicActivity.this);
            id_gridView.setAdapter(adapter);
            // The count is taken before "blank" is re-added, so it counts whatever the returned
            // list held.
            descirbe.setText("最多可以上传9张照片,您已上传" + (address.size()) + "张");

            try {
                String string = descirbe.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        string);
                int size = descirbe.getText().toString().length();
                ForegroundColorSpan redSpan = new ForegroundColorSpan(
                        Color.rgb(255, 102, 102));
                ForegroundColorSpan redSpan2 = new ForegroundColorSpan(
                        Color.rgb(255, 102, 102));
                // begin有数字，endbu能包含数字
                builder.setSpan(redSpan, size - 2, size - 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(redSpan2, size - 11, size - 10,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                descirbe.setText(builder);
            } catch (Exception e) {

            }
            if (address.size() < 9) {
                address.add(0, "blank");
            }
            adapter.setlist(address);
            adapter.notifyDataSetChanged();

        } else if (requestCode == 3021 && data != null) {
            try {
                Bundle bundle = data.getExtras();
                // The picked paths are read from the result extras under "fileurls".
                ArrayList<String> fileUrls = bundle.getStringArrayList("fileurls");

                // The placeholder is removed first, so new paths append after the existing photos
                // and the count below covers photos only.
                if (address.get(0).equals("blank")) {
                    address.remove(0);
                }
                if (fileUrls != null) {

                    // Null entries are skipped. The panel is hidden only when the result actually
                    // carried a list.
                    for (int i = 0; i < fileUrls.size(); i++) {
                        String str = fileUrls.get(i);
                        if (str != null) {
                            address.add(str);
                        }
                    }
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                }
                adapter = new Newphotozhongcaiadapter(NewPhotoTopicActivity.this);
                adapter.setlistener(NewPhotoTopicActivity.this);
                id_gridView.setAdapter(adapter);
                // The label is rebuilt from the combined list. The digit offsets hold while the
                // total stays a single digit.
                descirbe.setText("最多可以上传9张照片,您已上传" + (address.size()) + "张");

                try {
                    String string = descirbe.getText().toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(
                            string);
                    int size = descirbe.getText().toString().length();
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(
                            Color.rgb(255, 102, 102));
                    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(
                            Color.rgb(255, 102, 102));
                    // begin有数字，endbu能包含数字
                    builder.setSpan(redSpan, size - 2, size - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(redSpan2, size - 11, size - 10,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    descirbe.setText(builder);
                } catch (Exception e) {

                }
                // As in onCreate, the placeholder returns only when fewer than nine entries are
                // present.
                if (address.size() < 9) {
                    address.add(0, "blank");
                }
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure in this branch is only printed, and the grid keeps its previous
                // adapter and list.
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        } else if (resultCode == 102 && data != null) {
            // Result 102 carries the edited photo path. An empty or missing path leaves the list
            // and panels unchanged.
            String path = data.getStringExtra("modifyurl");
            if (TextUtils.isEmpty(path))
                return;
            ArrayList<String> address1 = new ArrayList<String>();
            // Builds a copy of the same length with only chooseposition swapped. For example,
            // index 2 in ["blank","a","b"] gives ["blank","a",path], with the placeholder kept in
            // place.
            for (int j = 0; j < address.size(); j++) {
                if (j == chooseposition) {
                    address1.add(j, path);
                } else {
                    address1.add(j, address.get(j));
                }
            }

            address = address1;
            common_photoedit.setVisibility(View.GONE);// 影藏编辑布局

            // The label is not rewritten here, because a replacement leaves the photo count
            // unchanged.
            adapter = new Newphotozhongcaiadapter(NewPhotoTopicActivity.this);
            adapter.setlistener(NewPhotoTopicActivity.this);
            id_gridView.setAdapter(adapter);
            adapter.setlist(address);
            adapter.notifyDataSetChanged();

        } else if (resultCode == 103) {
            // Result 103 only closes the edit panel and leaves the list as it was.
            common_photoedit.setVisibility(View.GONE);// 影藏编辑布局
        }
    }
}
