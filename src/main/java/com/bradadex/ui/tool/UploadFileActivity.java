/*
 * Lets the user choose a PDF, uploads it through AliyunUploadUtil, and returns the resulting URL
 * to the caller as the "pdfUrl" extra with RESULT_OK. onCreate first requests upload
 * authorisation, whose response builds aliyunUploadUtil and authBean. It then gets storage access,
 * which on Android 11 and up passes through the all-files-access settings screen. Below Android 10
 * the activity scans external storage for .pdf files on a worker thread, shows them in the list,
 * and uploads the selected one when the button is tapped. From Android 10 on it opens the system
 * document picker instead and uploads the picked Uri as soon as it returns. Both upload paths do
 * nothing until the authorisation response has arrived.
 */
package com.bradadex.ui.tool;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.FileListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.FileInfoBean;
import com.bradadex.model.UploadFileAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadFileActivity extends BaseActivity2 {
    /**
     * These three views are filled in by the view binder during ButterKnife.bind. They are not
     * private so the binder can assign them.
     */
    RelativeLayout rlBack;
    RecyclerView rvFileList;
    TextView tv_upload;
    private FileListAdapter fileListAdapter;
    /**
     * Passed to FileListAdapter in initViews. Adapter positions index straight into this list,
     * both for opening a file and for finding the selected one.
     */
    private List<FileInfoBean> fileList = new ArrayList<>();  // 获取pdf List
    /**
     * Filled by doSearch on the worker thread, then moved into fileList on the UI thread once the
     * scan ends.
     */
    private final List<FileInfoBean> scanList = new ArrayList<>();
    private AliyunUploadUtil aliyunUploadUtil;
    /**
     * Set from the authorisation response. Both upload paths read the bucket name from it.
     */
    private UploadFileAuthBean authBean;
    /**
     * Used as the query projection in onActivityResult, where only the display name and size
     * columns are read.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_file);
        // Binding must happen before initViews, which uses rvFileList.
        ButterKnife.bind(this);
        initViews();
        // The authorisation request goes out before any file is chosen. An upload attempted before
        // its response arrives finds aliyunUploadUtil null and does nothing.
        uploadFile();
        //Android 11 及以上需先申请所有文件访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean isStorageManager = Environment.isExternalStorageManager();
            if (!isStorageManager) {
                // Coming back from this settings screen with access granted calls getPermissions
                // from onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 10088);
            } else {
                getPermissions();
            }
        } else {
            getPermissions();
        }
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFileList.setLayoutManager(linearLayoutManager);
        fileListAdapter = new FileListAdapter(this, fileList);
        rvFileList.setAdapter(fileListAdapter);
        fileListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped entry in PdfViewActivity by its absolute path, which every
                // scanned entry carries.
                Intent intent = new Intent(UploadFileActivity.this, PdfViewActivity.class);
                intent.putExtra("filePath", fileList.get(position).getAbsolutePath());
                startActivity(intent);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_upload:
                // The loop keeps the last selected entry in list order. The empty string signals
                // that nothing is selected.
                String filePath = "";
                for (int i = 0; i<fileList.size(); i++) {
                    if (fileList.get(i).isSelect()) {
                        filePath = fileList.get(i).getAbsolutePath();
                    }
                }
                if (filePath.isEmpty()) {
                    showToast("请选择文件", 0);
                    break;
                }
                // The object key is the current time in milliseconds plus ".pdf", for example
                // 1234567890123.pdf.
                String objectName = System.currentTimeMillis() + ".pdf";
                if(aliyunUploadUtil != null){
                    // The progress indicator stays up until the listener's success or fail
                    // callback dismisses it.
                    showProgress("");
                    aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                        @Override
                        public void success(String result) {
                            disMissProgress();
                            Intent intent = new Intent();
                            intent.putExtra("pdfUrl", result);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void progress(int progress) {

                        }

                        @Override
                        public void fail(String error) {
                            disMissProgress();
                            showToast(error, 0);
                        }
                    });
                    // authBean is safe to dereference here because aliyunUploadUtil is only
                    // assigned after authBean and its AssumeRoleResultVo were checked non-null.
                    aliyunUploadUtil.asyncUploadFile(authBean.getAssumeRoleResultVo().getBucket(), objectName, filePath);
                }
                break;
        }
    }

    /**
     * Below Android 6 there are no runtime checks, so it goes straight to scanning or picking.
     * From Android 6 on, both read and write storage permissions must already be granted.
     * Otherwise a dialog explains the request before asking.
     */
    private void getPermissions() {
        try {
            if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Below Android 10 the device storage is scanned directly. From Android 10
                        // on, the document picker, limited to PDFs, is started with request code
                        // 10067, and its result is handled in onActivityResult.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            getFiles();
                        }else {
                            Intent getContentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            getContentIntent.setType("application/pdf");
                            startActivityForResult(getContentIntent, 10067);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
                    alterDialog.setTitle("权限申请");
                    alterDialog.setMessage("获取文件读写权限，读取手机中的文件，供您选择上传文件");
                    alterDialog.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both permissions are requested together under code 10086, which
                            // onRequestPermissionsResult matches.
                            ActivityCompat.requestPermissions(UploadFileActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10086);
                        }
                    });
                    alterDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only closes the dialog, so the list stays empty and
                            // nothing is scanned.
                            dialog.dismiss();
                        }
                    });
                    alterDialog.create().show();
                }
            } else {
                try {
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        getFiles();
                    }else {
                        Intent getContentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        getContentIntent.setType("application/pdf");
                        startActivityForResult(getContentIntent, 10067);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which belongs to WRITE_EXTERNAL_STORAGE because of the
        // order of the request array. If it is denied, nothing further happens.
        if (requestCode == 10086 && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // The same branch as in getPermissions: scan below Android 10, picker from Android
                // 10 on.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    getFiles();
                }else {
                    Intent getContentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContentIntent.setType("application/pdf");
                    startActivityForResult(getContentIntent, 10067);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches upload authorisation with a GET and no parameters, then builds aliyunUploadUtil from
     * the returned endpoint and credentials. A reported failure is shown as a toast and leaves
     * aliyunUploadUtil null.
     */
    private void uploadFile()  {
        try {
            // The authorisation request carries no parameters.
            HashMap<String, String> map = new HashMap<>();
            CustomerHttpClient.execute(this, HxServiceUrl.UPLOAD_FILE_AUTH, map, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }
                        @Override
                        public void execute(final String result) {
                            // The callback is switched onto the UI thread before it assigns
                            // authBean and aliyunUploadUtil, which the click and result handlers
                            // also read there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    authBean = new Gson().fromJson(result, UploadFileAuthBean.class);
                                    // A response that parses to null or lacks role info also
                                    // leaves aliyunUploadUtil null, with no message shown.
                                    if (authBean == null || authBean.getAssumeRoleResultVo() == null) {
                                        return;
                                    }
                                    aliyunUploadUtil = new AliyunUploadUtil();
                                    // The uploader is set up with the endpoint and the access key
                                    // id, secret and security token returned in the response.
                                    aliyunUploadUtil.init(UploadFileActivity.this, authBean.getAssumeRoleResultVo().getEndPoint(),
                                            authBean.getAssumeRoleResultVo().getCredentials().getAccessKeyId(),
                                            authBean.getAssumeRoleResultVo().getCredentials().getAccessKeySecret(),
                                            authBean.getAssumeRoleResultVo().getCredentials().getSecurityToken());
                                }
                            });
                        }
                        @Override
                        public void executeFailure(final String errorMessage) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(errorMessage, 0);
                                }
                            });
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 获取外部存储下的所有PDF文件
     */
    private void getFiles(){
        final File file = Environment.getExternalStorageDirectory();
        if(file==null){
            return;
        }
        showProgress("");
        CommonUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                // Each top-level entry of external storage is searched in turn, and matches pile
                // up in scanList.
                String[] list = file.list();
                for (int i=0;i<list.length;i++){
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + list[i];
                    doSearch(filePath);
                }
                // Merging happens on the UI thread because fileList backs the adapter. Clearing
                // scanList lets a later scan start from empty instead of adding duplicates.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileList.addAll(scanList);
                        scanList.clear();
                        fileListAdapter.notifyDataSetChanged();
                    }
                });
                disMissProgress();
            }
        });

    }

    /**
     * 将指定路径下的所有PDF文件加入列表
     * 传入的路径不一定是目录，所以首先对其是否为目录做出判断
     */
    private void doSearch(String filePath) {
        // A depth-first walk that appends every match to scanList. Matching uses a case-sensitive
        // name suffix, so "a.pdf" is added but "a.PDF" is not.
        File fileTemp = new File(filePath);      //将其转换为文件对象
        if ((!fileTemp.exists())) {
            return;
        }
        if (fileTemp.isDirectory()) {  //如果是文件夹
            File[] files = fileTemp.listFiles(); //声明目录下所有的文件 files[];
            // listFiles gives null for a directory that cannot be read, and the whole subtree is
            // then skipped.
            if(files==null){
                return;
            }
            for (File childFile : files) {      //遍历目录下所有的文件
                if (childFile.isDirectory()) {  //如果是文件夹
                    doSearch(childFile.getPath());//由于是文件夹需要继续递归
                } else {
                    if (childFile.getName().endsWith(".pdf")) {    //判断所有文件直到扫描到PDF文件
                        try {
                            FileInfoBean fileInfoBean = new FileInfoBean();
                            fileInfoBean.setFileName(childFile.getName());
                            fileInfoBean.setFileSize(calculateSize(childFile.length()));
                            fileInfoBean.setAbsolutePath(childFile.getAbsolutePath());
                            scanList.add(fileInfoBean);
                            Log.e("pdf==", childFile.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (fileTemp.getName().endsWith(".pdf")) {    //判断所有文件直到扫描到PDF文件
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setFileName(fileTemp.getName());
                fileInfoBean.setFileSize(calculateSize(fileTemp.length()));
                fileInfoBean.setAbsolutePath(fileTemp.getAbsolutePath());
                scanList.add(fileInfoBean);
                Log.e("pdf==", fileTemp.getName());
            }
        }
    }

    /**
     * Both steps use integer division, so sizes are truncated. For example, 1,572,864 bytes gives
     * 1536 KB, which is at least 1024, so it shows as "1MB". 1000 bytes gives "0KB".
     */
    private String calculateSize(long length) {
        int nfile = (int) (length / 1024L); // 转为KB
        String fileS = "";
        if (nfile < 1024) {
            fileS = nfile + "KB";
        } else {
            nfile = nfile / 1024; // 转为MB
            fileS = nfile + "MB";
        }
        return fileS;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On returning from the all-files-access settings with access granted, the normal
        // permission flow resumes. If access was not granted, the code falls through, matches no
        // other branch, and does nothing.
        if (requestCode == 10088 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            getPermissions();
            return;
        }
        // Handles the document picker started under code 10067. A cancelled pick returns a result
        // other than RESULT_OK and is ignored.
        if (requestCode == 10067 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();  //文件的Uri，Uri方式的文件路径
                if (uri == null) {
                    return;
                }
                // 通过ContentResolver来查询选中文件的元数据信息
                Cursor cursor = getContentResolver().query(uri, IMAGE_PROJECTION, null, null, null, null);
                // 从元数据信息中，查询到文件名和文件大小
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]);
                    int sizeIndex = cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]);
                    String name = cursor.getString(nameIndex);
                    String size = cursor.getString(sizeIndex);
                    Log.e("tag","Uri: " + uri.toString());
                    Log.e("tag","Name: " + name);
                    Log.e("tag","Size: " + size);
                }
                // The cursor is closed whether or not it had a first row.
                if (cursor != null) {
                    cursor.close();
                }
                // Keys are named the same way as on the tap path. This path shows no progress
                // indicator and uploads as soon as the picker returns.
                String objectName = System.currentTimeMillis() + ".pdf";
                if(aliyunUploadUtil != null){
                    aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                        @Override
                        public void success(String result) {
                            Intent intent = new Intent();
                            intent.putExtra("pdfUrl", result);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void progress(int progress) {

                        }

                        @Override
                        public void fail(String error) {
                            showToast(error, 0);
                        }
                    });
                    // The picked file is uploaded by its content Uri because the picker returns a
                    // Uri, not a file path.
                    aliyunUploadUtil.asyncUploadFileByUri(authBean.getAssumeRoleResultVo().getBucket(), objectName, uri);
                }
            }
        }
    }
}
