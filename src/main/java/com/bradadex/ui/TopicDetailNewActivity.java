/*
 * Shows one topic's detail screen: getdata requests the topic, one page of up to 25 comments, the
 * like users and a list of hot topics, then fills the header views and several nested
 * RecyclerViews from the JSON reply. The user can like the topic or a comment, post a comment on
 * the topic with up to nine pictures, reply inside a comment's thread, delete comments when they
 * authored the topic, and share the topic. The `inside` flag and `choosemodel` decide whether a
 * send goes to huifu (new comment on the topic) or to huifuinside (reply to choosemodel). Attached
 * pictures live in two parallel slots, locallist for display and urlmap for server paths, filled
 * by onActivityResult and piclistener and joined by huifu. Scrolling near the bottom raises
 * currentPage and calls getdata again, which merges the new page into the comment list.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.CarPicListener;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.LikeuserModel;
import com.bradadex.model.TopicModel;
import com.bradadex.model.TopicVO;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MyUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.MyGridView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailNewActivity extends BaseActivity implements CarPicListener{
    private boolean isinit = false;
    /**
     * Upload-in-progress flag: while it is true, sending a comment, deleting a picture slot or
     * opening the picker from a tile only shows a toast instead of acting.
     */
    private boolean tupianshangchuan =false;
    /**
     * Picture entries shown in the attach grid, index-aligned with urlmap; index 0 may hold the
     * "blank" placeholder that draws the add-photo tile, and an entry ending in "faild" marks an
     * upload that piclistener reported as failed.
     */
    private ArrayList<String> locallist = new ArrayList<String>();
    /**
     * Adapter of the attach-picture grid; it keeps a reference to locallist rather than a copy, so
     * it must be handed the new list each time locallist is replaced.
     */
    ZhongcaiAdapter adapter;
    /**
     * Pictures of the topic itself; starts empty and is filled by setdata and resized by the
     * expand/collapse toggle in onViewClicked.
     */
    CommonAdapterRecyclerView<String> picAdapter;
    /**
     * Avatars of users who liked the topic, laid out six per row; getdata trims the server list to
     * six and dianzan appends the current user while five or fewer are shown.
     */
    CommonAdapterRecyclerView<LikeuserModel> dianzanpicAdapter;
    /**
     * Comment rows below the topic body; on page 1 the first element of the server's comment list
     * is not added here because it becomes the topic body.
     */
    CommonAdapterRecyclerView<TopicModel> huifuAdapter;
    /**
     * Reassigned on every comment-row bind, so after a bind it refers to the nested reply adapter
     * of the most recently bound row, not to any particular comment.
     */
    CommonAdapterRecyclerView<TopicModel> huifuUpdateAdapter;
    private ImageView imgChehang;
    private LinearLayout ll1;
    private TextView tvRealName;
    private TextView tvChehang;
    private ImageView imgRealName;
    private TextView tvSend;
    @Bind(R.id.id_gridview)
    MyGridView idGridView;
    @Bind(R.id.ed_input)
    EditText edInput;

    private RecyclerView tuijian_recycle;
    @Bind(R.id.img_select_type)
    ImageView imgSelectType;
    /**
     * Looks up the same view id as imgSelectType; the input code toggles this reference against
     * tvSend so one of picture button and send button is visible at a time.
     */
    private ImageView img_select_type;
    @Bind(R.id.ll1)
    LinearLayout llParent1;
    @Bind(R.id.fl_parent)
    FrameLayout flParent;
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    /**
     * Topic id taken from the launching intent's "id" extra; sent with every topic request and
     * placed in every share link.
     */
    private String id = "";
    /**
     * One-based page number sent as currPage; the scroll listener increments it before each
     * further getdata call, and it is never reset while the screen lives.
     */
    int currentPage = 1;
    /**
     * Comment total reported by the server, including the first element used as the topic body; it
     * drives the input hint, the stop condition for paging and the refresh check after posting.
     */
    int total = 0;
    /**
     * Like count of the topic from the last getdata reply; dianzan shows this value plus one after
     * a successful like.
     */
    int likecount = 0;
    /**
     * Picture paths of the topic, filled by setdata only while the list is empty so later pages do
     * not add duplicates; also the source of share thumbnails.
     */
    private ArrayList<String> piclist = new ArrayList<String>();
    private TextView title;
    private TextView nichen;
    private SimpleDraweeView touxiang;
    private ImageView vip;
    private TextView xinyongvalue;
    private TextView companyname;
    private TextView createtime;
    private TextView describe;
    private RelativeLayout checkalllayout;
    private TextView dianzannumber;//点赞数
    private TextView checktext;
    private TextView weixinhaoyoutext;
    private RecyclerView tupianrecyclerview;
    private RecyclerView dianzanrecyclierview;
    private RecyclerView huifurecyclierview;
    private LinearLayout newshare_common;
    private ShineButton zanimg;
    /**
     * Content height at which the last page load fired; a move event only triggers another load
     * after the content height has changed, so one growth of the list requests one page.
     */
    private int scrollviewheight =0;
    /**
     * True while a reply into an existing comment thread is pending; reply taps set it, and a
     * successful huifuinside or a tap on a name link clears it.
     */
    private boolean inside = false;
    /**
     * Comment that a reply is aimed at; reply taps assign the adapter's own item here, so setId
     * and setHuifuname on it change that list entry as well.
     */
    private TopicModel choosemodel = new TopicModel();
    /**
     * Mobile of the reply author named by choosemodel's huifuname.
     */
    private String huifumobile = "";
    private ShareUtil shareUtil;
    /**
     * Hot topics from the last reply, bound to tuijian_recycle.
     */
    private ArrayList<TopicVO> datas;
    /**
     * Topic header data; getdata replaces it from "topic" and then overwrites comment, pictures,
     * name, company, credit, photo, likes and VIP state with those of the first comment on page 1.
     */
    private TopicModel topicModel=new TopicModel();
    private ScrollView scrollView;
    /**
     * Scroll offset recorded on each move event; huifuinside scrolls back to it after the comment
     * list is rebound.
     */
    int scrollY=0;
    private boolean isUpLoad = false;
    private RelativeLayout rl_url_link;
    RelativeLayout huifulayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_new);
        // Binding must come before initView and initInput, because both read the bound views such
        // as edInput, flParent and idGridView.
        ButterKnife.bind(this);
        // initView also starts the first getdata request, while initInput only attaches listeners.
        initView();
        initInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls are paired, resume here and pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Wires the comment input: the send button, the IME send action, the text watcher that swaps
     * the picture button for the send button, and the touch listener that closes the picture
     * panel.
     */
    private void initInput(){
        tvSend= (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During an upload nothing is sent; the toast is the only effect.
                if(tupianshangchuan) {
                    showToast("图片上传中...", 1);
                }else {
                    final String content=edInput.getText().toString();
                    // Joins the non-empty picture slots with commas, e.g. slots {"a.jpg", "",
                    // "b.jpg", null, …} give "a.jpg,b.jpg," and then "a.jpg,b.jpg" after the
                    // trailing comma is cut; here the string only decides whether anything is
                    // attached.
                    String url="";
                    for (int i = 0; i < urlmap.length; i++) {
                        if (!TextUtils.isEmpty(urlmap[i])) {
                            url = url + urlmap[i] + ",";
                        }
                    }

                    if (url.length()>1) {
                        url = url.substring(0,url.length()-1);
                    }
                    // A send needs text or at least one uploaded picture; with neither, only the
                    // prompt toast appears.
                    if(TextUtils.isEmpty(content)&&TextUtils.isEmpty(url)){
                        Toast.makeText(TopicDetailNewActivity.this, "请先输入回复内容", Toast.LENGTH_SHORT).show();
                    }else {
                        // Reply mode posts into choosemodel's thread; otherwise the text becomes a
                        // new comment on the topic.
                        if (inside) {
                            huifuinside(content);
                        } else {
                            huifu(content);
                        }
                    }
                }
            }
        });


        img_select_type= (ImageView) findViewById(R.id.img_select_type);
        // Starts with a fixed "999+" count in the hint; getdata replaces it with the server total
        // once the reply arrives.
        edInput.setHint(Html.fromHtml("<font color=\"#999999\">已有</font>999+<font color=\"#999999\">人发表了观点</font>"));
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // In reply mode the send button stays visible even for empty text; otherwise it
                // appears only while the input holds text.
                if(inside){
                    img_select_type.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                }else {
                    if (edInput.getText().toString().length() > 0) {
                        img_select_type.setVisibility(View.GONE);
                        tvSend.setVisibility(View.VISIBLE);
                    } else {
                        img_select_type.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.GONE);
                    }
                }

            }
        });

        edInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The login check runs before the action id is tested, so any editor action by a
                // logged-out user opens the login screen and returns false.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(TopicDetailNewActivity.this,
                            ToolLogin.class);
                    startActivity(intent);
                    return false;
                }else {
                    if (i == EditorInfo.IME_ACTION_SEND) {
                        // Only this branch returns true and consumes the send action; every other
                        // path returns false and leaves the key to the default handling.
                        if(tupianshangchuan) {
                            showToast("图片上传中...", 1);
                            return true;
                        }else {
                            final String content=edInput.getText().toString();
                            String url="";
                            for (int i1 = 0; i1 < urlmap.length; i1++) {
                                if (!TextUtils.isEmpty(urlmap[i1])) {
                                    url = url + urlmap[i1] + ",";
                                }
                            }

                            if (url.length()>1) {
                                url = url.substring(0,url.length()-1);
                            }
                            if(TextUtils.isEmpty(content)&&TextUtils.isEmpty(url)){
                                Toast.makeText(TopicDetailNewActivity.this, "请先输入回复内容", Toast.LENGTH_SHORT).show();
                            }else {
                                if (inside) {
                                    huifuinside(content);
                                } else {
                                    huifu(content);
                                }
                            }

                        }
                    }

                }
                return false;
            }
        });

        edInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the input closes the picture panel and shows the picture button again;
                // returning false lets the EditText still take focus and place the cursor.
                flParent.setVisibility(View.GONE);
                img_select_type.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                return false;
            }
        });

    }
    /**
     * Finds the views, builds the adapters for topic pictures, like avatars, comments and nested
     * replies, installs the scroll-paging listener and finally requests page 1.
     */
    private void initView(){
        ll1= (LinearLayout) findViewById(R.id.ll2);
        ll1.setVisibility(View.GONE);
        adapter = new ZhongcaiAdapter(TopicDetailNewActivity.this);
        huifurecyclierview = (RecyclerView) findViewById(R.id.huifurecyclierview);
        dianzanrecyclierview = (RecyclerView) findViewById(R.id.dianzanrecyclierview);
        tuijian_recycle = (RecyclerView) findViewById(R.id.tuijian_recycle);
        // The hot-topic list stays hidden until the comment list is exhausted or a page returns no
        // comments.
        tuijian_recycle.setVisibility(View.GONE);
        // Every list sits inside the ScrollView, so vertical scrolling is turned off on each
        // layout manager and the outer ScrollView scrolls the whole page.
        tuijian_recycle.setLayoutManager(new LinearLayoutManager(TopicDetailNewActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tupianrecyclerview = (RecyclerView) findViewById(R.id.tupianrecyclerview);
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        weixinhaoyoutext = (TextView) findViewById(R.id.weixinhaoyoutext);
        weixinhaoyoutext.setText("微信小程序");
        imgRealName = (ImageView) findViewById(R.id.img_real_name);
        imgChehang = (ImageView) findViewById(R.id.img_chehang);
        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        tvChehang = (TextView) findViewById(R.id.tv_chehang);
        loadinglayout= (LinearLayout) findViewById(R.id.loadinglayout);
        rl_url_link = (RelativeLayout) findViewById(R.id.rl_url_link);

        checktext = (TextView) findViewById(R.id.checktext);
        // The loading animation stays until getdata's executeSuccess or executeFailure clears
        // loadinglayout.
        commonLoadingView = new CommonLoadingView(this,loadinglayout, R.anim.frame,"正在加载...");
        if(loadinglayout!=null) {
            commonLoadingView.show();
        }
        picAdapter = new CommonAdapterRecyclerView<String>(TopicDetailNewActivity.this,R.layout.topimageitem,new ArrayList<String>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final String hotcarModel, int position) {
                holder.setImageURL(R.id.pic,hotcarModel);
            }
        };

        // Tapping an avatar opens a profile through the jump entry at index 122 of
        // ActivityJumpUtil.jumpTypeArray, passing the liker's mobile under "mobile".
        dianzanpicAdapter=new CommonAdapterRecyclerView<LikeuserModel>(TopicDetailNewActivity.this,R.layout.topzanimageitem,new ArrayList<LikeuserModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final LikeuserModel hotcarModel, int position) {
                holder.setImageURL(R.id.pictouxiang,hotcarModel.getPhoto());
                holder.getView(R.id.pictouxiang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", "" + hotcarModel.getAppmobile());
                        CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                                ActivityJumpUtil.jumpTypeArray[122]);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);

                    }
                });
            }
        };

        // Binds one comment row: author, pictures, VIP mark, credit, company, text, likes, floor,
        // time, like button, reply button, delete button and the nested reply list; everything
        // runs inside one try, so an exception skips the rest of that row.
        huifuAdapter=new CommonAdapterRecyclerView<TopicModel>(TopicDetailNewActivity.this,R.layout.topichuifuitem,new ArrayList<TopicModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final TopicModel hotcarModel, int zposition) {
                try {
                    // A fresh picture adapter per bind keeps each row's pictures separate from the
                    // topic's own picAdapter.
                    final CommonAdapterRecyclerView<String> picAdapter=new CommonAdapterRecyclerView<String>(TopicDetailNewActivity.this,R.layout.topimageitem,new ArrayList<String>()) {
                        @Override
                        protected void convert(ViewHolderRecyclerView holder, final String hotcarModel, int position) {
                            holder.setImageURL(R.id.pic,hotcarModel);
                        }
                    };
                    holder.setImageURL(R.id.touxiang,hotcarModel.getPhoto());
                    holder.setText(R.id.nichen,hotcarModel.getName());
                    final RecyclerView pictopicrecycle = (RecyclerView)holder.getView(R.id.recycle_neiron_pic);
                    final RelativeLayout checkalllayout=(RelativeLayout)holder.getView(R.id.checkalllayout);
                    final TextView checktext = (TextView) holder.getView(R.id.checktext);
                    // Pictures arrive comma-separated and empty pieces are dropped, e.g.
                    // "a.jpg,,b.jpg" yields [a.jpg, b.jpg], which shows the expand toggle because
                    // more than one remains.
                    if(hotcarModel.getPics()!=null&&!hotcarModel.getPics().equals("")){
                        pictopicrecycle.setVisibility(View.VISIBLE);
                        String[] str = hotcarModel.getPics().split(",");
                        final List<String> pics = new ArrayList<>();
                        for (int i = 0; i < str.length; i++) {
                            if(!TextUtils.isEmpty(str[i])) {
                                pics.add(str[i]);
                            }
                        }
                        if(pics.size()>1){
                            checkalllayout.setVisibility(View.VISIBLE);
                        }else {
                            checkalllayout.setVisibility(View.GONE);
                        }
                        checkalllayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The toggle's label text is its state: "查看全部图片" (view all)
                                // expands to every picture and relabels to "收起" (collapse); any
                                // other label collapses back to the first picture.
                                if (checktext.getText().toString().equals("查看全部图片")) {
                                    checktext.setText("收起");
                                    picAdapter.setData(pics);
                                } else {
                                    List<String> temp = new ArrayList<String>();
                                    temp.add(pics.get(0));
                                    picAdapter.setData(temp);
                                    checktext.setText("查看全部图片");
                                }
                            }
                        });
                        // Rows start collapsed to their first picture.
                        List<String> temp = new ArrayList<String>();
                        temp.add(pics.get(0));
                        picAdapter.setData(temp);
                    }else {
                        picAdapter.setData(new ArrayList<String>());
                        pictopicrecycle.setVisibility(View.GONE);
                        checkalllayout.setVisibility(View.GONE);
                    }
                    pictopicrecycle.setAdapter(picAdapter);
                    pictopicrecycle.setLayoutManager(new LinearLayoutManager(TopicDetailNewActivity.this){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    if(!TextUtils.isEmpty(hotcarModel.getVipstate())&&hotcarModel.getVipstate().equals("1")){
                        holder.getView(R.id.vip).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.vip).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.xinyongvalue,hotcarModel.getCredit());
                    holder.setText(R.id.companyname,
                            (""+hotcarModel.getCompany()).equals("null")?"未绑定公司账号":""+hotcarModel.getCompany());

                    holder.setText(R.id.neirong,hotcarModel.getComment());
                    holder.setText(R.id.zannumber,hotcarModel.getLikes()+"");
                    holder.setText(R.id.yilou,hotcarModel.getFloor()+"楼");
                    holder.setText(R.id.createtime,getstrTime(hotcarModel.getCreateTime()));
                    holder.getView(R.id.personlayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", "" + hotcarModel.getAppmobile());
                            CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                                    ActivityJumpUtil.jumpTypeArray[122]);
                            commonJumpParams.setBundle(bundle);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    });
                    holder.getView(R.id.touxiang).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", "" + hotcarModel.getAppmobile());
                            CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                                    ActivityJumpUtil.jumpTypeArray[122]);
                            commonJumpParams.setBundle(bundle);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    });
                    // An empty or "0" like flag means the viewer has not liked this comment.
                    if(TextUtils.isEmpty(hotcarModel.getDianzan())||hotcarModel.getDianzan().equals("0")){
                        holder.getView(R.id.zanimg).setBackgroundResource(R.drawable.topics_icon_assistin);
                    }else {
                        holder.getView(R.id.zanimg).setBackgroundResource(R.drawable.topics_icon_press_assistin);
                    }
                    holder.getView(R.id.dianzanlayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Likes only, never unlikes; the row updates at once and the request
                            // follows. getLikes must hold an integer string, e.g. "4" becomes "5".
                            if(TextUtils.isEmpty(hotcarModel.getDianzan())||hotcarModel.getDianzan().equals("0")){
                                holder.getView(R.id.zanimg).setBackgroundResource(R.drawable.topics_icon_press_assistin);
                                hotcarModel.setLikes((Integer.parseInt(hotcarModel.getLikes()) + 1) + "");
                                hotcarModel.setDianzan("1");
                                notifyDataSetChanged();
                                dianzaninsinde(hotcarModel.getId());
                            }


                        }
                    });
                    holder.getView(R.id.huifulayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Replying to the comment itself clears the reply name so huifuinside
                            // sends no replyname, and toggleSoftInput raises the keyboard.
                            choosemodel = hotcarModel;
                            choosemodel.setHuifuname("");
                            inside = true;
                            flParent.setVisibility(View.GONE);
                            img_select_type.setVisibility(View.GONE);
                            tvSend.setVisibility(View.VISIBLE);
                            edInput.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                    });

                    // The delete control is shown only when the logged-in mobile equals the topic
                    // author's mobile.
                    if (topicModel.getAppmobile().equals(BradaDexApplication.appmobile)){
                        holder.getView(R.id.deletelayout).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.deletelayout).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.deletelayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //删除
                            DialogHelper.Confirm(TopicDetailNewActivity.this, R.string.dialog_tips
                                    , R.string.deletecar, R.string.dialog_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletion happens only after the confirm dialog's
                                            // positive button; cancel has no listener.
                                            delete(hotcarModel);
                                        }
                                    }, R.string.dialog_cancle, null);
                        }
                    });
                    // Nested replies of this comment get their own adapter built for this row.
                    RecyclerView huifuloushangRecyclerview = (RecyclerView)holder.getView(R.id.huifuloushangRecyclerview);
                    huifuUpdateAdapter = new CommonAdapterRecyclerView<TopicModel>(TopicDetailNewActivity.this,R.layout.huifuitem,new ArrayList<TopicModel>()) {
                        @Override
                        protected void convert(ViewHolderRecyclerView holder, final TopicModel hotcarModel1, int position) {

                            // The "show more" row appears under the fourth reply (position 3) only
                            // while showmore is "0", which is the truncated state set further
                            // down.
                            if(!TextUtils.isEmpty(hotcarModel.getShowmore())&&hotcarModel.getShowmore().equals("0")&&position==3){
                                holder.getView(R.id.totallayout).setVisibility(View.VISIBLE);
                            }else {
                                holder.getView(R.id.totallayout).setVisibility(View.GONE);
                            }

                            holder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Marking showmore "1" and rebinding the outer list rebuilds
                                    // this nested adapter with every reply.
                                    hotcarModel.setShowmore("1");
                                    huifuAdapter.notifyDataSetChanged();
                                }
                            });
                            TextView nichen=(TextView)holder.getView(R.id.nichen);
                            // Without a reply target the line reads "name:  content"; with one it
                            // reads "name  回复target:  content". Names become anchors whose href is
                            // the user's mobile, and the content is HTML-escaped so it cannot add
                            // tags.
                            if(TextUtils.isEmpty(hotcarModel1.getReplyname())){
                                String str=replyAnchor(hotcarModel1.getAppmobile(),hotcarModel1.getName()+":  ");
                                nichen.setText(Html.fromHtml(str+TextUtils.htmlEncode(String.valueOf(hotcarModel1.getContent()))));
                                nichen.setMovementMethod(LinkMovementMethod.getInstance());
                                CharSequence text = nichen.getText();
                                int start = 0;
                                int end = text.length();
                                // Setting a movement method makes the TextView keep its text as
                                // Spannable, so the cast holds.
                                Spannable sp = (Spannable) nichen.getText();
                                URLSpan[] urls = sp.getSpans(start, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                // All spans from Html.fromHtml are cleared and each URLSpan range
                                // is re-covered by a TextViewURLSpan with flag 33
                                // (SPAN_EXCLUSIVE_EXCLUSIVE), so a tap opens the profile instead
                                // of firing a URL intent.
                                style.clearSpans();
                                for (URLSpan url : urls)
                                {
                                    TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), 33);
                                }
                                nichen.setText(style);
                            }else {
                                String str1=replyAnchor(hotcarModel1.getAppmobile(),hotcarModel1.getName()+"  ");
                                String str2=replyAnchor(hotcarModel1.getReplymobile(),hotcarModel1.getReplyname()+":  ");
                                nichen.setText(Html.fromHtml(str1+"回复"+str2+TextUtils.htmlEncode(String.valueOf(hotcarModel1.getContent()))));
                                nichen.setMovementMethod(LinkMovementMethod.getInstance());
                                CharSequence text = nichen.getText();
                                int start = 0;
                                int end = text.length();
                                Spannable sp = (Spannable) nichen.getText();
                                URLSpan[] urls = sp.getSpans(start, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                style.clearSpans();
                                for (URLSpan url : urls)
                                {
                                    TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), 33);
                                }
                                nichen.setText(style);
                            }

                            nichen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Tapping a reply written by the current user, or one without
                                    // a mobile, starts a reply to the whole comment; tapping
                                    // someone else's reply targets that person: the comment's id
                                    // is set to the reply's commentid and the name and mobile are
                                    // kept for huifuinside.
                                    if(TextUtils.isEmpty(hotcarModel1.getAppmobile())||hotcarModel1.getAppmobile().equals(BradaDexApplication.appmobile)){
                                        choosemodel=hotcarModel;
                                        choosemodel.setHuifuname("");
                                        edInput.requestFocus();
                                        edInput.setHint("请输入回复内容");
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    }else {
                                        choosemodel=hotcarModel;
                                        choosemodel.setId(hotcarModel1.getCommentid());
                                        choosemodel.setHuifuname(hotcarModel1.getName());
                                        huifumobile = hotcarModel1.getAppmobile();
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        edInput.setHint("回复"+hotcarModel1.getName()+":");
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                }
                            });

                            // The person area repeats the same two-way choice as tapping the reply
                            // text.
                            holder.getView(R.id.personlayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(TextUtils.isEmpty(hotcarModel1.getAppmobile())||hotcarModel1.getAppmobile().equals(BradaDexApplication.appmobile)){
                                        choosemodel=hotcarModel;
                                        choosemodel.setHuifuname("");
                                        edInput.setHint("请输入回复内容");
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    }else {
                                        choosemodel=hotcarModel;
                                        choosemodel.setId(hotcarModel1.getCommentid());
                                        choosemodel.setHuifuname(hotcarModel1.getName());
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        edInput.setHint("回复"+hotcarModel1.getName()+":");
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        huifumobile = hotcarModel1.getAppmobile();
                                    }

                                }
                            });
                        }
                    };
                    huifuloushangRecyclerview.setLayoutManager(new LinearLayoutManager(TopicDetailNewActivity.this){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    // More than four replies and showmore not already "1" shows only the first
                    // four and marks showmore "0"; e.g. 6 replies show 4 plus the "show more" row
                    // until it is tapped, after which all 6 show.
                    TopicModel[] replylist = hotcarModel.getReplylist();
                    if(replylist!=null&&replylist.length>0){
                        holder.getView(R.id.waicenglayout).setVisibility(View.VISIBLE);
                        if(replylist.length>4){
                            if(!TextUtils.isEmpty(hotcarModel.getShowmore())&&!hotcarModel.getShowmore().equals("0")){
                                for (int i = 0; i < replylist.length; i++) {
                                    huifuUpdateAdapter.addData(replylist[i]);
                                }
                            }else {
                                hotcarModel.setShowmore("0");
                                for (int i = 0; i < 4; i++) {
                                    huifuUpdateAdapter.addData(replylist[i]);
                                }
                            }
                        }else {
                            for (int i = 0; i < replylist.length; i++) {
                                huifuUpdateAdapter.addData(replylist[i]);
                            }
                        }
                    }else {
                        holder.getView(R.id.waicenglayout).setVisibility(View.GONE);
                    }
                    huifuloushangRecyclerview.setAdapter(huifuUpdateAdapter);
                }catch (Exception e){}
                    huifuUpdateAdapter = new CommonAdapterRecyclerView<TopicModel>(TopicDetailNewActivity.this,R.layout.huifuitem,new ArrayList<TopicModel>()) {
                        @Override
                        protected void convert(ViewHolderRecyclerView holder, final TopicModel hotcarModel1, int position) {

                            if(!TextUtils.isEmpty(hotcarModel.getShowmore())&&hotcarModel.getShowmore().equals("0")&&position==3){
                                holder.getView(R.id.totallayout).setVisibility(View.VISIBLE);
                            }else {
                                holder.getView(R.id.totallayout).setVisibility(View.GONE);
                            }

                            holder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    hotcarModel.setShowmore("1");
                                    huifuAdapter.notifyDataSetChanged();
                                }
                            });
                            TextView nichen=(TextView)holder.getView(R.id.nichen);
                            if(TextUtils.isEmpty(hotcarModel1.getReplyname())){
                                String str=replyAnchor(hotcarModel1.getAppmobile(),hotcarModel1.getName()+":  ");
                                nichen.setText(Html.fromHtml(str+TextUtils.htmlEncode(String.valueOf(hotcarModel1.getContent()))));
                                nichen.setMovementMethod(LinkMovementMethod.getInstance());
                                CharSequence text = nichen.getText();
                                int start = 0;
                                int end = text.length();
                                Spannable sp = (Spannable) nichen.getText();
                                URLSpan[] urls = sp.getSpans(start, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                style.clearSpans();
                                for (URLSpan url : urls)
                                {
                                    TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), 33);
                                }
                                nichen.setText(style);
                            }else {
                                String str1=replyAnchor(hotcarModel1.getAppmobile(),hotcarModel1.getName()+"  ");
                                String str2=replyAnchor(hotcarModel1.getReplymobile(),hotcarModel1.getReplyname()+":  ");
                                nichen.setText(Html.fromHtml(str1+"回复"+str2+TextUtils.htmlEncode(String.valueOf(hotcarModel1.getContent()))));
                                nichen.setMovementMethod(LinkMovementMethod.getInstance());
                                CharSequence text = nichen.getText();
                                int start = 0;
                                int end = text.length();
                                Spannable sp = (Spannable) nichen.getText();
                                URLSpan[] urls = sp.getSpans(start, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                style.clearSpans();
                                for (URLSpan url : urls)
                                {
                                    TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), 33);
                                }
                                nichen.setText(style);
                            }

                            nichen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(TextUtils.isEmpty(hotcarModel1.getAppmobile())||hotcarModel1.getAppmobile().equals(BradaDexApplication.appmobile)){
                                        choosemodel=hotcarModel;
                                        choosemodel.setHuifuname("");
                                        edInput.requestFocus();
                                        edInput.setHint("请输入回复内容");
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    }else {
                                        choosemodel=hotcarModel;
                                        choosemodel.setId(hotcarModel1.getCommentid());
                                        choosemodel.setHuifuname(hotcarModel1.getName());
                                        huifumobile = hotcarModel1.getAppmobile();
                                        inside=true;
                                        edInput.requestFocus();
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.setHint("回复"+hotcarModel1.getName()+":");
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                }
                            });

                            holder.getView(R.id.personlayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(TextUtils.isEmpty(hotcarModel1.getAppmobile())||hotcarModel1.getAppmobile().equals(BradaDexApplication.appmobile)){
                                        choosemodel=hotcarModel;
                                        choosemodel.setHuifuname("");
                                        edInput.setHint("请输入回复内容");
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    }else {
                                        choosemodel=hotcarModel;
                                        choosemodel.setId(hotcarModel1.getCommentid());
                                        choosemodel.setHuifuname(hotcarModel1.getName());
                                        huifumobile = hotcarModel1.getAppmobile();
                                        inside=true;
                                        flParent.setVisibility(View.GONE);
                                        img_select_type.setVisibility(View.GONE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        edInput.requestFocus();
                                        edInput.setHint("回复"+hotcarModel1.getName()+":");
                                        InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                }
                            });
                        }
                    };
                }
            };

        zanimg= (ShineButton) findViewById(R.id.zanimg);
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        // On every move event the keyboard and picture panel close and the scroll offset is
        // recorded, then the next page is requested when the content bottom is within 900 px of
        // the visible bottom.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_MOVE){
                    int contentHeihgt = scrollView.getChildAt(0).getMeasuredHeight();
                    int scrollViewHeight = scrollView.getHeight();
                    scrollY = scrollView.getScrollY();
                    hideSoftKeyboard();
                    flParent.setVisibility(View.GONE);
                    // near the bottom and more comments remain: load the next page
                    if(contentHeihgt!=scrollviewheight&&contentHeihgt<=scrollY+scrollViewHeight+900&&huifuAdapter.getDatas().size()<total-1){
                        // Recording the height first stops the following move events of the same
                        // gesture from requesting the same page again.
                        scrollviewheight=contentHeihgt;
                        // The 100 ms delay runs the page increment and request outside the touch
                        // callback.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentPage++;
                                getdata(false);
                            }
                        },100);
                    }else {
                        // Once no further page qualifies, the hot-topic list is revealed below the
                        // comments.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tuijian_recycle.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }

                // Returning false leaves the touch to the ScrollView so scrolling still works.
                return false;
            }
        });
        id = getIntent().getStringExtra("id");
        dianzannumber=(TextView) findViewById(R.id.dianzannumber);
        // The input shows a send key, which onEditorAction handles as IME_ACTION_SEND.
        edInput.setImeOptions(EditorInfo.IME_ACTION_SEND);

        vip= (ImageView) findViewById(R.id.vip);
        nichen=(TextView)findViewById(R.id.nichen);
        touxiang=(SimpleDraweeView)findViewById(R.id.touxiang);
        xinyongvalue=(TextView)findViewById(R.id.xinyongvalue);
        companyname=(TextView)findViewById(R.id.companyname);
        createtime=(TextView)findViewById(R.id.createtime);
        describe=(TextView)findViewById(R.id.describe);
        checkalllayout=(RelativeLayout)findViewById(R.id.checkalllayout);
        title = (TextView) findViewById(R.id.title);
        tupianrecyclerview.setLayoutManager(new LinearLayoutManager(TopicDetailNewActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tupianrecyclerview.setAdapter(picAdapter);
        // Six columns match the six-avatar cap applied in getdata.
        dianzanrecyclierview.setLayoutManager(new GridLayoutManager(TopicDetailNewActivity.this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dianzanrecyclierview.setAdapter(dianzanpicAdapter);
        huifurecyclierview.setLayoutManager(new LinearLayoutManager(TopicDetailNewActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        huifurecyclierview.setAdapter(huifuAdapter);
        // Requests page 1; the loading animation is cleared by its callbacks.
        getdata(true);
    }

    /**
     * Server paths of attached pictures, one slot per grid position, at most nine; empty or null
     * slots are skipped when huifu joins them.
     */
    private String[] urlmap = new String[9];
    @Override
    public void piclistener(String filename, int index) {
        JSONObject jsonObject = JsonUtil.jsonToJsonObject(filename);
        String indexstr = "" + index;
        try {
            if (jsonObject != null && jsonObject.has("relativePath")) {
                String relativePath = jsonObject.getString("relativePath");
                if (!TextUtils.isEmpty(relativePath)) {
                    if (!TextUtils.isEmpty(indexstr)) {
                        try {
                            // An index outside the nine slots or beyond locallist throws here and
                            // is caught, leaving both lists unchanged for that call.
                            urlmap[Integer.parseInt(indexstr)] = "" + relativePath;
                            locallist.remove(Integer.parseInt(indexstr));
                            locallist.add(Integer.parseInt(indexstr), "" + relativePath);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            if ("-1".equals(filename)) {
                String texts = locallist.get(index);
                locallist.remove(index);
                if (texts.endsWith("faild")) {
                    locallist.add(index, texts);
                } else {
                    locallist.add(index, texts + "faild");
                }
            }

            TopicDetailNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    boolean progressbar = false;
                    for (int i = 0; i < locallist.size(); i++) {
                        if (locallist.get(i).contains("faild")) {
                            progressbar = true;
                        }
                    }
                    for (int i = 0; i < urlmap.length; i++) {
                        if (!TextUtils.isEmpty(urlmap[i])) {
                            locallist.size();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * BaseAdapter for the attach grid: the "blank" entry draws the add-photo tile, other entries
     * draw a square thumbnail with a delete button, and any tile opens the picker.
     */
    class ZhongcaiAdapter extends BaseAdapter {
        private ArrayList<String> source = new ArrayList<String>();
        private LayoutInflater mInflater;

        public ZhongcaiAdapter(Context context) {

            mInflater = LayoutInflater.from(context);
        }

        /**
         * Stores the list itself, so later changes to locallist show up after
         * notifyDataSetChanged.
         */
        public void setlist(ArrayList<String> source) {
            this.source = source;
        }

        public void clear() {
            source.clear();
        }

        @Override
        public int getCount() {
            return source.size();
        }

        /**
         * Positions past the end return null instead of throwing.
         */
        @Override
        public String getItem(int position) {
            if (position >= source.size())
                return null;
            return source.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.grid_item_2, null);
                holder.delete_car = (ImageView) convertView
                        .findViewById(R.id.delete_car);
                // The tag is refreshed with the bound position on every getView, so a recycled
                // view deletes the slot it currently shows.
                holder.delete_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tupianshangchuan) {
                            showToast("正在上传，请稍后...", 1);
                        } else {

                            int pos = (Integer) v.getTag();
                            locallist.remove(pos);
                            urlmap[pos] = "";

                            // After a removal the add-photo placeholder is restored at index 0
                            // when fewer than nine entries remain; e.g. [blank, a, b] minus a
                            // gives [blank, b] with no insert.
                            if (locallist.size() < 9 && locallist.size() > 0 && !locallist.get(0).equals("blank")) {
                                locallist.add(0, "blank");
                            }

                            // When only the placeholder is left, the list is emptied and the
                            // picture-source layout replaces the grid.
                            if (locallist.size() == 1 && locallist.get(0).equals("blank")) {
                                locallist.clear();
                                llParent1.setVisibility(View.VISIBLE);
                                idGridView.setVisibility(View.GONE);
                            }
                            adapter.setlist(locallist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                holder.id_item_image = (SimpleDraweeView) convertView
                        .findViewById(R.id.id_item_image);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.id_item_image.getLayoutParams();
                // Spacing of two x40 dimensions plus two chat margins is taken off the screen
                // width and the rest split into three square tiles, e.g. 1080 px minus 200 px
                // gives 293 px sides.
                int D = getResources().getDimensionPixelSize(R.dimen.x40)*2+getResources().getDimensionPixelSize(R.dimen.margin_chat_activity)*2;
                layoutParams.width = (MyUtils.getScreenWith()-D)/3;
                layoutParams.height = (MyUtils.getScreenWith()-D)/3;
                holder.id_item_select = (ImageView) convertView
                        .findViewById(R.id.id_item_select);
                holder.picstate = (ImageView) convertView
                        .findViewById(R.id.picstate);
                holder.fengmianlayout = (RelativeLayout) convertView.findViewById(R.id.fengmianlayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.id_item_select.setVisibility(View.GONE);
            holder.delete_car.setTag(position);
            String item = getItem(position);

            if (item.equals("blank")) {
                holder.id_item_image.setImageResource(R.drawable.photo_upload);
                holder.delete_car.setVisibility(View.GONE);
                holder.picstate.setVisibility(View.GONE);
            } else {
                holder.delete_car.setVisibility(View.VISIBLE);
                holder.picstate.setVisibility(View.GONE);
                if (item.contains("http://")) {
                    Uri oriUri = Uri.parse(item);
                    holder.id_item_image.setImageURI(oriUri);
                } else if (item.contains("newimg")) {
                    Uri oriUri = Uri.parse(SystemConstant.imageurl + item);
                    holder.id_item_image.setImageURI(oriUri);
                } else {
                    Uri oriUri = Uri.parse("file://" + item);
                    holder.id_item_image.setImageURI(oriUri);
                }
            }
            holder.id_item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tupianshangchuan) {
                        Toast.makeText(TopicDetailNewActivity.this, "正在上传，请稍后...",
                                Toast.LENGTH_SHORT).show();
                    } else {

                        Intent intent = new Intent();
                        intent.setClass(TopicDetailNewActivity.this,
                                UploadImgActivity.class);
                        intent.putExtra("totalcount", 9);
                        intent.putStringArrayListExtra("address", locallist);
                        // Opens the picker with the current list and a nine-picture limit; results
                        // come back to onActivityResult with code 1200.
                        startActivityForResult(intent, 100);
                    }
                }
            });
            return convertView;
        }


        public class ViewHolder {
            public SimpleDraweeView id_item_image;
            public ImageView id_item_select;
            public ImageView delete_car;
            private ImageView picstate;
            public RelativeLayout fengmianlayout;
        }

    }
    /**
     * Posts a new comment on the topic (type "1") with the typed text and the comma-joined
     * uploaded picture paths, then refreshes the list when the user is already on the last page.
     */
    private void huifu(final String neirong){
        try {

            Map<String, String> map = new HashMap<String, String>();
            map.put("topicid", id);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("type", "1");
            map.put("comment",toUtf8(neirong));
            // The upload and login checks run after the map is built but before any request, so
            // either one ends the call without sending.
            if(tupianshangchuan){
                showToast("图片上传中...",1);
                return;
            }
            if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                Intent intent = new Intent();
                intent.setClass(this,ToolLogin.class);
                startActivity(intent);
                return;
            }
            String url="";
            for (int i = 0; i < urlmap.length; i++) {
                if (!TextUtils.isEmpty(urlmap[i])) {
                    url = url + urlmap[i] + ",";
                }
            }

            if (!TextUtils.isEmpty(url)&&url.length()>1) {
                url = url.substring(0,url.length()-1);
            }
            map.put("pics", url);
            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL+"mobile/topic/savecomment.json", map,
                    CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String fail) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // An empty reply string ends the callback without feedback.
                            if (TextUtils.isEmpty(fail)) {
                                return;
                            }
                            JsonObject jsonObject;
                            jsonObject = JsonUtil.jsonToGoogleJsonObject(fail);
                            if (jsonObject != null && jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message") + "";
                                // Gson's JsonElement.toString keeps the quotes of a string value,
                                // so success is compared with the quoted text, and an error
                                // message toast shows its quotes too.
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                            edInput.setText("");
                                            img_select_type.setVisibility(View.VISIBLE);
                                            img_select_type.setClickable(true);
                                            tvSend.setVisibility(View.GONE);
                                            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                                            // The hint shows total+1 at once; total itself only
                                            // changes on the next getdata reply.
                                            edInput.setHint(Html.fromHtml("<font color=\"#999999\">已有</font>"+(total+1)+"<font color=\"#999999\">人发表了观点</font>"));
                                            try {
                                                // Reloads only when the last page is already loaded:
                                                // total 30 gives ceil(30/25) = 2, so currentPage 2
                                                // reloads page 2 and the new comment is merged by
                                                // id, while currentPage 1 does not reload.
                                                double current = Math.ceil((double) total / (double) 25);
                                                if(current<=currentPage){
                                                    getdata(true);
                                                }
                                            }catch (Exception e){}
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }

                        }

                        @Override
                        public void executeFailure(String fail) {

                        }

                        @Override
                        public void executeSuccess() {
                            // Clears all attached pictures: a new empty locallist, every urlmap
                            // slot emptied and the grid rebound to the new list.
                            locallist = new ArrayList<String>();
                            for (int i = 0; i < urlmap.length; i++) {
                                urlmap[i] ="";
                            }
                            adapter.setlist(locallist);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * Sends a reply into choosemodel's thread; on success it appends a locally built reply to that
     * comment's reply array and rebinds the list instead of reloading from the server.
     */
    private void huifuinside(final String neirong) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", choosemodel.getId() + "");
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("content", toUtf8(neirong));
            // replyname and replymobile go out only when a specific reply's author was chosen; a
            // reply to the comment itself sends neither.
            if(!TextUtils.isEmpty(choosemodel.getHuifuname())){
                map.put("replyname", choosemodel.getHuifuname());
                map.put("replymobile", huifumobile);
            }
            if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                Intent intent = new Intent();
                intent.setClass(this,ToolLogin.class);
                startActivity(intent);
                return;
            }
            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL+"mobile/topic/replycomment.json", map,
                    CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String s) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            JsonObject jsonObject;
                            jsonObject = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonObject != null && jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message") + "";
                                if (pageinfo.equals("\"success\"")) {
                                    TopicModel hotcarModel = new TopicModel();
                                    // The new reply takes its name from the returned userinfo and
                                    // its content from the typed text, so it can be shown without
                                    // another request.
                                    if(jsonObject.has("userinfo")){
                                        String userinfo = jsonObject.get("userinfo") + "";
                                        User user = (User) JsonUtil.jsonToBean(userinfo, User.class);
                                        hotcarModel.setName(user.getName());
                                        hotcarModel.setAppmobile(BradaDexApplication.appmobile);
                                        hotcarModel.setContent(forUTF(neirong));
                                        if(!TextUtils.isEmpty(choosemodel.getHuifuname())){
                                            hotcarModel.setReplyname(choosemodel.getHuifuname());
                                        }
                                    }
                                    TopicModel[] models = choosemodel.getReplylist();
                                    if (models != null&&models.length>0) {
                                        // The array grows by copying, e.g. 3 existing replies give
                                        // a new array of length 4 with the new reply at index 3.
                                        TopicModel[] temp = new TopicModel[models.length+1];
                                        for (int i = 0; i < models.length; i++) {
                                            temp[i] = models[i];
                                        }
                                        temp[models.length] = hotcarModel;
                                        choosemodel.setReplylist(temp);
                                    }else {
                                        TopicModel[] models1 = {hotcarModel};
                                        choosemodel.setReplylist(models1);
                                    }

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            huifuAdapter.notifyDataSetChanged();
                                            Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                            edInput.setText("");
                                            inside = false;
                                            edInput.setHint("请输入回复内容");
                                            img_select_type.setVisibility(View.VISIBLE);
                                            img_select_type.setClickable(true);
                                            tvSend.setVisibility(View.GONE);
                                            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                                        }
                                    });

                                    // After 700 ms the saved offset is restored, once the rebound
                                    // list has had time to lay out.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.scrollTo(0,scrollY);
                                        }
                                    },700);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                        @Override
                        public void executeSuccess() {
                        }
                        @Override
                        public void executeFailure(String s) {
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * Likes the topic itself through the comment endpoint with type "0"; on success the like
     * button is disabled and the count and avatars are updated locally.
     */
    private void dianzan() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("topicid", id);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("type", "0");
            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL+"mobile/topic/savecomment.json", map,
                    CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            JsonObject jsonObject;
                            jsonObject = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonObject != null && jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message") + "";
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            zanimg.setClickable(false);
                                            // Shows likecount plus one; likecount itself is not
                                            // changed, so the next getdata reply supplies the real
                                            // value.
                                            dianzannumber.setText((likecount + 1) + "");
                                            if(likecount==0){
                                                dianzannumber.setTextColor(Color.parseColor("#999999"));
                                            }else {
                                                dianzannumber.setTextColor(Color.parseColor("#ff6600"));
                                            }
                                            // The current user's avatar is appended while five or
                                            // fewer are shown, so at most six appear.
                                            if(dianzanpicAdapter.getDatas().size()<=5){
                                                LikeuserModel hotcarModel = new LikeuserModel();
                                                hotcarModel.setPhoto(BradaDexApplication.cheyouPhoto);
                                                hotcarModel.setAppmobile(BradaDexApplication.appmobile);
                                                dianzanpicAdapter.addData(hotcarModel);
                                                dianzanpicAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } else {

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }

                        }
                        @Override
                        public void executeSuccess() {
                        }
                        @Override
                        public void executeFailure(String s) {
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * Requests page currentPage of 25 comments together with the topic, verification flags, like
     * state, like users and hot topics, and applies each part of the reply to the views; UI
     * changes are posted rather than made in the callback.
     */
    private void getdata(final boolean huifu){
        try {
            Map<String,String> map=new HashMap<String, String>();
            map.put("id",id);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken",BradaDexApplication.apptoken);
            map.put("currPage",""+currentPage);
            map.put("pageSize","25");
            CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL+"mobile/topic/topicdetail.json", map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String pageinfo) {

                            // A reply arriving after the activity is finishing or destroyed is
                            // dropped.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            JsonObject jsonObject=JsonUtil.jsonToGoogleJsonObject(pageinfo);
                            if (jsonObject!=null){
                                if (jsonObject.has("message")){
                                    final String msg= jsonObject.get("message").toString();
                                    if (msg.equals("\"success\"")){
                                        if(jsonObject.has("topic")){
                                            String topic = jsonObject.get("topic")+"";
                                            topicModel = (TopicModel) JsonUtil.jsonToBean(topic, TopicModel.class);
                                        }

                                        if(jsonObject.has("total")){//整数解析
                                            final String total1 = jsonObject.get("total")+"";
                                            // Totals above 999 are shown as "999+"; a reply
                                            // without "total" leaves the field unchanged and shows
                                            // a count of 1.
                                            total=Integer.parseInt(total1);
                                            try {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(total>999){
                                                            edInput.setHint(Html.fromHtml("<font color=\"#999999\">已有</font>999+<font color=\"#999999\">人发表了观点</font>"));
                                                        }else {
                                                            edInput.setHint(Html.fromHtml("<font color=\"#999999\">已有</font>" + String.valueOf(total1) + "<font color=\"#999999\">人发表了观点</font>"));
                                                        }
                                                    }
                                                });
                                            }catch (Exception e){}
                                        }else {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    edInput.setHint(Html.fromHtml("<font color=\"#999999\">已有</font>1<font color=\"#999999\">人发表了观点</font>"));
                                                }
                                            });

                                        }

                                        // The flag counts as set when its text is "1" or "1.0", so
                                        // either a whole-number or a decimal rendering of one is
                                        // accepted.
                                        if(jsonObject.has("verifyperson")&&JsonUtil.getJsonValue(pageinfo, "verifyperson")!=null&&(JsonUtil.getJsonValue(pageinfo, "verifyperson").toString().equals("1")||JsonUtil.getJsonValue(pageinfo, "verifyperson").toString().equals("1.0"))){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgRealName.setImageResource(R.drawable.topics_icon_pre_attestation);
                                                    tvRealName.setText("实名认证已通过");
                                                    tvRealName.setTextColor(Color.parseColor("#ff6600"));
                                                }
                                            });

                                        }else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgRealName.setImageResource(R.drawable.topics_icon_attestation);
                                                    tvRealName.setText("实名认证未通过");
                                                    tvRealName.setTextColor(Color.parseColor("#999999"));
                                                }
                                            });

                                        }
                                        if(jsonObject.has("verifycompany")&&(JsonUtil.getJsonValue(pageinfo, "verifycompany").toString().equals("1")||JsonUtil.getJsonValue(pageinfo, "verifycompany").toString().equals("1.0"))){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgChehang.setImageResource(R.drawable.topics_icon_pre_attestation2);
                                                    tvChehang.setText("车行认证已通过");
                                                    tvChehang.setTextColor(Color.parseColor("#439dd7"));
                                                }
                                            });

                                        }else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgChehang.setImageResource(R.drawable.topics_icon_attestation);
                                                    tvChehang.setText("车行认证未通过");
                                                    tvChehang.setTextColor(Color.parseColor("#999999"));
                                                }
                                            });

                                        }

                                        // Without "likecount" the previous value is redrawn; the
                                        // color is gray only for zero likes.
                                        if(jsonObject.has("likecount")){//整数解析
                                            final String likecount1 = jsonObject.get("likecount")+"";
                                            likecount = Integer.parseInt(likecount1);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(likecount==0){
                                                        dianzannumber.setTextColor(Color.parseColor("#999999"));
                                                    }else {
                                                        dianzannumber.setTextColor(Color.parseColor("#ff6600"));
                                                    }
                                                    dianzannumber.setText(likecount+"");
                                                }
                                            });
                                        }else {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(likecount==0){
                                                        dianzannumber.setTextColor(Color.parseColor("#999999"));
                                                    }else {
                                                        dianzannumber.setTextColor(Color.parseColor("#ff6600"));
                                                    }
                                                    dianzannumber.setText(likecount+"");
                                                }
                                            });

                                        }

                                        if(jsonObject.has("commentlist")){
                                            String replaylist = jsonObject.get("commentlist")+"";
                                            final ArrayList<TopicModel> list = (ArrayList<TopicModel>) JsonUtil.jsonToList(replaylist,
                                                    new TypeToken<ArrayList<TopicModel>>() {}.getType());
                                            // On page 1 the first comment is the topic body: its
                                            // fields are copied onto topicModel, setdata draws the
                                            // header, and comments from index 1 on replace the
                                            // list; e.g. 25 elements give the body plus 24 rows.
                                            if(currentPage==1&&list.size()>0){

                                                TopicModel hotcarModel = list.get(0);
                                                if(topicModel!=null){
                                                    topicModel.setComment(hotcarModel.getComment());
                                                    topicModel.setPics(hotcarModel.getPics());
                                                    topicModel.setName(hotcarModel.getName());
                                                    topicModel.setCompany(hotcarModel.getCompany());
                                                    topicModel.setCredit(hotcarModel.getCredit());
                                                    topicModel.setPhoto(hotcarModel.getPhoto());
                                                    topicModel.setLikes(hotcarModel.getLikes());
                                                    topicModel.setVipstate(hotcarModel.getVipstate());
                                                }
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(topicModel!=null){
                                                            setdata(list);
                                                        }
                                                    }
                                                });

                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        huifuAdapter.clear();
                                                        for (int i = 1; i < list.size(); i++) {
                                                            huifuAdapter.addData(list.get(i));
                                                        }
                                                        huifuAdapter.notifyDataSetChanged();
                                                    }
                                                });

                                            }else if(currentPage>1&&list.size()>0){
                                                //+数据
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Later pages keep only comments whose id is not yet
                                                        // loaded; e.g. loaded ids {5, 6} and a page of {6,
                                                        // 7} add only 7, which covers rows shifted by newly
                                                        // posted comments.
                                                        ArrayList<TopicModel> newadd = new ArrayList<TopicModel>();
                                                        for (int i = 0; i < list.size(); i++) {
                                                            boolean flag = false;
                                                            for (int j = 0; j < huifuAdapter.getItemCount(); j++) {
                                                                if(huifuAdapter.getDatas().get(j).getId().equals(list.get(i).getId())){
                                                                    flag = true;
                                                                }
                                                            }
                                                            if(!flag){
                                                                newadd.add(list.get(i));
                                                            }
                                                        }
                                                        huifuAdapter.addlists(newadd);
                                                        huifuAdapter.notifyDataSetChanged();
                                                    }
                                                });

                                            }else {
                                                // An empty page means the comments are exhausted, so
                                                // the hot-topic list is shown.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tuijian_recycle.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            }
                                        }

                                        if(jsonObject.has("hottopiclist")){
                                            datas = (ArrayList<TopicVO>) JsonUtil.jsonToList(jsonObject.get("hottopiclist").toString(),
                                                    new TypeToken<ArrayList<TopicVO>>() {}.getType());

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A new adapter is built for each reply that carries
                                                    // hot topics.
                                                    tuijian_recycle.setAdapter(new CommonAdapterRecyclerView<TopicVO>(TopicDetailNewActivity.this, R.layout.item_hot_topic,datas){
                                                        @Override
                                                        protected void convert(ViewHolderRecyclerView holder, TopicVO object, int position) {
                                                            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                                                            TextView btn_watch = (TextView) holder.getView(R.id.btn_watch);
                                                            TextView tv_join_number = (TextView) holder.getView(R.id.tv_join_number);
                                                            if(object.getFirstpic()!=null) {
                                                                if(!TextUtils.isEmpty(object.getFirstpic())) {
                                                                    // Only the first comma-separated picture is used,
                                                                    // with ".jpg" swapped for the 600×400 small-image
                                                                    // name.
                                                                    String str = object.getFirstpic().split(",")[0];
                                                                    str = str.replaceAll(".jpg", "_small_600_400.jpg");
                                                                    SimpleDraweeView img_photo = (SimpleDraweeView) holder.getView(R.id.img_photo);
                                                                    img_photo.setImageURI(Uri.parse("http://usedcar.example/upload"+str));
                                                                }else {
                                                                    holder.setImageResource(R.id.img_photo,R.drawable.no_photo);
                                                                }
                                                            }else {
                                                                holder.setImageResource(R.id.img_photo,R.drawable.no_photo);
                                                            }

                                                            String str1 = object.getTitle()+"";
                                                            holder.getView(R.id.img_photo).setVisibility(View.VISIBLE);
                                                            // State "0" shows the plain title, "1" appends the
                                                            // new-topic icon and any other state appends the hot
                                                            // icon; the icon is inlined through an img tag whose
                                                            // source is the drawable id, which the ImageGetter
                                                            // parses back and sizes to 30×15 dp.
                                                            if (object.getState().equals("0")) {
                                                                tv_title.setText(str1);
                                                            } else if (object.getState().equals("1")) {
                                                                try {
                                                                    tv_title.setText(Html.fromHtml(String.format(str1
                                                                                    + "<img src='%1$s'>",
                                                                            R.drawable.topics_icon_new), new Html.ImageGetter() {

                                                                        @Override
                                                                        public Drawable getDrawable(String source) {

                                                                            int id = Integer.valueOf(source);
                                                                            int width = DensityUtils.dp2px(TopicDetailNewActivity.this,30);
                                                                            int height = DensityUtils.dp2px(TopicDetailNewActivity.this, 15);
                                                                            Drawable drawable = getResources().getDrawable(id);
                                                                            drawable.setBounds(0, -5, width, height);
                                                                            return drawable;
                                                                        }
                                                                    }, null));
                                                                }catch (Exception e){
                                                                    tv_title.setText(str1);
                                                                }
                                                            } else {
                                                                try {
                                                                    tv_title.setText(Html.fromHtml(String.format(str1
                                                                                    + "<img src='%1$s'>",
                                                                            R.drawable.topics_icon_hot), new Html.ImageGetter() {

                                                                        @Override
                                                                        public Drawable getDrawable(String source) {

                                                                            int id = Integer.valueOf(source);
                                                                            int width = DensityUtils.dp2px(TopicDetailNewActivity.this, 30);
                                                                            int height = DensityUtils.dp2px(TopicDetailNewActivity.this, 15);
                                                                            Drawable drawable = getResources().getDrawable(id);
                                                                            drawable.setBounds(0, -5, width, height);
                                                                            return drawable;
                                                                        }
                                                                    }, null));
                                                                }catch (Exception e){
                                                                    tv_title.setText(str1);
                                                                }
                                                            }

                                                            // Type "1" shows a paid-view button with the price;
                                                            // other types show the participant count.
                                                            if(object.getType()!=null&&object.getType().equals("1")){
                                                                tv_join_number.setVisibility(View.GONE);
                                                                btn_watch.setVisibility(View.VISIBLE);
                                                                btn_watch.setText(object.getMoney()+"元偷偷看");
                                                            }else {
                                                                tv_join_number.setText(object.getClick()+"人参与");
                                                                btn_watch.setVisibility(View.GONE);
                                                                tv_join_number.setVisibility(View.VISIBLE);
                                                            }

                                                            // Types 1 to 3 replace whatever picture was set
                                                            // above with a fixed drawable.
                                                            if(object.getType()!=null&&object.getType().equals("1")){
                                                                holder.setImageResource(R.id.img_photo,R.drawable.topics_photo1);
                                                            }else if(object.getType()!=null&&object.getType().equals("2")){
                                                                holder.setImageResource(R.id.img_photo,R.drawable.topics_photo3);
                                                            }else if(object.getType()!=null&&object.getType().equals("3")){
                                                                holder.setImageResource(R.id.img_photo,R.drawable.topics_photo2);
                                                            }

                                                            holder.getView(R.id.fl_parent).setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Opening a hot topic needs a login; type "1" opens
                                                                    // the share detail screen, every other type opens
                                                                    // another instance of this screen with the topic's
                                                                    // id.
                                                                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                                                        Intent intent = new Intent();
                                                                        intent.setClass(TopicDetailNewActivity.this, ToolLogin.class);
                                                                        startActivity(intent);
                                                                    } else {
                                                                        if(object.getType()!=null&&object.getType().equals("1")) {
                                                                            Intent intent = new Intent(TopicDetailNewActivity.this, TopicDetailShareActivity.class);
                                                                            intent.putExtra("id", object.getId() + "");
                                                                            startActivity(intent);
                                                                        }else {
                                                                            Intent intent = new Intent(TopicDetailNewActivity.this, TopicDetailNewActivity.class);
                                                                            intent.putExtra("id", object.getId() + "");
                                                                            startActivity(intent);
                                                                        }
                                                                    }
                                                                }
                                                            });

                                                        }
                                                    });
                                                }
                                            });
                                        }
                                        // A like flag of "1" means the user already liked the
                                        // topic, so the button is disabled and drawn pressed.
                                        if(jsonObject.has("like")){
                                            String like = jsonObject.get("like")+"";
                                            like=like.replaceAll("\"","");
                                            if(!TextUtils.isEmpty(like)&&like.equals("1")){
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        zanimg.setClickable(false);
                                                        zanimg.setImageResource(R.drawable.topics_icon_press_assist);
                                                    }
                                                });
                                            }else {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        zanimg.setClickable(true);
                                                    }
                                                });
                                            }
                                        }
                                        //为点赞用户添加数据
                                        if(jsonObject.has("likeuser")){
                                            String likeuser = jsonObject.get("likeuser")+"";
                                            final ArrayList<LikeuserModel> list = (ArrayList<LikeuserModel>) JsonUtil.jsonToList(likeuser,
                                                    new TypeToken<ArrayList<LikeuserModel>>() {}.getType());
                                            final int size = list.size();
                                            // Trims to six by removing the last element size-6
                                            // times, e.g. 9 users lose 3.
                                            if(list!=null&&list.size()>6) {
                                                try {
                                                    for (int i = 6; i < size; i++) {
                                                        list.remove(list.size()-1);
                                                    }
                                                }catch (Exception e) {
                                                }
                                            }
                                            if(list!=null&&list.size()>0){
                                                // The server list is applied only while five or
                                                // fewer avatars are shown, so a later page does not
                                                // overwrite avatars added by dianzan beyond that.
                                                if(dianzanpicAdapter.getDatas().size()<=5){
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dianzanpicAdapter.setData(list);
                                                            dianzanpicAdapter.notifyDataSetChanged();
                                                        }
                                                    });

                                                }
                                            }


                                        }

                                    } else {

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        @Override
                        public void executeSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(loadinglayout!=null) {
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        @Override
                        public void executeFailure(final String fail) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "" + fail, Toast.LENGTH_SHORT).show();
                                    if(loadinglayout!=null) {
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * Draws the topic header from topicModel; list is the page-1 comment list whose first element
     * supplies the car id for the link card.
     */
    private void setdata(final ArrayList<TopicModel> list){

        try {
            title.setText(topicModel.getTitle()+"");//主题
            //用户
            Uri oriUri = Uri.parse(topicModel.getPhoto());
            touxiang.setImageURI(oriUri);
            nichen.setText(topicModel.getName()+"");
            if(!TextUtils.isEmpty(topicModel.getVipstate())&&topicModel.getVipstate().equals("1")){
                vip.setVisibility(View.VISIBLE);
            }else {
                vip.setVisibility(View.GONE);
            }

            xinyongvalue.setText((topicModel.getCredit()+""));
            if(TextUtils.isEmpty(topicModel.getCompany())){
                companyname.setText("未绑定公司账号");
            }else {
                companyname.setText((topicModel.getCompany()+""));
            }
            createtime.setText(getstrTime(topicModel.getCreateTime()));
            // A topic with a url shows a link card with its title and its pics value as the
            // thumbnail; a tap opens jump entry 123 of ActivityJumpUtil.jumpTypeArray with the
            // first comment's car id under "carid".
            if (!TextUtils.isEmpty(topicModel.getUrl())) {
                rl_url_link.setVisibility(View.VISIBLE);
                ((TextView) rl_url_link.findViewById(R.id.tv_title)).setText(topicModel.getTitle() + "");
                if (!TextUtils.isEmpty(topicModel.getPics())) {
                    SimpleDraweeView pic1 = (SimpleDraweeView) rl_url_link.findViewById(R.id.pic);
                    Uri oriUri1 = Uri.parse(topicModel.getPics());
                    pic1.setImageURI(oriUri1);
                }
                rl_url_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicModel hotcarModel = list.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("carid", hotcarModel.getCarId() + "");
                        CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                                ActivityJumpUtil.jumpTypeArray[123]);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }
                });
            } else {
                rl_url_link.setVisibility(View.GONE);
                describe.setVisibility(View.VISIBLE);
            }
            describe.setText(topicModel.getComment() == null ? "" : topicModel.getComment() + "");
            if(topicModel.getPics()!=null&&!topicModel.getPics().equals("")){
                String[] str = topicModel.getPics().split(",");
                try {
                    if(str==null||str.length<=0){
                        checkalllayout.setVisibility(View.GONE);
                    }

                }catch (Exception e){}
                // Pictures are filled only once, and only topics without a url list them; they
                // start expanded, so the toggle reads "收起图片" (collapse pictures) and appears when
                // there is more than one.
                if(piclist.size()<=0){
                    for (int i = 0; i < str.length; i++) {
                        piclist.add(str[i]);
                    }
                    if (TextUtils.isEmpty(topicModel.getUrl())) {
                        //图片
                        picAdapter.addlist(piclist);
                        picAdapter.notifyDataSetChanged();
                        if(piclist.size()>1){
                            checktext.setText("收起图片");
                            checkalllayout.setVisibility(View.VISIBLE);
                        }else {
                            checkalllayout.setVisibility(View.GONE);
                        }
                    }else {
                        checkalllayout.setVisibility(View.GONE);
                    }

                }

            }else {
                checkalllayout.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }
    /**
     * Likes a single comment; the row was already updated by its click handler, and a successful
     * response changes nothing further on screen.
     */
    private void dianzaninsinde(String id){
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL+"mobile/topic/commentlike.json", map,
                    CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            JsonObject jsonObject;
                            jsonObject = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonObject != null && jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message") + "";
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    });
                                }

                            }

                        }
                        @Override
                        public void executeSuccess() {
                        }
                        @Override
                        public void executeFailure(String s) {
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * Deletes one comment on the server and, after a success message, removes that same model from
     * the comment list.
     */
    private void delete(final TopicModel hotcarModel)
    {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", ""+hotcarModel.getId());
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this,
                    SystemConstant.HTTP_SERVICE_URL+ "mobile/topic/delcomment.json",
                    map, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String s) {
                            JsonObject jsonObject2 = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonObject2 != null && jsonObject2.has("message")) {
                                final String pageinfo2 = jsonObject2.get("message").toString();
                                if (pageinfo2.equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                            huifuAdapter.remove(hotcarModel);
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "" + pageinfo2, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void executeFailure(String s) {

                        }

                        @Override
                        public void executeSuccess() {

                        }
                    }, false);
        }catch (Exception e){}
    }

    /**
     * Builds an anchor whose href is the user's mobile and whose text is the label, both
     * HTML-escaped; null values become "null". E.g. ("100", "Sam:  ") gives <a  href="100">Sam:
     * </a>.
     */
    private static String replyAnchor(String mobile, String text) {
        return "<a  href=\"" + TextUtils.htmlEncode(String.valueOf(mobile)) + "\">"
                + TextUtils.htmlEncode(String.valueOf(text)) + "</a>";
    }

    /**
     * Produces a unique transaction tag: the type followed by the current time in milliseconds, or
     * the time alone when type is null.
     */
    private static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass tears down the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Handles every bound click; the share text defaults to a fixed slogan and becomes the topic
     * content when that is non-empty.
     */
    @OnClick({R.id.checkalllayout, R.id.fanhuilayout, R.id.img_bg, R.id.paizhaolayout, R.id.xiangcelayout, R.id.rl_url_link, R.id.personallayout, R.id.img_select_type, R.id.sharelayout, R.id.share_close, R.id.weixinhaoyoulayout, R.id.pyquanlayout, R.id.qqkongjianlayout, R.id.weibolayout, R.id.zanimg})
    public void onViewClicked(View view) {
        String touxiangStr = "http://www.usedcar.example/resource/web/mobile/img/appdown.jpg";
        String titleStr = "上优车APP，找二手车兄弟";
        if(topicModel.getContent()!=null&&!topicModel.getContent().equals("")){
            titleStr =topicModel.getContent();
        }
        switch (view.getId()) {
            case R.id.rl_url_link:
                break;
            case R.id.zanimg:
                // Liking needs a login; a logged-out tap opens the login screen instead.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(TopicDetailNewActivity.this,ToolLogin.class);
                    startActivity(intent);
                }else {
                   dianzan();
                }
                break;
            case R.id.checkalllayout:
                try {
                    // The label text is the state: "查看全部图片" (view all) shows every topic picture,
                    // anything else collapses to the first one.
                    if(checktext.getText().toString().equals("查看全部图片")){
                        picAdapter.setData(piclist);
                        picAdapter.notifyDataSetChanged();
                        checktext.setText("收起图片");
                    }else {
                        List<String> temp=new ArrayList<String>();
                        temp.add(piclist.get(0));
                        picAdapter.setData(temp);
                        picAdapter.notifyDataSetChanged();
                        checktext.setText("查看全部图片");
                    }
                }catch (Exception e){}
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.img_select_type:
                // Opening the picture panel hides the keyboard; closing it focuses the input and
                // raises the keyboard again.
                if(flParent.getVisibility()==View.GONE){
                    flParent.setVisibility(View.VISIBLE);
                    llParent1.setVisibility(View.VISIBLE);
                    hideSoftKeyboard();
                }else {
                    flParent.setVisibility(View.GONE);
                    edInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) edInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.weixinhaoyoulayout:
                try {
                    sendMiniApps();
                }catch (Exception e){}
                break;
            case R.id.xiangcelayout:
                try {
                    //相册
                    Intent intent1 = new Intent(this,UploadImgActivity.class);
                    // The album entry passes PublishComment 1 and the photo entry below passes 2;
                    // both use request code 100 and a limit of nine.
                    intent1.putExtra("canchoose", 9);
                    intent1.putExtra("PublishComment", 1);
                    intent1.putExtra("totalcount", 9);
                    startActivityForResult(intent1, 100);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.paizhaolayout:
                Intent intent = new Intent();
                intent.setClass(this, UploadImgActivity.class);
                intent.putExtra("totalcount", 9);
                intent.putExtra("PublishComment", 2);
                startActivityForResult(intent, 100);
                break;
            case R.id.img_bg:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.personallayout:
                try {
                    Bundle bundle=new Bundle();
                    bundle.putString("mobile",""+topicModel.getAppmobile());
                    CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                            ActivityJumpUtil.jumpTypeArray[122]);
                    commonJumpParams .setBundle(bundle);
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }catch (Exception e){}
                break;
            case R.id.sharelayout:
                // ShareUtil is created only here, so the Weibo, Qzone and Moments entries need the
                // share panel opened first; otherwise their call throws and the catch ignores it.
                if(shareUtil==null){
                    shareUtil = new ShareUtil(TopicDetailNewActivity.this);
                }
                newshare_common.setVisibility(View.VISIBLE);
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.weibolayout:
                try {
                    // Every share points to the same web page for this topic id with page 1 and a
                    // page size of 25.
                    String weibot = titleStr+SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id="+id;
                    shareUtil.sinaWeiboShare(this, weibot);
                }catch (Exception e){}
                break;
            case R.id.qqkongjianlayout:
                try {
                    String sharedesc = titleStr;
                    String sharetitle = this.title.getText().toString();
                    String sharephoto = "http://www.usedcar.example/resource/web/mobile/img/appdown.jpg";
                    String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id="+id;
                    // The thumbnail is the first topic picture with ".jpg" swapped for the 300×200
                    // small-image name, prefixed with the image host when it is not already an
                    // http URL.
                    if(piclist.size()>0&&!TextUtils.isEmpty(piclist.get(0))){
                        if (piclist.get(0).startsWith("http")){
                            sharephoto = piclist.get(0).replaceAll(".jpg","_small_300_200.jpg");
                        }else {
                            sharephoto = SystemConstant.imageurl+piclist.get(0).replaceAll(".jpg","_small_300_200.jpg");
                        }
                    }
                    shareUtil.qZoneWebShare(this,sharetitle,sharephoto,sharedesc,shareurl);
                }catch (Exception e){}
                break;
            case R.id.pyquanlayout:
                try {
                    String title = this.title.getText().toString();
                    String url = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id="+ id;
                    if(piclist.size()>0&&!TextUtils.isEmpty(piclist.get(0))){
                        touxiangStr = piclist.get(0).replaceAll(".jpg","_small_300_200.jpg");
                        if(!touxiangStr.startsWith("http")) {
                            touxiangStr = SystemConstant.imageurl + touxiangStr;
                        }
                    }
                    shareUtil.weChatMomentWebShare(title, url, touxiangStr);
                }catch (Exception e){}
                break;
        }
    }

    /**
     * Builds and sends a WeChat mini-program message for this topic on a new thread, since the
     * thumbnail bitmap is built from a URL there; the web page URL serves clients that cannot open
     * the mini program.
     */
    private void sendMiniApps() {
        new Thread() {
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

                    miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id="+id;// 兼容低版本的网页链接

                    miniProgramObj.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";// 小程序原始id

                    miniProgramObj.path =  "pages/askbuyDetail/askbuyDetail?id="+id;
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                    msg.title = title.getText().toString();// 小程序消息title

                    String touxiangStr = "http://www.usedcar.example/resource/web/mobile/img/appdown.jpg";

                    if(piclist.size()>0&&!TextUtils.isEmpty(piclist.get(0))){
                        if (piclist.get(0).startsWith("http")) {
                            touxiangStr = piclist.get(0).replaceAll(".jpg", "_small_300_200.jpg");
                        } else {
                            touxiangStr = SystemConstant.imageurl + (piclist.get(0).replaceAll(".jpg", "_small_300_200.jpg"));
                        }
                    }try {
                        // If the topic thumbnail fails, the default image is used instead.
                        msg.setThumbImage(ImageUtil.getBitmapurl(touxiangStr));
                    }catch (Exception e){
                        msg.setThumbImage(ImageUtil.getBitmapurl("http://www.usedcar.example/resource/web/mobile/img/appdown.jpg"));
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Scene 0 is the SDK's chat-session scene, so the card goes to a single chat
                    // rather than to Moments.
                    req.scene = 0;
                    BradaDexApplication.mWxApi.sendReq(req);
                }catch (Exception e){}
            }
        }.start();

    }

    /**
     * Click span for names in reply lines; clickString holds the anchor's href, which replyAnchor
     * set to the user's mobile.
     */
    private class TextViewURLSpan extends ClickableSpan
    {
        private String clickString;

        /**
         * @param clickString
         *            被点击文字对应的手机号
         */
        public TextViewURLSpan(String clickString)
        {
            this.clickString = clickString;
        }

        /**
         * 更改样式
         */
        public void updateDrawState(TextPaint ds)
        {
            // Only the color is set and the superclass is not called, so the link text shows no
            // underline.
            ds.setColor(Color.parseColor("#859ece")); // 设置文字颜色
        }

        /**
         * ClickableSpan被点击之后的操作
         */
        @Override
        public void onClick(View view)
        {

            // After 400 ms the profile opens; tapping the name also reaches the line's own click
            // listener, which enters reply mode, so resetting inside and hiding the keyboard here
            // undoes that.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", "" + clickString);
                        CommonJumpParams commonJumpParams = new CommonJumpParams(TopicDetailNewActivity.this,
                                ActivityJumpUtil.jumpTypeArray[122]);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }catch (Exception e){}
                    inside = false;
                    if(edInput!=null) {
                        edInput.setHint("请输入回复内容");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                    }
                }
            },400);
        }
    }

    /**
     * Takes the picker's result (code 1200) as the new attachment list, adds the placeholder,
     * shows the grid and rebuilds urlmap so each slot matches its locallist index.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED && resultCode == 1200 && data != null) {
            locallist = data.getStringArrayListExtra("address");
            if (locallist == null)
                locallist = new ArrayList<String>();
            // The placeholder goes in front only when fewer than nine pictures came back; an empty
            // result becomes just the placeholder.
            if(locallist.size()<9&&locallist.size()>0&&!locallist.get(0).equals("blank")) {
                locallist.add(0, "blank");
            }else if(locallist.size()<=0){
                locallist.add(0,"blank");
            }
            if(locallist.size()>0){
                llParent1.setVisibility(View.GONE);
                idGridView.setVisibility(View.VISIBLE);
            }else {
                llParent1.setVisibility(View.VISIBLE);
                idGridView.setVisibility(View.GONE);
            }
            idGridView.setAdapter(adapter);
            adapter.setlist(locallist);
            adapter.notifyDataSetChanged();

            if (locallist != null && locallist.size() > 0) {
                // Slots restart from nothing: http paths keep only the part after
                // SystemConstant.imageurl, "newimg" paths are kept as they are, and local files
                // stay empty until piclistener stores their uploaded path.
                urlmap = new String[9];
                for (int i = 0; i < locallist.size(); i++) {
                    String path = locallist.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        if (path.startsWith("http")) {
                            urlmap[i] = path.replace(SystemConstant.imageurl, "").trim();
                        } else if (path.contains("newimg")) {
                            try {
                                urlmap[i] = path;
                            } catch (Exception E) {
                                E.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
