/*
 * Hosts a two-page assessment screen and uploads images that were chosen or captured on other
 * screens. The pager holds a PingGuFragment and an ExactAssessFragment; the tab headers switch
 * pages, and the selected page decides which history screen opens. onActivityResult hands OK
 * results to PingGuFragment and routes the others by request code. It uploads a single image
 * through ImageFileAsyncTask1 or a list through ImageFileUpService. Service progress returns over
 * EventBus to Onevent, which tags imgsList entries, and isFinishUpload posts the collected paths
 * once nothing is pending.
 */
package com.bradadex.ui.tool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.fragment.PingGuFragment;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.model.UploadImgBean;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.PingGuHistoryActivity;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MediaUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessActivity extends BaseActivity2 {

    /**
     * Assigned by the ButterKnife binder, so these fields are package-visible and usable only
     * after ButterKnife.bind in onCreate.
     */
    RelativeLayout fanhuilayout;
    RelativeLayout rlHistory;
    TextView tvFree;
    View viewLine1;
    LinearLayout llFree;
    TextView tvExact;
    View viewLine2;
    LinearLayout llExact;
    ViewPager viewPager;

    /**
     * tabList and tabFragments are filled side by side. The adapter takes its count from tabList
     * and its pages from tabFragments, so the two lists need the same length and order.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Mirrors the pager's selected page (0 free, 1 exact) and decides which screen the history
     * button opens.
     */
    private int currentTabPosition = 0;
    private PingGuFragment pingGuFragment;
    /**
     * Entries start as "wait"; Onevent sets "success" or "fail", and isFinishUpload treats "wait"
     * and "upload" as still pending.
     */
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);
        ButterKnife.bind(this);

        // Registration comes before any upload starts so progress events reach Onevent. onDestroy
        // unregisters, which stops delivery to a finished activity.
        EventBus.getDefault().register(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        initTabs();
    }

    private void initTabs() {
        tabList.add("免费评估");
        pingGuFragment = new PingGuFragment();
        tabFragments.add(pingGuFragment);

        tabList.add("精准评估");
        tabFragments.add(ExactAssessFragment.newInstance());

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentPagerAdapter);
        // A limit of 2 keeps both pages attached, so switching tabs does not rebuild either
        // fragment's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and header clicks both end here, so this is where the highlight and
                // currentTabPosition change.
                currentTabPosition = i;
                if (i == 0) {
                    tvFree.setTextColor(Color.parseColor("#ff6600"));
                    viewLine1.setVisibility(View.VISIBLE);
                    viewLine2.setVisibility(View.INVISIBLE);
                    tvExact.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvExact.setTextColor(Color.parseColor("#ff6600"));
                    viewLine1.setVisibility(View.INVISIBLE);
                    viewLine2.setVisibility(View.VISIBLE);
                    tvFree.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set directly because selecting page 0 while it is already current reports no page
        // change; the initial tab colors come from the layout.
        currentTabPosition = 0;
        viewPager.setCurrentItem(0);
    }

    /**
     * Receives clicks from the four views the binder wires up. ll_free and ll_exact only move the
     * pager, and onPageSelected does the rest.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.ll_free:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_exact:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_history:
                // Position 0 opens the free-assessment history; any other position opens
                // MyVipReactActivity with typepage "1034".
                if (currentTabPosition == 0) {
                    // 历史评估
                    Intent intent = new Intent();
                    intent.setClass(this, PingGuHistoryActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1034");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index instead of creating them in getItem; the count and
     * titles come from tabList.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) { // 处理回传数据
        // Every RESULT_OK result with data goes only to PingGuFragment, and exceptions from it are
        // swallowed. The request-code branches below therefore run only for other result codes or
        // a null data Intent.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // 处理上传图片获取页面跳转回来的数据
                if (pingGuFragment != null)
                    pingGuFragment.OnFragmentResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        } else {
            // Takes the first entry of the "fileurls" extra. The "blank" marker stays when that
            // list is missing or empty, and the method then returns without uploading.
            if (requestCode == 3021 && data != null) {
                // 处理上传图片获取页面跳转回来的数据
                String url = "blank";
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> returnUrls = bundle.getStringArrayList("fileurls");
                        if (returnUrls != null) {
                            if (returnUrls.size() > 0) {
                                url = returnUrls.get(0);
                            }
                        }
                        if (url.equals("blank") || url == "blank") {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // EventBusSkip with action 130 is posted whenever reading a returned image
                    // path fails.
                    EventBus.getDefault().post(new EventBusSkip<>(130));
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        shangchuangtupian(url);
                    }
                } catch (Exception e) {
                }
            } else if (requestCode == 3022 && data != null) {
                try {
                    // Each non-empty path becomes a "wait" entry before uploading, so Onevent can
                    // match service progress events to it by path.
                    imgsList.clear();
                    Bundle bundle = data.getExtras();
                    ArrayList<String> files = bundle.getStringArrayList("fileurls");
                    if (files != null) for (int i = 0; i < files.size(); i++) {
                        String url = files.get(i);
                        if (!TextUtils.isEmpty(url)) {
                            imgsList.add(new UploadImgBean(url, "wait"));
                        }
                    }
                    // The unfiltered list is passed on and fileUpLoad drops the empty entries
                    // itself. A null bundle throws into the catch and posts action 130; a null
                    // list just skips the upload.
                    uploadImg(files);
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventBusSkip<>(130));
                }
            } else if (requestCode == 3023 && data != null) {
                try {
                    // Only the first path of the "address" list is uploaded; a missing list throws
                    // and posts action 130.
                    String absoultePath = data.getStringArrayListExtra("address").get(0);
                    if (!TextUtils.isEmpty(absoultePath)) {
                        shangchuangtupian(absoultePath);
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventBusSkip<>(130));
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
                // 拍照获取照片
            } else if (requestCode == 10086 && resultCode == RESULT_OK) {
                try {
                    // Because OK results with data are handled above, this branch runs for request
                    // 10086 only when the result is OK and data is null. The path is rebuilt from
                    // MediaUtil's photo directory and file name.
                    String absoultePathStr = MediaUtil.PHOTO_DIR.getPath()
                            + "/" + MediaUtil.picName;
                    try {
                        imgsList.clear();
                        imgsList.add(new UploadImgBean(absoultePathStr, "wait"));
                        ArrayList<String> abspaths = new ArrayList<>();
                        abspaths.add(absoultePathStr);
                        // shangchuangtupian reports its result by posting action 129 with the
                        // relative path.
                        shangchuangtupian(absoultePathStr);
                    } catch (Exception e) {
                        EventBus.getDefault().post(new EventBusSkip<>(130));
                    }

                } catch (Exception e) {

                }
            }
        }
    }

    public void uploadImg(ArrayList<String> paths) {
        if (paths != null && paths.size() > 0) {
            fileUpLoad(paths);
        }
    }

    /**
     * 上传图片的方法
     */
    private void fileUpLoad(ArrayList<String> paths) {
        // Empty paths are skipped and later entries are still collected. For example,
        // ["a", "", "b"] uploads "a" and "b". Progress for these files returns through EventBus to
        // Onevent.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) { // 图片数据
            String picture = paths.get(i);
            if (!TextUtils.isEmpty(picture)) {
                urls.add(picture);
            } else {
                continue;
            }
        }
        // The filtered paths travel to ImageFileUpService under the "picturs" extra key; the
        // service is started and this method returns at once.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picturs", urls);
        intent.setClass(this, ImageFileUpService.class);
        startService(intent);
    }

    /**
     * 上传图片
     */
    void shangchuangtupian(final String absolutePath) {
        // The callback runs from the task's onPostExecute on the main thread. It posts one
        // EventBusSkip with action 129 for each returned JSON object that holds relativePath and
        // skips the objects without it.
        fileUpLoad(new ICallBack() {
            @Override
            public void execute(Object obj) {
                ArrayList<JSONObject> objs = (ArrayList<JSONObject>) obj;
                if (objs != null && objs.size() > 0) {
                    for (JSONObject obj1 : objs) {
                        if (obj1 != null) {
                            try {
                                if (obj1.has("relativePath")) {
                                    String relativePath = obj1
                                            .getString("relativePath");
                                    EventBus.getDefault().post(
                                            new EventBusSkip<>(129, relativePath));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void executeNew(Object obj, int requestcode) {

            }
        }, absolutePath);

    }

    private void fileUpLoad(ICallBack callBack,String absolutePath) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(absolutePath);
        // The task gets a one-element path list. Calling super first lets the task's own
        // post-execute handling finish before the callback sees the results.
        new ImageFileAsyncTask1(this, false) { // 上传图片
            @Override
            protected void onPostExecute(ArrayList<JSONObject> objs) {
                super.onPostExecute(objs);
                callBack.execute(objs);
            }
        }.execute(paths);
    }

    /**
     * EventBus 回调
     *
     * @param eventBusSkip
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) return;
        if (eventBusSkip.data == null) return;
        try {
            // Action 1000086 is ignored, and so is any payload that is not an
            // UploadImgProgressEvent, such as the String paths posted with action 129.
            if (eventBusSkip.action == 1000086) return;
            if (!(eventBusSkip.data instanceof UploadImgProgressEvent))
                return;
            UploadImgProgressEvent uploadProgressEvent = (UploadImgProgressEvent) eventBusSkip.data;
            if (uploadProgressEvent == null) return;
            String absolutePath = uploadProgressEvent.getFilepath();
            UploadImgBean imgModel = null;
            // Matches the first entry with the same original path that is not yet "success", so
            // each event settles one entry even when a path appears twice.
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getOriginUrl().equals(absolutePath) && !imgsList.get(i).getTag().equals("success")) {
                    imgModel = imgsList.get(i);
                    break;
                }
            }
            if (imgModel == null) return;
            // Action 44 marks success only when the result JSON has a non-empty relativePath, and
            // fail otherwise. Action 45 always marks fail. Any other action leaves the tag alone
            // and skips the completion check.
            if (eventBusSkip.action == 44) {// 上传成功更新状态
                String result = uploadProgressEvent.getResult();
                JSONObject obj = JsonUtil.jsonToJsonObject(result);
                if (obj != null) {
                    if (obj.has("relativePath")) {
                        String relativePath = null;
                        try {
                            relativePath = obj
                                    .getString("relativePath");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(relativePath)) {

                            imgModel.setUploadUrl(relativePath);
                            imgModel.setTag("success");
                        } else {
                            imgModel.setTag("fail");
                        }
                    } else {
                        imgModel.setTag("fail");
                    }
                } else {
                    imgModel.setTag("fail");
                }
                isFinishUpload();
            } else if (eventBusSkip.action == 45) {
                imgModel.setTag("fail");
                isFinishUpload();
            }

        } catch (Exception e) {

        }
    }

    /**
     * 完成上传
     */
    public boolean isFinishUpload() {
        try {
            // Example: two success entries with upload URLs "a" and "b" give "a,b," with a
            // trailing comma. An entry still "wait" or "upload" returns false before anything is
            // posted, and an empty list posts an empty string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("wait") || imgsList.get(i).getTag().equals("upload")) {
                    return false;
                } else {
                    sb.append(imgsList.get(i).getUploadUrl());
                    sb.append(",");
                }
            }
            EventBus.getDefault().post(new EventBusSkip<>(129, sb.toString()));
        } catch (Exception e) {

        }
        // Also reached after an exception inside the try, so a true result does not prove the post
        // happened.
        return true;
    }
}
