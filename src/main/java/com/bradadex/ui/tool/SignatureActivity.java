/*
 * Lets the user draw a signature with a finger on a window-sized canvas, then uploads it as a JPEG
 * and passes the resulting address to the React Native side. The inner PaintView commits finished
 * strokes into a cached bitmap through the outer cacheCanvas field. It sizes that bitmap from the
 * window params set in findviews, so params must be filled before PaintView is constructed. The
 * iswrite flag is raised when a stroke ends and cleared by the clear button, and it gates the
 * confirm button. On confirm, the bitmap is compressed, upload credentials are fetched from the
 * server, the bytes go to the storage bucket named in the reply, and on success a
 * "signatureSuccess" event is emitted and the activity finishes.
 */
package com.bradadex.ui.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.VerticalTextView;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.MD5;
import com.bradadex.view.CommonLoadingView1;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *签名Activity
 */
public class SignatureActivity extends AppCompatActivity implements View.OnClickListener {

    PaintView mView;
    private RelativeLayout fanhuilayout;
    /**
     * Owned by the outer class but replaced by PaintView in init, clear and onSizeChanged, so it
     * always draws into whichever cachebBitmap is current.
     */
    private Canvas cacheCanvas;
    private RelativeLayout tablet_clear;
    private RelativeLayout tablet_ok;
    /**
     * PaintView.init and clear read width and height from here to size the drawing bitmap.
     */
    WindowManager.LayoutParams params;
    private FrameLayout tablet_view;
    private CommonLoadingView1 commonLoadingView;
    private LinearLayout loadinglayout;
    private VerticalTextView shouxiequ;
    /**
     * Set to true on ACTION_UP in PaintView and back to false by the clear button; the confirm
     * button refuses to upload while it is false.
     */
    private boolean iswrite = false;
    /**
     * Rebuilt from scratch for every successful authorization reply.
     */
    private AliyunUploadUtil aliyunUploadUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        findviews();
    }

    private void findviews() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        tablet_ok = (RelativeLayout) findViewById(R.id.tablet_ok);
        tablet_ok.setOnClickListener(this);
        tablet_clear = (RelativeLayout) findViewById(R.id.tablet_clear);
        tablet_clear.setOnClickListener(this);
        tablet_view = (FrameLayout) findViewById(R.id.tablet_view);
        // The window is stretched to the default display's size before PaintView is created,
        // because PaintView.init sizes its bitmap from params.width and params.height; swapping
        // these steps would size the bitmap from the attributes as they were before.
        params = getWindow().getAttributes();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        mView = new PaintView(this);
        tablet_view.addView(mView);
        mView.requestFocus();
        shouxiequ = (VerticalTextView) findViewById(R.id.shouxiequ);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // Binds a frame animation and an uploading message to loadinglayout; show() is called only
        // once an upload actually starts.
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在上传...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:// 返回
                finish();
                break;
            case R.id.tablet_clear:// 清除
                mView.clear();
                iswrite = false;
                break;
            case R.id.tablet_ok:// 保存
                // An empty pad shows a prompt toast and returns before the loading view appears or
                // any request is sent.
                if (!iswrite) {
                    Toast.makeText(SignatureActivity.this, "请先签名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                // Only strokes already committed on ACTION_UP are in this bitmap, so a stroke
                // still being drawn is not uploaded.
                uploadFile(mView.getCachebBitmap());
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory. getAuthorization uploads the bytes
     * only after credentials arrive.
     */
    public void uploadFile(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] mContent = baos.toByteArray();
        getAuthorization(mContent);
    }
    /**
     * The last parsed authorization reply; set to null when the reply is not valid JSON for
     * AliyunAuthBean.
     */
    private AliyunAuthBean aliyunAuthBean;

    /**
     * A JSONException while building the body is only printed, so the request is still posted with
     * whatever fields were put.
     */
    private void getAuthorization(final byte[] mContent) {
        JSONObject object = new JSONObject();
        try {
            object.put("appmobile", BradaDexApplication.appmobile);
            object.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization, object.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The reply is handled on the UI thread because this branch shows toasts and
                // touches views.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A parse failure leaves the bean null, which sends control to the
                            // else branch and the generic failure toast.
                            aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
                        } catch (JsonParseException e) {
                            aliyunAuthBean = null;
                        }
                        if (aliyunAuthBean != null && aliyunAuthBean.isSuccess()) {
                            aliyunUploadUtil = new AliyunUploadUtil();
                            // The client is set up with the endpoint and the temporary credentials
                            // (key id, secret and security token) from the same reply.
                            aliyunUploadUtil.init(SignatureActivity.this, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData().getCredentials().getAccessKeyId(), aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), aliyunAuthBean.getData().getCredentials().getSecurityToken());
                            if (aliyunUploadUtil == null) {
                                return;
                            }
                            if (aliyunAuthBean == null) {
                                return;
                            }
                            Random rad = new Random();
                            // The object name is the MD5 of the current milliseconds joined
                            // directly to a random number from 0 to 99999, plus ".jpg"; for
                            // example, 1000 ms and 42 give md5("100042") + ".jpg".
                            String mimageName = MD5.md5(System.currentTimeMillis() + "" + rad.nextInt(100000)) + ".jpg";
                            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                                @Override
                                public void success(final String string) {
                                    try {
                                        // With no current React context the method returns without
                                        // emitting or finishing, so the activity stays open.
                                        ReactContext reactContext = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                                        if (reactContext == null) {
                                            return;
                                        }
                                        WritableMap writableMap = Arguments.createMap();
                                        // The JS listener for "signatureSuccess" receives a map
                                        // whose "imgUrl" holds the string passed to success.
                                        writableMap.putString("imgUrl",string);
                                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("signatureSuccess", writableMap);
                                        finish();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void fail(String string) {
                                    uploadFailed(string);
                                }

                                @Override
                                public void progress(int progress) {
                                }
                            });
                            // Starts the asynchronous upload using the bucket and URL from the
                            // authorization reply. Results come back only through the listener set
                            // above.
                            aliyunUploadUtil.asyncUploadImgByByte(aliyunAuthBean.getData().getBucket(),mimageName,mContent,aliyunAuthBean.getData().getUrl());
                        } else {
                            // Covers both an unparsable reply and one whose isSuccess() is false;
                            // null makes uploadFailed fall back to its default text.
                            uploadFailed(null);
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {

            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from upload callbacks. It hides loadinglayout and
     * shows msg, or the default failure text when msg is null or empty.
     */
    private void uploadFailed(final String msg) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                loadinglayout.setVisibility(View.GONE);
                Toast.makeText(SignatureActivity.this, msg == null || msg.isEmpty() ? "上传失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     *
     *画板
     */
    class PaintView extends View {
        private float cur_x;
        private float cur_y;
        private Paint paint;
        private Path path;
        /**
         * Replaced by clear and onSizeChanged, so callers of getCachebBitmap get whichever bitmap
         * is current at call time.
         */
        private Bitmap cachebBitmap;


        public Bitmap getCachebBitmap() {
            return cachebBitmap;
        }

        public PaintView(Context context) {
            super(context);
            init();
        }

        /**
         * 初始化
         */
        private void init() {
            // Strokes are 3 px wide, anti-aliased and outline-only.
            paint = new Paint();
            Typeface mCurrentTypeface = Typeface.create(Typeface.SANS_SERIF,
                    Typeface.BOLD);
            paint.setTypeface(mCurrentTypeface);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.STROKE);
            path = new Path();
            // The bitmap has no alpha (RGB_565) and is filled with the background colour rgb(236,
            // 237, 241).
            cachebBitmap = Bitmap.createBitmap(params.width, params.height,
                    Bitmap.Config.RGB_565);
            cacheCanvas = new Canvas(cachebBitmap);
            cacheCanvas.drawColor(Color.rgb(236, 237, 241));
        }

        /**
         * 清屏
         */
        public void clear() {
            // Instead of erasing the old bitmap, it rebuilds the paint, path, bitmap and canvas
            // just as init does. invalidate then redraws the blank pad.
            if (cacheCanvas != null) {
                cacheCanvas.drawPaint(paint);
                paint = new Paint();
                Typeface mCurrentTypeface = Typeface.create(
                        Typeface.SANS_SERIF, Typeface.BOLD);
                paint.setTypeface(mCurrentTypeface);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(3);
                paint.setStyle(Paint.Style.STROKE);
                path = new Path();
                cachebBitmap = Bitmap.createBitmap(params.width, params.height,
                        Bitmap.Config.RGB_565);
                cacheCanvas = new Canvas(cachebBitmap);
                cacheCanvas.drawColor(Color.rgb(236, 237, 241));
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bitmap is drawn first and the live path on top, so a stroke is visible while the
            // finger is still moving.
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {
            // The bitmap only ever grows. If it already covers w by h, nothing changes; otherwise
            // each side becomes the larger of the old and new values, and the old content is
            // copied to the origin. For example, 1080x1920 with a 1080x2000 view becomes
            // 1080x2000.
            int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
            int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
            if (curW >= w && curH >= h) {
                return;
            }

            if (curW < w)
                curW = w;
            if (curH < h)
                curH = h;

            Bitmap newBitmap = Bitmap.createBitmap(curW, curH,
                    Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBitmap);
            if (cachebBitmap != null) {
                newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
            }
            cachebBitmap = newBitmap;
            cacheCanvas = newCanvas;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The first touch hides the shouxiequ hint, and it stays hidden, clear
                    // included.
                    shouxiequ.setVisibility(View.GONE);
                    cur_x = x;
                    cur_y = y;
                    path.moveTo(cur_x, cur_y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds a quadratic segment that uses the previous touch point as its
                    // control point and the new point as its end, then stores the new point for
                    // the next move.
                    path.quadTo(cur_x, cur_y, x, y);
                    cur_x = x;
                    cur_y = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Marks the pad as written, so the confirm button will upload. The finished
                    // stroke is then committed into the cached bitmap, and the path is emptied for
                    // the next stroke.
                    iswrite = true;
                    cacheCanvas.drawPath(path, paint);
                    path.reset();
                    break;
            }
            invalidate();
            // Returning true claims the whole gesture, so MOVE and UP events keep arriving after
            // DOWN.
            return true;
        }
    }
}
