/*
 * Loads data for one car and closes the host activity when the server's reply is empty or carries
 * an empty car value. The car id travels in the fragment arguments, so both constructors reach the
 * same state once onCreateView reads it back along with the host activity. onCreateView inflates
 * the layout, binds its text and image views, then calls getdata, which sends a GET request with
 * the id and a fixed flag. Only the callback's execute method acts on the response.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CarDetailZhishuFragment extends Fragment {
	private TextView huanbishuju;
	private TextView brandname;
	private ImageView huanbishujuimg;
	private Activity activity;
	private TextView shujutime,shujunum;
	private RelativeLayout chakangengduo;
	private Context context;
	private String carid;
	/**
	 * The id goes into the arguments rather than only a field so that it survives recreation by
	 * the platform, which uses the no-argument constructor.
	 */
	public CarDetailZhishuFragment(Context context, String carid, Activity activity) {
		this.context = context;
		Bundle args = new Bundle();
		args.putString("carid", carid);
		setArguments(args);
		this.activity = activity;
	}

	/**
	 * The platform recreates fragments through this constructor. When it does, carid comes back
	 * from the arguments, and context and activity are the host's, set in onCreateView.
	 */
	public CarDetailZhishuFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragmentxuqiuzhishu, container, false);
		brandname = (TextView) view.findViewById(R.id.brandname);
		huanbishuju = (TextView) view.findViewById(R.id.huanbishuju);
		huanbishujuimg = (ImageView) view.findViewById(R.id.huanbishujuimg);
		shujutime = (TextView) view.findViewById(R.id.shujutime);
		shujunum = (TextView) view.findViewById(R.id.shujunum);
		// The request and its failure handling use the carid of the arguments and the host as
		// context and activity, which a recreated fragment has as well.
		carid = getArguments().getString("carid");
		activity = getActivity();
		context = activity;
		getdata();

		return view;
	}

	/**
	 * Builds the query from carid and the fixed flag, and relies on onCreateView having already
	 * set carid and context.
	 */
	private void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", carid);
		map.put("flag", "xqzs");	
		CustomerHttpClient.execute(context, HxServiceUrl.getcardata, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						if(TextUtils.isEmpty(result)){//请求结果为空直接销毁界面
							Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
							activity.finish();
						}
						
						try {
							// The activity finishes here only when the parsed object has a car key
							// whose value StringUtil.getNull turns into an empty string. A missing
							// key or a null parse leaves the screen open, and any exception thrown
							// while parsing is caught and ignored.
							JsonObject parse = JsonUtil.jsonToGoogleJsonObject(result);
							if(parse != null){
								if(parse.has("car")){
									String car = StringUtil
											.getNull(parse.get("car"));
									if(TextUtils.isEmpty(car)){//car的内容为空直接销毁界面
										Toast.makeText(context, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
										activity.finish();
										return;
									}
								}
							}
						} catch (Exception e) {
						}
					}
				}, false);
	}
}
