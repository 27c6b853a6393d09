/*
 * Shows the signed-in user's own posts in a paged list with pull-to-refresh and load-more, and
 * lets the user open or delete each post. The fragment stores the host activity in onAttach and
 * inflates the list in onCreateView. onActivityCreated then calls initView, which builds the
 * adapter and loading overlay and asks for page 1 through getData. getData sends currentPage with
 * a page size of 25, parses the reply on the callback thread and posts adapter changes to the UI
 * thread. Rows of type "1" are car shares: tapping one fetches its detail and opens an editor for
 * a result, and deleting one fetches the detail and then deletes the car record by its own id,
 * while other rows open a detail screen or go through delTopic. The callbacks share currentPage,
 * total, carmanageVO and topicVO.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarmanageVO;
import com.bradadex.model.MyTopicVO;
import com.bradadex.model.TopicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.EditCarShareActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyTopicFragment extends Fragment implements
        XRecyclerView.LoadingListener {
    /**
     * Set in onAttach; every request, toast and UI-thread post goes through it, so the methods
     * below assume the fragment is attached.
     */
    private Activity activity;
    private CommonAdapterRecyclerView adapter;
    private XRecyclerView xRecyclerView;
    private ViewGroup rootView;
    private ArrayList mdatas = new ArrayList();
    /**
     * One-based page number sent as currPage. Reload paths set it back to 1 so getData replaces
     * the rows, and load-more increments it so getData appends.
     */
    int currentPage = 1;
    /**
     * Item count reported by the server's "total" field; onRecyclerLoadMore compares the adapter's
     * count against it before asking for another page.
     */
    int total = 0;
    private TextView nocontract;
    /**
     * Filled by the topic-detail replies in getCarShare and deletCarShare, then read by the editor
     * launch or by the car-record delete that follows; each reply overwrites what an earlier one
     * stored.
     */
    private CarmanageVO carmanageVO;
    private TopicVO topicVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_xrecycle,
                container, false);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xrecycle);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs here because it needs both the activity stored in onAttach and the
        // rootView inflated in onCreateView.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session start; any exception is swallowed so analytics can never break the
        // fragment lifecycle.
        try {
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Matching analytics session end, with exceptions swallowed the same way as in
            // onResume.
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Overlay shown while the first page loads; getData's reply empties and hides loadinglayout
     * when any response arrives.
     */
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;

    private void initView() {
        // The adapter starts empty, and rows arrive only through getData's setData or addlists
        // calls.
        adapter = new CommonAdapterRecyclerView(activity,
                R.layout.item_my_topic, new ArrayList<MyTopicVO>()) {
            @Override
            protected void convert(
                    final ViewHolderRecyclerView holder, Object item,
                    final int position) {
                // The adapter position runs one ahead of the data list, so position 1 binds
                // getDatas().get(0). The final vo is captured by both click listeners below.
                final MyTopicVO vo = (MyTopicVO) getDatas().get(position - 1);
                // A one-item list hides its divider, and any longer list shows it on every row.
                if (getDatas().size() == 1) {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.divider).setVisibility(View.VISIBLE);
                }
                final TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                final TextView tv_watch_number = (TextView) holder.getView(R.id.tv_watch_number);
                final TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
                final TextView tv_create_time = (TextView) holder.getView(R.id.tv_create_time);
                final TextView tv_delet = (TextView) holder.getView(R.id.tv_delet);
                LinearLayout ll_parent = (LinearLayout) holder.getView(R.id.ll_parent);
                ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty appmobile means no signed-in user, so a tap opens the login
                        // screen instead of the post.
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent();
                            intent.setClass(activity, ToolLogin.class);
                            activity.startActivity(intent);
                        } else {
                            // A car share needs its detail fetched before the editor can open, so
                            // getCarShare starts the editor only after the reply. Other types open
                            // the detail screen straight away with the id as a string extra.
                            if (vo.getType().equals("1")) {
                                //如果是行车分享
                                getCarShare("" + vo.getId());
                            } else {
                                Intent intent = new Intent(activity, TopicDetailNewActivity.class);
                                intent.putExtra("id", "" + vo.getId());
                                startActivity(intent);
                            }
                        }
                    }
                });

                tv_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete path depends on type: a car share goes through a detail fetch
                        // and a car-record delete, and any other type calls the topic delete
                        // endpoint directly. Both paths reload page 1 afterwards.
                        if (vo.getType().equals("1")) {
                            deletCarShare("" + vo.getId(), position);
                        } else {
                            delTopic("" + vo.getId(), position);
                        }
                    }
                });
                if (item != null && item instanceof MyTopicVO) {
                    String strImgTitle = "";
                    String title = "" + vo.getTitle();

                    // State 0 shows the plain title, state 1 appends the new badge, and any other
                    // state appends the hot badge. A badge's drawable resource id is formatted
                    // into an img tag, and the ImageGetter parses it back with Integer.valueOf to
                    // load the drawable.
                    if (vo.getState() == 0) {
                        tv_title.setText(title);//设置不带图片的标题
                    } else if (vo.getState() == 1) {
                        strImgTitle = title + "<img src='%1$s'>";
                        try {
                            Spanned spanned = Html.fromHtml(String.format(strImgTitle, R.drawable.topics_icon_new), new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    Drawable drawable;
                                    int sourceId = Integer.valueOf(source);
                                    //根据id从资源文件中获取图片对象
                                    int with = DensityUtils.dp2px(activity, 30);
                                    int height = DensityUtils.dp2px(activity, 15);
                                    drawable = getResources().getDrawable(sourceId);
                                    // The box is raised by 5 pixels above the baseline. For
                                    // example, if dp2px returns 60 and 30, the bounds run from x 0
                                    // to 60 and y -5 to 30.
                                    drawable.setBounds(0, -5, with, height);
                                    return drawable;
                                }
                            }, null);
                            tv_title.setText(spanned);//有图片的使用spanned为参数就行
                        } catch (Exception e) {
                            tv_title.setText(title);//执行失败也设置不带图片的title
                        }
                    } else {
                        strImgTitle = title + "<img src='%1$s'>";
                        try {
                            Spanned spanned = Html.fromHtml(String.format(strImgTitle, R.drawable.topics_icon_hot), new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    Drawable drawable;
                                    int sourceId = Integer.valueOf(source);
                                    //根据id从资源文件中获取图片对象
                                    int with = DensityUtils.dp2px(activity, 30);
                                    int height = DensityUtils.dp2px(activity, 15);
                                    drawable = getResources().getDrawable(sourceId);
                                    drawable.setBounds(0, -5, with, height);
                                    return drawable;
                                }
                            }, null);
                            tv_title.setText(spanned);//有图片的使用spanned为参数就行
                        } catch (Exception e) {
                            tv_title.setText("" + title);//执行失败也设置不带图片的title
                        }
                    }
                    // Counts above 999 are capped in the text, so 1500 views shows as "999+",
                    // while 999 shows the exact number.
                    if (vo.getClick() > 999) {
                        tv_watch_number.setText("999+人看过");
                    } else {
                        tv_watch_number.setText(vo.getClick() + "人看过");
                    }
                    // A new formatter is built for every bound row and formats in the device's
                    // default time zone as year-month-day.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    tv_create_time.setText(format.format(new Date(vo.getCreateTime())));
                    tv_comment.setText(vo.getCommentcount() + "回复");
                }
            }
        };
        // The fragment itself is the loading listener, so a pull calls onRecyclerRefresh and
        // reaching the end of the list calls onRecyclerLoadMore.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        loadinglayout = (LinearLayout) rootView
                .findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(activity, loadinglayout,
                R.anim.frame, "正在加载...");
        // The overlay is shown only when the layout contains loadinglayout; getData's reply
        // removes it later.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        nocontract = (TextView) rootView.findViewById(R.id.nocontract);
        // currentPage is still 1 here, so this first reply goes through setData.
        getData();

    }

    /**
     * Takes the row's topic id, asks the same detail endpoint as getCarShare for the linked car
     * record, and then deletes that record by the record's own id through deletTopic. The page
     * parameters mirror getCarShare.
     */
    private void deletCarShare(String id, final int position) {
        Map params = new HashMap();
        params.put("id", id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", currentPage + "");
        params.put("pageSize", "25");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/topic/topicdetail.json",
                params, HttpMethod.GET, new HttpResultCallback() {

                    @Override
                    public void execute(String arg0) {
                        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (obj == null)
                            return;
                        // JsonElement.toString keeps the JSON quotes, so the reply must carry the
                        // string value success exactly.
                        if (obj.get("message").toString().equals("\"success\"")) {
                            if (obj.has("carmanage")) {
                                String carmanageString = obj.get("carmanage")
                                        .toString();
                                // A TypeToken supplies the full type so JsonUtil can map the
                                // nested object onto the bean.
                                Type type = new TypeToken<CarmanageVO>() {
                                }.getType();
                                carmanageVO = (CarmanageVO) JsonUtil.jsonToBean(
                                        carmanageString, type);
                            }
                            if (obj.has("topic")) {
                                String carmanageString = obj.get("topic")
                                        .toString();
                                Type type = new TypeToken<TopicVO>() {
                                }.getType();
                                topicVO = (TopicVO) JsonUtil.jsonToBean(
                                        carmanageString, type);
                            }
                        }

                    }

                    @Override
                    public void executeSuccess() {
                        // new Handler() binds to the looper of the thread running this callback,
                        // so the delete runs as a later message rather than inside this callback.
                        // The try swallows failures, such as carmanageVO being null when no
                        // carmanage object was returned.
                        Handler handle = new Handler();
                        handle.post(new Runnable() {
                            public void run() {

                                try {
                                    deletTopic(carmanageVO.getId() + "", position);
                                } catch (Exception e) {
                                }
                            }
                        });

                    }

                    @Override
                    public void executeFailure(String arg0) {

                    }
                });
    }

    //删除话题
    private void delTopic(String idStr, final int position) {
        // Deletes a non-car-share topic by its id. execute shows the result as a toast, and
        // executeSuccess reloads the list from page 1.
        Map params = new HashMap();
        params.put("id", idStr + "");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/topic/deltopic.json",
                params, HttpMethod.GET, new HttpResultCallback() {

                    @Override
                    public void execute(String arg0) {
                        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (obj == null)
                            return;
                        // The success reply shows a fixed confirmation. Any other message is shown
                        // as the server sent it, including its JSON quotes.
                        if (obj.has("message")) {
                            final String message = obj.get("message").toString();
                            if (message.equals("\"success\"")) {
                                // Toasts are posted to the UI thread because this callback is not
                                // assumed to run on it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // The list is reloaded from page 1 after the request completes, so the
                        // response replaces the rows instead of appending.
                        currentPage = 1;
                        getData();
                    }

                    @Override
                    public void executeFailure(String arg0) {

                    }
                }, false);
    }

    /**
     * Deletes the car-management record whose id deletCarShare read from the detail reply; a reply
     * other than success shows a failure toast followed by the server's message.
     */
    private void deletTopic(String id, final int position) {
        HashMap params = new HashMap();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(activity,
                SystemConstant.HTTP_SERVICE_URL + "mobile/delcarmanage.json",
                params, HttpMethod.GET, new HttpResultCallback() {

                    @Override
                    public void execute(String arg0) {
                        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (obj == null)
                            return;
                        if (obj.has("message")) {
                            final String message = obj.get("message").toString();
                            if (message.equals("\"success\"")) {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "删除失败" + message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Resets to page 1 so getData's reply replaces the rows and the deleted
                        // record drops out of the list.
                        currentPage = 1;
                        getData();
                    }

                    @Override
                    public void executeFailure(String arg0) {

                    }
                }, false);
    }

    /**
     * Fetches the detail of a car-share topic. When the reply is success, it stores the carmanage
     * and topic objects and opens the editor with both as serializable extras. A reply other than
     * success, or no parsable reply, leaves the tap without any visible effect.
     */
    private void getCarShare(String id) {
        Map params = new HashMap();
        params.put("id", id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", currentPage + "");
        params.put("pageSize", "25");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/topic/topicdetail.json",
                params, HttpMethod.GET, new HttpResultCallback() {

                    @Override
                    public void execute(String arg0) {
                        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (obj == null)
                            return;
                        if (obj.get("message").toString().equals("\"success\"")) {
                            if (obj.has("carmanage")) {
                                String carmanageString = obj.get("carmanage")
                                        .toString();
                                Type type = new TypeToken<CarmanageVO>() {
                                }.getType();
                                carmanageVO = (CarmanageVO) JsonUtil.jsonToBean(
                                        carmanageString, type);
                            }
                            if (obj.has("topic")) {
                                String carmanageString = obj.get("topic")
                                        .toString();
                                Type type = new TypeToken<TopicVO>() {
                                }.getType();
                                topicVO = (TopicVO) JsonUtil.jsonToBean(
                                        carmanageString, type);
                            }
                            // The editor is started through the fragment, so its result comes back
                            // to this fragment's onActivityResult under ONACTIVITYRESULT.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(activity, EditCarShareActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("carmanageVO", carmanageVO);
                                    bundle.putSerializable("topicVO", topicVO);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, ONACTIVITYRESULT);
                                }
                            });

                        }

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String arg0) {

                    }
                });
    }


    /**
     * Requests one page of 25 items for the signed-in user at currentPage. The list only changes
     * when the message is success and resultlist is present; executeSuccess or executeFailure then
     * finishes the refresh UI through hideRefresh.
     */
    private void getData() {
        Map params = new HashMap();
        params.put("currPage", currentPage + "");
        params.put("pageSize", "25");
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity, HxServiceUrl.mytopiclist, params,
                HttpMethod.GET, new HttpResultCallback() {

                    @Override
                    public void execute(String arg0) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // The loading overlay is removed once any response arrives, even one that
                        // fails to parse. A failed load-more steps currentPage back, so the same
                        // page is asked again.
                        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (obj == null) {
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            return;
                        }
                        if (obj.has("total")) {
                            try {
                                // The element's JSON text is parsed, so a number such as 42 gives
                                // "42". Any value that does not parse leaves the previous total
                                // unchanged.
                                total = Integer.parseInt(obj.get("total") + "");
                            } catch (Exception e) {

                            }
                        }
                        if (obj.has("message")) {
                            if ((obj.get("message") + "").equals("\"success\"")) {
                                if (obj.has("resultlist")) {
                                    Type type = new TypeToken<ArrayList<MyTopicVO>>() {
                                    }.getType();
                                    // JsonUtil maps the resultlist text onto MyTopicVO objects
                                    // using the TypeToken's full generic type.
                                    final ArrayList<MyTopicVO> list = (ArrayList<MyTopicVO>) JsonUtil.jsonToList(obj.get("resultlist") + "", type);
                                    if (list != null && list.size() > 0) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // currentPage is read when this runnable runs on the
                                                // UI thread. Page 1 replaces the rows, and any later
                                                // page appends to them.
                                                if (currentPage == 1) {
                                                    adapter.setData(
                                                            list);
                                                } else {
                                                    adapter.addlists(
                                                            list);
                                                }
                                            }
                                        });
                                    } else {
                                        // A null or empty list clears every row, and the
                                        // hideRefresh that follows then shows the empty-state
                                        // text.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.clear();
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Ending the refresh in both outcomes stops the pull indicator and footer
                        // even when the request fails.
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String arg0) {
                        hideRefresh();
                    }
                });
    }

    @Override
    public void onRecyclerRefresh() {
        // A pull always restarts from page 1, so the reply replaces the rows that are shown.
        currentPage = 1;
        getData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Another page is asked only while the adapter holds fewer items than total. For example,
        // with total 60, a count of 50 asks for the next page, and a count of 60 just closes the
        // footer.
        if (adapter.getItemCount() < total) {
            currentPage++;
            getData();
        } else {

            hideRefresh();
        }
    }

    /**
     * Runs on the UI thread. It shows the empty-state text when the adapter has no items, ends the
     * pull and load-more indicators, and redraws the list.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (adapter.getItemCount() <= 0) {
                    nocontract.setVisibility(View.VISIBLE);
                } else {
                    nocontract.setVisibility(View.GONE);
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Request code shared by getCarShare's editor launch and the check in onActivityResult.
     */
    private final int ONACTIVITYRESULT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the car-share editor reloads the list from page 1, while a
        // cancelled edit leaves the rows as they are.
        if (requestCode == ONACTIVITYRESULT) {
            if (resultCode == Activity.RESULT_OK) {
                //刷新我的话题数据
                currentPage = 1;
                getData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for use by initView, the adapter's row code and every network callback, all of
        // which use activity rather than getActivity.
        this.activity = activity;
    }
}
