/*
 * Loads drawables by URL using three sources: an in-memory cache of soft references, a file on
 * external storage named by the MD5 of the URL, and the network. The public loadImage returns a
 * live cached drawable at once, or starts a worker thread and returns null. That thread waits
 * while loading is locked, then calls the private loadImage overload, which posts the result or
 * error to the listener through the Handler. lock, unlock, restore and setLoadLimit share
 * mAllowLoad, firstLoad and the start/stop limits with those threads. Those fields decide whether
 * a waiting thread loads at all and whether its result is delivered.
 */
package com.bradadex.adapter;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import com.bradadex.util.Md5Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class SyncImageLoader
{
    /**
     * Monitor that worker threads wait on while mAllowLoad is false; unlock() calls notifyAll on
     * it.
     */
    private Object lock = new Object();
 
    /**
     * While false, new workers block on lock and posted onImageLoad callbacks are dropped; onError
     * is posted regardless.
     */
    private boolean mAllowLoad = true;
 
    /**
     * While true, every worker loads whatever its t; lock() clears it and restore() sets it again.
     */
    private boolean firstLoad = true;
 
    /**
     * Inclusive range of t values that load once firstLoad is false; both start at 0, so only t ==
     * 0 qualifies until setLoadLimit is called.
     */
    private int mStartLoadLimit = 0;
    private int mStopLoadLimit = 0;
 
    /**
     * Built without a Looper argument, so it binds to the thread constructing the loader, and all
     * listener callbacks run on that thread.
     */
    final Handler handler = new Handler();
 
    // 负责管理Drawable的软引用缓存
    private HashMap<String, SoftReference<Drawable>> imageCache;
 
    // 初始化缓存
    public SyncImageLoader()
    {
        imageCache = new HashMap<String, SoftReference<Drawable>>();
    }

    private SoftReference<Drawable> getCachedRef(String url)
    {
        // Guarded by the map's own monitor because worker threads put into the same map.
        synchronized (imageCache)
        {
            return imageCache.get(url);
        }
    }
 
    /**
     * 根据offset和limit判断开始和停止下载图片
     * 
     * @param startLoadLimit
     * @param stopLoadLimit
     */
    public void setLoadLimit(int startLoadLimit, int stopLoadLimit)
    {
        // An inverted range is ignored and the previous limits stay: (10, 5) changes nothing,
        // while (5, 5) is accepted.
        if (startLoadLimit > stopLoadLimit)
        {
            return;
        }
        mStartLoadLimit = startLoadLimit;
        mStopLoadLimit = stopLoadLimit;
    }
 
    /**
     * 恢复加载
     */
    public void restore()
    {
        mAllowLoad = true;
        firstLoad = true;
    }
 
    /**
     * 锁定程序 不加载图片
     */
    public void lock()
    {
        mAllowLoad = false;
        // With firstLoad cleared, workers released by unlock() load only if their t lies within
        // the limits.
        firstLoad = false;
    }
 
    /**
     * 程序解锁
     */
    public void unlock()
    {
        // Set before notifyAll so woken workers see true when they re-read it after leaving the
        // wait.
        mAllowLoad = true;
        synchronized (lock)
        {
            lock.notifyAll();
        }
    }
 
    /**
     * 图片下载回调接口
     */
    public interface OnImageLoadListener
    {
        public void onImageLoad(Integer id, Integer t, Drawable drawable);
 
        public void onError(Integer id, Integer t);
    }
 
    /**
     * 先从缓存中获取图片，获取不到就新开线程下载图片
     * 
     * @param id
     * @param t
     * @param imageUrl
     * @param listener
     * @return 缓存中的图片，没有则返回null
     */
    public Drawable loadImage(final Integer id,final Integer t, final String imageUrl,
            final OnImageLoadListener listener)
    {
        final String mImageUrl = imageUrl;
		final OnImageLoadListener mListener = listener;
		final Integer mt = t;
		// A miss or a cleared referent falls through to a worker, and null tells the caller the
		// image will arrive through the listener.
		if (getCachedRef(imageUrl) != null)
        {
            SoftReference<Drawable> softReference = getCachedRef(imageUrl);
            Drawable drawable = softReference.get();
            if (drawable != null)
            {
                return drawable;
            }
        }
        new Thread(new Runnable()
        {
 
            @Override
            public void run()
            {
                /*
                 * 当不允许加载图片时处于等待状态
                 * 
                 * 有两种状态： <1>一种是正在滑动时不允许加载，此时的第一次加载无论如何都需要加载
                 * 
                 * <2>一种是不在滑动时允许加载，此时无论第几次都需要加载
                 */
                synchronized (lock)
                {
                    // A single wait, not a loop: after any wakeup or a printed interrupt the
                    // thread goes on, and the checks below read mAllowLoad again.
                    if (!mAllowLoad)
                    {
                        try
                        {
                            lock.wait();
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // Both branches can fire. With firstLoad true, t = 0 and limits (0, 0), the image
                // loads once, then the second call finds it cached and posts it from memory.
                if (mAllowLoad && firstLoad)
                {
                    loadImage(id,mImageUrl, mt, mListener);
                }
                // With limits (3, 8), t = 5 loads and t = 9 is skipped, so its listener is never
                // called.
                if (mAllowLoad && mt <= mStopLoadLimit && mt >= mStartLoadLimit)
                {
                    loadImage(id,mImageUrl, mt, mListener);
                }
 
            }
        }).start();
        return null;
    }
 
    /**
     * 当对应的图片缓存已经被释放的时候重新加载图片
     * 
     * @param id
     * @param mImageUrl
     * @param mt
     * @param mListener
     */
    private void loadImage(final Integer id, final String mImageUrl, final Integer mt,
            final OnImageLoadListener mListener)
    {
        // Checked again because another worker may have cached this URL while this one waited.
        if (getCachedRef(mImageUrl) != null)
        {
            SoftReference<Drawable> softReference = getCachedRef(mImageUrl);
            if (softReference != null)
            {
                final Drawable d = softReference.get();
                if (d != null)
                {
                    // 不为空则直接调用回调函数
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // mAllowLoad is read at delivery time, so a lock() after the load
                            // drops the callback, though the drawable stays cached.
                            if (mAllowLoad)
                            {
                                mListener.onImageLoad(id,mt, d);
                            }
                        }
                    });
 
                    return;
                }
            }
        }
        try
        {
            // 获得新的drawable对象，存在两种可能：
            // 1.位于SD卡中
            // 2.需要从网络下载
            final Drawable d = loadImageFromUrl(mImageUrl);
 
            // 不为空的时候添加到缓存中
            if (d != null)
            {
                // Only non-null drawables are cached; a null result is still posted to onImageLoad
                // as null.
                synchronized (imageCache)
                {
                    imageCache.put(mImageUrl, new SoftReference<Drawable>(d));
                }
            }
 
            // 调用回调接口
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mAllowLoad)
                    {
                        mListener.onImageLoad(id,mt, d);
                    }
                }
            });
        } catch (IOException e)
        {
            // onError is not gated by mAllowLoad, unlike onImageLoad.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mListener.onError(id,mt);
                }
            });
        }
    }
 
    /**
     * 从指定的url中加载图片对象
     * 
     * 先判断SD卡中是否存在，如果存在则直接从SD卡中加载，相反则需要下载对应的图片
     * 
     * @param url
     * @return
     * @throws IOException
     */
    public static Drawable loadImageFromUrl(String url) throws IOException
    {
    	System.gc();
    	Drawable d=null;
    	//判断sdcard是否存在
    	if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
    	{
    		//创建文件夹
    		File dir = new File(Environment.getExternalStorageDirectory()+"/hxcar/");
    		// mkdir creates only the last directory level, under the existing storage root.
    		if(!dir.exists())
    		{
    			dir.mkdir();
    		}
    		System.gc();
    		//判断文件是否存在
    		File f = new File(Environment.getExternalStorageDirectory()+"/hxcar/"+Md5Util.getMD5(url));
    		// The file name is the MD5 of the whole URL, so URLs differing only in their query get
    		// separate files.
    		if(f.exists())
    		{
    			//从SD卡获得图片源
    			FileInputStream fis = new FileInputStream(f);
    			try
    			{
    				// createFromStream returns null if the bytes cannot be decoded, and that null
    				// is returned as is.
    				d=Drawable.createFromStream(fis, "src");
    			}
    			finally
    			{
    				fis.close();
    			}
    		}
    		else
    		{	
    			//从网络上获得图片
    			URL m = new URL(url);
    			InputStream i = (InputStream) m.getContent();
    			DataInputStream in = new DataInputStream(i);
    			FileOutputStream out = null;
    			// Set only after the copy and close succeed; otherwise the finally block deletes
    			// the partial file so a later call cannot take a truncated file as a cache hit.
    			boolean complete = false;
    			try
    			{
    				out = new FileOutputStream(f);
    				byte[]buffer = new byte[1024];
    				int byteread = 0;
    				while((byteread = in.read(buffer)) != -1) {
    					out.write(buffer, 0, byteread);
    				}
    				// Closed inside try and nulled so finally does not close it twice; a failure
    				// here throws with complete still false.
    				out.close();
    				out = null;
    				complete = true;
    			}
    			finally
    			{
    				if (out != null)
    				{
    					try
    					{
    						out.close();
    					} catch (IOException e)
    					{
    					}
    				}
    				if (!complete)
    				{
    					f.delete();
    				}
    				in.close();
    			}
    			// Calls itself to decode the file just written through the f.exists() branch
    			// above.
    			return loadImageFromUrl(url);
    		}
    	}
    	else
    	{
    		//直接从网络获取
    		URL m = new URL(url);
			// Without mounted storage the image is decoded straight from the connection and
			// nothing is written to disk.
			InputStream i = (InputStream) m.getContent();
    		d=Drawable.createFromStream(i, "src");
    	}
        return d;
    }
}
