/*
 * Embeds a React Native screen in a fragment and feeds it launch props drawn from the app's
 * session and server settings. It also forwards lifecycle calls and activity results to the shared
 * ReactInstanceManager. Request codes 3021 and 3023 upload one image through ImageFileAsyncTask1
 * and post each returned relativePath as EventBus action 129. Code 3022 starts ImageFileUpService
 * for several images, records each path in imgsList tagged "wait", and waits for progress events
 * in Onevent. When no tag is left at "wait" or "upload", isFinishUpload posts the comma-joined
 * upload URLs as action 129. The fragment registers with EventBus in onCreateView and unregisters
 * in onDestroy.
 */
package com.bradadex.ui.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.model.UploadImgBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
*
* 精准估车
* */
public class ExactAssessFragment extends Fragment implements DefaultHardwareBackBtnHandler{
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Set in onAttach from the attaching context, which is cast to Activity, so the host must be
     * an Activity; onActivityResult passes it to React.
     */
    private Activity activity;
    /**
     * Used by both upload paths to start the service or the upload task, so uploads need the
     * fragment to have been attached first.
     */
    private Context context;
    /**
     * Status of each file in the current 3022 batch, keyed by origin path; Onevent moves tags from
     * "wait" to "success" or "fail".
     */
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();
    public ExactAssessFragment() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = context;
    }

    /**
     * Takes no arguments; all launch data is read from application statics when the view is built.
     */
    public static ExactAssessFragment newInstance() {
        ExactAssessFragment fragment = new ExactAssessFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exact_assess, container, false);
        // The check avoids registering twice when the view is recreated while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        return view;
    }
    private void initViews(View view) {
        mReactRootView = new ReactRootView(getContext());
        mReactRootView = (ReactRootView) view.findViewById(R.id.react_exact_assess);
        // 注意这里的MyReactNativeApp(rn项目名)必须对应"index.android"中的"AppRegistry.registerComponent()的第一个参数"
        mReactInstanceManager = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager();
        // Every prop goes in as a String, including VipState, which is concatenated with "" to
        // convert it.
        Bundle bundle = new Bundle();
        bundle.putString("typepage", "1031");
        bundle.putString("appmobile", BradaDexApplication.appmobile);
        bundle.putString("apptoken", BradaDexApplication.apptoken);
        bundle.putString("VipState", ""+BradaDexApplication.vipstate);
        // The "release" prop is only added, as "0", when the service URL differs from the address
        // compared here; otherwise the key is absent.
        if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carapp.example/")){
            bundle.putString("release", "0");
        }
        bundle.putString("devicetoken", BaseActivity2.szImei);
        bundle.putString("version", BradaDexApplication.mSerial);
        bundle.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
        bundle.putString("rnVersion", BradaDexApplication.rnVersion);
        mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", bundle);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the view is gone, so events that arrive between onDestroyView and
        // onDestroy still reach Onevent.
        EventBus.getDefault().unregister(this);
        if (mReactRootView != null) {
            // Unmounting first detaches this root view before the shared instance manager is told
            // its host is destroyed.
            mReactRootView.unmountReactApplication();
        }
        // The getActivity() check skips the host callbacks when the fragment is already detached.
        if (mReactInstanceManager != null&&(getActivity() != null)) {
            mReactInstanceManager.onHostDestroy(getActivity());
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null&&(getActivity() != null)) {
            mReactInstanceManager.onHostPause(getActivity());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null&&(getActivity() != null)) {
            mReactInstanceManager.onHostResume(getActivity(), this);
        }
    }
    //rn跳原生后回传值   这样即可
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3021 takes only the first entry of "fileurls"; a missing or empty list becomes "blank"
        // and ends the method early.
        if(requestCode==3021&&data!=null){
            String filepath = "";
            try{
                Bundle extras = data.getExtras();
                if (extras == null) {
                    // Returning here, or at the "blank" check, also skips the React forwarding at
                    // the end of the method.
                    return;
                }
                ArrayList<String> filepaths = extras.getStringArrayList("fileurls");
                if (null != filepaths && filepaths.size() > 0) {
                    filepath = filepaths.get(0);
                }else{
                    filepath = "blank";
                }
                if(filepath.equals("blank")||filepath=="blank"){
                    return;
                }
            }catch(Exception e){
                // Action 130 is posted on any failure while reading the extras, and the result is
                // still handed to React before returning.
                EventBus.getDefault().post(new EventBusSkip<Object>(130));
                mReactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
                return;
            }
            try {
                if (!TextUtils.isEmpty(filepath)) {
                    shangchuangtupian(filepath);
                }
            }
            catch (Exception e){
            }
        }else if (requestCode==3022&&data!=null) {
            try {
                // Clearing first means each batch is tracked alone; for example, [a, "", b] leaves
                // two beans, a and b, both "wait".
                imgsList.clear();
                Bundle extras = data.getExtras();
                ArrayList<String> filepaths = extras.getStringArrayList("fileurls");
                if(filepaths!=null) {
                    for (int i = 0; i < filepaths.size(); i++) {
                        String filepath = filepaths.get(i);
                        if (!TextUtils.isEmpty(filepath)){
                            UploadImgBean imgBean = new UploadImgBean(filepath, "wait");
                            imgsList.add(imgBean);
                        }
                    }
                }
                // Receives the raw list, including empty entries. fileUpLoad skips empty
                // paths.
                uploadImg(filepaths);
            } catch (Exception e) {
                EventBus.getDefault().post(new EventBusSkip<Object>(130));
            }
        }
        else if (requestCode == 3023 && data != null) {
            try {
                // The 3023 branch reads its paths from the "address" extra instead; a null or
                // empty list throws here and is caught, posting action 130.
                ArrayList<String> filepaths = data.getStringArrayListExtra("address");
                String filepath = filepaths.get(0);
                if (!TextUtils.isEmpty(filepath)) {
                    shangchuangtupian(filepath);
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new EventBusSkip<Object>(130));
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        }
        // Any other request code, or a result with null data, falls through to here, so React
        // still receives it.
        mReactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * A null or empty list starts no upload.
     */
    public void uploadImg(ArrayList<String> filepaths) {
        if(filepaths!=null&&filepaths.size()>0){
            fileUpLoad(filepaths);
        }
    }

    /**
     * Copying skips empty paths. For example, [a, "", b] uploads a and b. Progress comes back
     * through EventBus to Onevent.
     */
    private void fileUpLoad(ArrayList<String> filepaths) {
        ArrayList<String> fileoriginpaths = new ArrayList<String>();
        for (int i = 0; i < filepaths.size(); i++) {
            String filepath = filepaths.get(i);
            if (TextUtils.isEmpty(filepath)) {
                continue;
            }
            fileoriginpaths.add(filepath);
        }
        Intent mIntent = new Intent();
        mIntent.putStringArrayListExtra("picturs", fileoriginpaths);
        mIntent.setClass(context, ImageFileUpService.class);
        // Each call sends its own intent to the service; results do not come back here but as
        // EventBus events matched by path in Onevent.
        context.startService(mIntent);
    }	//图片上传方法

    /**
     * Uploads one file and posts action 129 once for each JSON object in the task result that
     * carries "relativePath", with that path as payload.
     */
    void shangchuangtupian(String filepath) {
        fileUpLoad(new ICallBack() {
            @Override
            public void execute(Object obj) {
                ArrayList<JSONObject> listBean = (ArrayList<JSONObject>) obj;
                if (listBean != null && listBean.size() > 0) {
                    for (JSONObject jsonObject : listBean) {
                        if(jsonObject!=null){
                            try {
                                if (jsonObject.has("relativePath")) {
                                    String url = jsonObject.getString("relativePath");
                                    EventBus.getDefault().post(new EventBusSkip<Object>(129,url));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void executeNew(Object obj, int flag) {
            }
        }, filepath);
    }
    //调用自定义的上传任务
    private void fileUpLoad(final ICallBack callBack, String filepath) {
        // The task takes lists, so the single path is wrapped in a one-element list.
        ArrayList<String> filepaths = new ArrayList<String>();
        filepaths.add(filepath);
        new ImageFileAsyncTask1(context, false) {
            @Override
            protected void onPostExecute(ArrayList<JSONObject> result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the callback and its EventBus posts
                // happen there.
                callBack.execute(result);
            }
        }.execute(new ArrayList[]{filepaths});
    }
    //图片上传监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        if (event == null) {
            return;
        }
        try {
            if (event.data == null) {
                return;
            }
            // Events without a payload, with action 1000086, or with a payload that is not an
            // UploadImgProgressEvent are ignored.
            if(event.action==1000086){
                return;
            }
            if (!(event.data instanceof UploadImgProgressEvent)) {
                return;
            }
            UploadImgProgressEvent mEvent = ((UploadImgProgressEvent) event.data);
            if(mEvent==null){
                return;
            }
            String originPath = mEvent.getFilepath();
            UploadImgBean uploadImgBean = null;
            // The first bean with the same origin path that is not yet "success" is picked; if the
            // same path appears twice, successive results fill the copies in order.
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getOriginUrl().equals(originPath)) {
                    if (!imgsList.get(i).getTag().equals("success")) {
                        uploadImgBean = imgsList.get(i);
                        break;
                    }
                }
                continue;
            }

            // 非图集图片不做处理
            if (uploadImgBean == null) {
                return;
            }
            // Action 44 counts as success only if the result JSON has a non-empty relativePath;
            // action 45 always marks failure; other actions leave the tag unchanged.
            if (event.action == 44) {
                JSONObject data = JsonUtil.jsonToJsonObject(mEvent.getResult());
                if (data != null && data.has("relativePath")) {
                    String uploadUrl = "";
                    try {
                        uploadUrl = data.getString("relativePath");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(uploadUrl)) {
                        uploadImgBean.setUploadUrl(uploadUrl);
                        uploadImgBean.setTag("success");
                    } else {
                        uploadImgBean.setTag("fail");
                    }
                } else {
                    // 服务器返回错误
                    uploadImgBean.setTag("fail");
                }
                isFinishUpload();
            } else if (event.action == 45) {
                uploadImgBean.setTag("fail");
                isFinishUpload();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Returns false while any bean is still "wait" or "upload". Otherwise it appends every bean's
     * upload URL followed by a comma and posts the result, for example "u1,u2," for two successes.
     * An empty list posts "" and returns true.
     */
    public boolean isFinishUpload() {
        try {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("wait")
                        || imgsList.get(i).getTag().equals("upload")) {
                    // 图片还没有打完水印返回false
                    return false;
                } else {
                    buffer.append(imgsList.get(i).getUploadUrl());
                    buffer.append(",");
                }
            }
            EventBus.getDefault().post(new EventBusSkip<Object>(129,
                    buffer.toString()));
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Does nothing, so React Native's fallback back handling has no effect in this fragment.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }
}
