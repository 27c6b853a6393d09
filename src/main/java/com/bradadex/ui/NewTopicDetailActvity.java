/*
 * Shows one topic post with its likes and comments. It fetches the post, the like count, the users
 * who liked it and a page of comments from the topic-detail endpoint, then binds them to a header
 * and three non-scrolling lists inside a single ScrollView. Comments come 25 per page: dragging
 * near the bottom raises currentPage and fetches again, and later pages are merged by id so
 * repeated items are skipped. The one input box sends either a top-level comment (huifu) or a
 * reply inside a comment thread (huifuinside). The inside flag and choosemodel, which the thread
 * click handlers set and a keyboard-closed check clears, decide which one is sent. Liking the post
 * or a comment, deleting a comment and opening the share panel each send their own request, and
 * each posts its result back to the UI through the inherited handler.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.LikeuserModel;
import com.bradadex.model.TopicModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener so that one switch in onClick serves the back button, share panel,
 * picture toggle, post like button and author header, all registered in initview.
 */
public class NewTopicDetailActvity extends BaseActivity implements OnClickListener {
	private ScrollView scrollView;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private RelativeLayout checkalllayout;
	private TextView checktext;
	private RecyclerView tupianrecyclerview;
	/**
	 * Every picture URL split from the post's comma-separated pics string. setdata fills it only
	 * while it is empty, and it is kept so the picture list can switch between the first picture
	 * and all of them.
	 */
	private ArrayList<String> piclist = new ArrayList<String>();
	CommonAdapterRecyclerView picAdapter;
	private RecyclerView dianzanrecyclierview;
	/**
	 * Adapter for the avatars of users who liked the post. It gets the server's likeuser list and
	 * also the current user's avatar after a successful like.
	 */
	CommonAdapterRecyclerView dianzanpicAdapter;
	private RecyclerView huifurecyclierview;
	/**
	 * huifuAdapter holds the top-level comment rows. huifuUpdateAdapter is reassigned on every row
	 * bind, so the field points at the nested adapter of whichever row was bound last; each row
	 * keeps its own instance through its own RecyclerView.
	 */
	CommonAdapterRecyclerView huifuAdapter, huifuUpdateAdapter;
	private RelativeLayout fanhuilayout, personallayout;
	private RelativeLayout sharelayout;
	private ImageView img_bg;
	private TextView title;
	/**
	 * Topic id from the launching intent. getdata sends it as id, and huifu and dianzan send it as
	 * topicid.
	 */
	private String id = "";
	private SimpleDraweeView touxiang;
	private TextView nichen;
	private ImageView vip;
	private TextView xinyongvalue;
	private TextView companyname;
	private TextView createtime;
	private TextView describe;
	private ShineButton zanimg;
	private TextView dianzannumber;
	private EditText shuruedit;
	/**
	 * 1-based comment page index. Page 1 replaces the comment rows, and any higher page is merged
	 * into them.
	 */
	int currentPage = 1;
	/**
	 * total comes from the response's total field and limits paging. likecount is the post's like
	 * count from the last fetch; dianzan shows likecount + 1 without updating this field.
	 */
	int total = 0, likecount = 0;
	/**
	 * Post shown in the header. It is replaced by each response's topic object, and on page 1 it
	 * is then patched with fields from the first comment-list element.
	 */
	private TopicModel topicModel = new TopicModel();
	private TextView huifutext;

	private LinearLayout newshare_common;
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	private RelativeLayout share_close;
	/**
	 * Content height at which the last next-page load was queued. While the measured height still
	 * equals it, the new page hasn't grown the list yet, so drags queue no more requests.
	 */
	private int scrollviewheight = 0;
	/**
	 * When true, the next send goes to huifuinside as a reply inside choosemodel's thread;
	 * otherwise it goes to huifu as a new comment.
	 */
	private boolean inside = false;
	/**
	 * Comment row a thread reply targets. The click handlers assign the adapter's own item object,
	 * so setting fields on it changes that row's data as well.
	 */
	private TopicModel choosemodel = new TopicModel();
	/**
	 * Mobile of the named person chosen inside a reply thread.
	 */
	private String choosemobile = "";
	/**
	 * Scroll offset recorded on the last drag. huifuinside scrolls back to it 700 ms after a
	 * successful reply.
	 */
	int scrollY = 0;
	/**
	 * Set to true the first time the share panel is opened.
	 */
	private boolean isinit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set and initview must bind the views before getdata, because the
		// response callbacks write into those views. An exception from either call is caught here
		// and the screen stays as it is.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topicdetaillayout);
		try {
			initview();
			getdata(false);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen resume to the analytics agent; onPause reports the matching pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {

		// The global layout listener runs on every layout pass of the root, which includes the
		// soft keyboard opening or closing.
		final View activityRootView = findViewById(R.id.activityRoot);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						try {
							// The keyboard is treated as closed when the window's root is at most
							// 100 px taller than the content root. That drops any pending
							// thread-reply target so the next send becomes a top-level comment and
							// the hint returns to the default text.
							int heightDiff = activityRootView.getRootView()
									.getHeight() - activityRootView.getHeight();

							// 软键盘收起时恢复默认回复状态
							if (heightDiff <= 100) {
								inside = false;
								shuruedit.setHint("请输入回复内容");
							}
						} catch (Exception e) {
						}

					}
				});
		// Read before getdata, which needs it for its first request.
		id = getIntent().getStringExtra("id");

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		personallayout = (RelativeLayout) findViewById(R.id.personallayout);
		personallayout.setOnClickListener(this);
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img_bg.setOnClickListener(this);
		// Paging trigger. On each drag move it records the scroll offset and checks whether the
		// bottom of the content is close enough to load the next page.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					int scrollViewMeasuredHeight = scrollView.getChildAt(0)
							.getMeasuredHeight();

					scrollY = scrollView.getScrollY();

					int height = scrollView.getHeight();

					// Same height as the last trigger means the previous page's rows haven't been
					// laid out yet, so nothing new is queued.
					if (scrollViewMeasuredHeight == scrollviewheight) {

					} else {
						// 接近底部时加载下一页
						if (scrollViewMeasuredHeight <= scrollY + height + 900) {

							// Loads only while fewer than total − 1 rows are shown, because page
							// 1's first element fills the header instead of a row. Recording the
							// height here stops the drag events that follow from queuing the same
							// page twice.
							if (huifuAdapter.getDatas().size() < total - 1) {
								scrollviewheight = scrollViewMeasuredHeight;

								// The page counter is raised inside the delayed task, so it
								// increases only when a request is actually sent.
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										currentPage++;
										getdata(false);

									}
								}, 100);
							}

						}

					}
				}
				// Returning false leaves the touch to the ScrollView, so scrolling itself is not
				// affected.
				return false;
			}
		});
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The loading animation stays until getdata's executeSuccess or executeFailure empties and
		// hides loadinglayout.
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "正在加载...");

		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// 查看全部图组
		checkalllayout = (RelativeLayout) findViewById(R.id.checkalllayout);
		checkalllayout.setOnClickListener(this);

		checktext = (TextView) findViewById(R.id.checktext);
		// 图片的列表
		tupianrecyclerview = (RecyclerView) findViewById(R.id.tupianrecyclerview);
		// One image per picture URL. setdata starts it with only the first picture, and the
		// check-all toggle switches it to the full list.
		picAdapter = new CommonAdapterRecyclerView<String>(this,
				R.layout.topimageitem, new ArrayList<String>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
					String HotcarModel, final int position) {

				holder.setImageURL(R.id.pic, HotcarModel);
			}
		};
		// Vertical scrolling is turned off so the list sits at full height inside the ScrollView
		// and only the outer view scrolls. The other lists do the same.
		tupianrecyclerview.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		tupianrecyclerview.setAdapter(picAdapter);

		// 点赞的列表
		dianzanrecyclierview = (RecyclerView) findViewById(R.id.dianzanrecyclierview);
		// Each liked-user avatar opens that user's profile through jump type 122, with the user's
		// mobile as the bundle's mobile value.
		dianzanpicAdapter = new CommonAdapterRecyclerView<LikeuserModel>(this,
				R.layout.topzanimageitem, new ArrayList<LikeuserModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
					final LikeuserModel hotcarModel, final int position) {

				holder.setImageURL(R.id.pictouxiang, hotcarModel.getPhoto());
				holder.getView(R.id.pictouxiang).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								Bundle bundle = new Bundle();
								bundle.putString("mobile", ""
										+ hotcarModel.getAppmobile());
								CommonJumpParams commonJumpParams = new CommonJumpParams(
										NewTopicDetailActvity.this,
										ActivityJumpUtil.jumpTypeArray[122]);
								commonJumpParams.setBundle(bundle);
								ActivityJumpUtil.commonJump(commonJumpParams);
							}
						});
			}
		};
		// Six avatars per row.
		dianzanrecyclierview.setLayoutManager(new GridLayoutManager(this, 6) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		dianzanrecyclierview.setAdapter(dianzanpicAdapter);

		// 回复的列表
		huifurecyclierview = (RecyclerView) findViewById(R.id.huifurecyclierview);
		// Binds one top-level comment: author header, text, floor number and time, a like toggle,
		// reply and delete actions, and a nested list of the replies under it.
		huifuAdapter = new CommonAdapterRecyclerView<TopicModel>(this,
				R.layout.topichuifuitem, new ArrayList<TopicModel>()) {
			@Override
			protected void convert(final ViewHolderRecyclerView holder,
					final TopicModel hotcarModel, final int position) {

				// Every step of the bind runs inside this try, so an exception leaves the row
				// partly bound without any message.
				try {

					// 头像昵称
					holder.setImageURL(R.id.touxiang, hotcarModel.getPhoto());
					holder.setText(R.id.nichen, hotcarModel.getName());
					// The VIP badge shows only when vipstate is exactly "1"; an empty value or any
					// other value hides it.
					if (TextUtils.isEmpty(hotcarModel.getVipstate())) {
						holder.getView(R.id.vip).setVisibility(View.GONE);
					} else {
						if (hotcarModel.getVipstate().equals("1")) {
							holder.getView(R.id.vip).setVisibility(View.VISIBLE);
						} else {
							holder.getView(R.id.vip).setVisibility(View.GONE);
						}
					}
					holder.setText(R.id.xinyongvalue, hotcarModel.getCredit());
					holder.setText(R.id.companyname, hotcarModel.getCompany());

					// 评论内容
					holder.setText(R.id.neirong, hotcarModel.getComment());
					holder.setText(R.id.zannumber, hotcarModel.getLikes() + "");
					holder.setText(R.id.yilou, hotcarModel.getFloor() + "楼");
					holder.setText(R.id.createtime,
							getstrTime(hotcarModel.getCreateTime()));

					// 个人主页
					holder.getView(R.id.personlayout).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("mobile", ""
											+ hotcarModel.getAppmobile());
									CommonJumpParams commonJumpParams = new CommonJumpParams(
											NewTopicDetailActvity.this,
											ActivityJumpUtil.jumpTypeArray[122]);
									commonJumpParams.setBundle(bundle);
									ActivityJumpUtil
											.commonJump(commonJumpParams);
								}
							});

					// 头像
					holder.getView(R.id.touxiang).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("mobile", ""
											+ hotcarModel.getAppmobile());
									CommonJumpParams commonJumpParams = new CommonJumpParams(
											NewTopicDetailActvity.this,
											ActivityJumpUtil.jumpTypeArray[122]);
									commonJumpParams.setBundle(bundle);
									ActivityJumpUtil
											.commonJump(commonJumpParams);
								}
							});

					// An empty dianzan value or "0" shows the unpressed icon; any other value
					// shows the pressed one.
					if (TextUtils.isEmpty(hotcarModel.getDianzan())) {
						holder.getView(R.id.zanimg).setBackgroundResource(
								R.drawable.topics_icon_assistin);
					} else if (hotcarModel.getDianzan().equals("0")) {
						holder.getView(R.id.zanimg).setBackgroundResource(
								R.drawable.topics_icon_assistin);
					} else {
						holder.getView(R.id.zanimg).setBackgroundResource(
								R.drawable.topics_icon_press_assistin);
					}
					// 点赞
					holder.getView(R.id.dianzanlayout).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Optimistic like. The icon, the count (parsed as an integer
									// plus one) and the dianzan flag change locally before the
									// request is sent. A row already marked as liked ignores
									// further taps.
									if (TextUtils.isEmpty(hotcarModel
											.getDianzan())
											|| hotcarModel.getDianzan().equals(
													"0")) {
										holder.getView(R.id.zanimg)
												.setBackgroundResource(
														R.drawable.topics_icon_press_assistin);
										hotcarModel
												.setLikes((Integer
														.parseInt(hotcarModel
																.getLikes()) + 1)
														+ "");
										hotcarModel.setDianzan("1");
										// Rebinding every row also rebuilds each row's nested
										// reply adapter from its model.
										notifyDataSetChanged();
										// Sends the comment like; its reply doesn't change the UI,
										// which already shows the like.
										dianzaninsinde(hotcarModel.getId());
									}

								}
							});

					// 回复
					holder.getView(R.id.huifulayout).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Replying to the comment itself. Clearing huifuname makes
									// huifuinside send no replyname or replymobile. Setting inside
									// and opening the keyboard sends the next text to this thread.
									choosemodel = hotcarModel;
									choosemodel.setHuifuname("");
									inside = true;
									shuruedit.requestFocus();

									((InputMethodManager) shuruedit
											.getContext()
											.getSystemService(
													Context.INPUT_METHOD_SERVICE))
											.showSoftInput(shuruedit,
													InputMethodManager.SHOW_IMPLICIT);
								}
							});
					// 发帖人可删除评论
					if (topicModel.getAppmobile().equals(
							BradaDexApplication.appmobile)) {
						holder.getView(R.id.deletelayout).setVisibility(
								View.VISIBLE);

					} else {
						holder.getView(R.id.deletelayout).setVisibility(
								View.GONE);
					}

					// 删除评论
					holder.getView(R.id.deletelayout).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Asks for confirmation first; only the OK button calls delete
									// for this row's model.
									DialogHelper.Confirm(NewTopicDetailActvity.this,
											R.string.dialog_tips,
											R.string.deletecar,
											R.string.dialog_ok,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													delete(hotcarModel);
												
												}
											}, R.string.dialog_cancle, null);
								}
							});

					// 回复楼上内容列表
					RecyclerView huifuloushangtuanRecyclerview = (RecyclerView) holder
							.getView(R.id.huifuloushangRecyclerview);
					// A new nested adapter is built on every bind, so replies are never added
					// twice to one adapter when the outer list refreshes.
					huifuUpdateAdapter = new CommonAdapterRecyclerView<TopicModel>(
							NewTopicDetailActvity.this, R.layout.huifuitem,
							new ArrayList<TopicModel>()) {
						@Override
						protected void convert(ViewHolderRecyclerView holder,
								final TopicModel replyModel, final int position) {

							// 点击查看更多布局
							if (!TextUtils.isEmpty(hotcarModel.getShowmore())
									&& hotcarModel.getShowmore().equals("0")) {
								if (position == 3) {
									holder.getView(R.id.totallayout)
											.setVisibility(View.VISIBLE);
								} else {
									holder.getView(R.id.totallayout)
											.setVisibility(View.GONE);
								}
							} else {
								holder.getView(R.id.totallayout).setVisibility(
										View.GONE);
							}

							holder.getView(R.id.totallayout).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View v) {
											hotcarModel.setShowmore("1");
											huifuAdapter.notifyDataSetChanged();

										}
									});

							// Each reply is shown as HTML whose links carry a user's mobile as the
							// href. Names and content go through htmlEncode so markup characters
							// in user text show as text.
							TextView textView = (TextView) holder
									.getView(R.id.nichen);
							if (TextUtils.isEmpty(replyModel.getReplyname())) {
								// A reply with no target reads "name: content", with the name
								// linked to the author's mobile.
								String replymobile = "<a  href="
										+ replyModel.getAppmobile() + ">"
										+ TextUtils.htmlEncode(String.valueOf(replyModel.getName())) + ":  </a>";
								String str2 = replymobile
										+ TextUtils.htmlEncode(String.valueOf(replyModel.getContent()));
								textView.setText(Html.fromHtml(str2));
								textView.setMovementMethod(LinkMovementMethod
										.getInstance());
								// The text is copied into a builder, its spans are cleared, and
								// every URLSpan range gets a TextViewURLSpan with the same URL. A
								// tap then opens the in-app profile instead of treating the mobile
								// as a web link.
								CharSequence text = textView.getText();
								int ends = text.length();
								Spannable spannableText = (Spannable) textView
										.getText();
								URLSpan[] spans = spannableText.getSpans(0,
										ends, URLSpan.class);
								SpannableStringBuilder ssb = new SpannableStringBuilder(
										text);
								ssb.clearSpans();
								for (URLSpan span : spans) {
									TextViewURLSpan textViewURLSpan = new TextViewURLSpan(
											span.getURL());
									ssb.setSpan(textViewURLSpan,
											spannableText.getSpanStart(span),
											spannableText.getSpanEnd(span),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								}

								textView.setText(ssb);
							} else {
								// A reply with a target reads "name", the reply word, then
								// "target: content". Both names are linked to their own mobiles.
								String str = "<a  href="
										+ replyModel.getAppmobile() + ">"
										+ TextUtils.htmlEncode(String.valueOf(replyModel.getName())) + "  </a>";
								String huifu = "回复";
								String replymobile = "<a  href="
										+ replyModel.getReplymobile() + ">"
										+ TextUtils.htmlEncode(String.valueOf(replyModel.getReplyname()))
										+ ":  </a>";
								String str2 = replymobile
										+ TextUtils.htmlEncode(String.valueOf(replyModel.getContent()));
								textView.setText(Html.fromHtml(str + huifu
										+ str2));
								textView.setMovementMethod(LinkMovementMethod
										.getInstance());
								CharSequence text = textView.getText();
								int ends = text.length();
								Spannable spannableText = (Spannable) textView
										.getText();
								URLSpan[] spans = spannableText.getSpans(0,
										ends, URLSpan.class);
								SpannableStringBuilder ssb = new SpannableStringBuilder(
										text);
								ssb.clearSpans();
								for (URLSpan span : spans) {
									TextViewURLSpan textViewURLSpan = new TextViewURLSpan(
											span.getURL());
									ssb.setSpan(textViewURLSpan,
											spannableText.getSpanStart(span),
											spannableText.getSpanEnd(span),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								}

								textView.setText(ssb);
							}

							// 回复点击的状态
							textView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (TextUtils.isEmpty(replyModel.getAppmobile())) {
										choosemodel = hotcarModel;
										choosemodel.setHuifuname("");
										inside = true;
										shuruedit.requestFocus();
										shuruedit.setHint("请输入回复内容");

										((InputMethodManager) shuruedit
												.getContext()
												.getSystemService(
														Context.INPUT_METHOD_SERVICE))
												.showSoftInput(shuruedit,
														InputMethodManager.SHOW_IMPLICIT);
									} else {

										if (replyModel
												.getAppmobile()
												.equals(BradaDexApplication.appmobile)) {
											choosemodel = hotcarModel;
											choosemodel.setHuifuname("");
											inside = true;
											shuruedit.requestFocus();
											shuruedit.setHint("请输入回复内容");

											((InputMethodManager) shuruedit
													.getContext()
													.getSystemService(
															Context.INPUT_METHOD_SERVICE))
													.showSoftInput(
															shuruedit,
															InputMethodManager.SHOW_IMPLICIT);

										} else {
											choosemodel = hotcarModel;
											// huifuinside sends choosemodel.getId() as id, so the
											// request carries the reply's commentid. huifuname and
											// choosemobile become the replyname and replymobile
											// parameters.
											choosemodel.setId(replyModel
													.getCommentid());
											choosemodel
													.setHuifuname(replyModel
															.getName());
											choosemobile = replyModel.getAppmobile();
											inside = true;
											shuruedit.requestFocus();
											shuruedit.setHint("回复"
													+ replyModel.getName()
													+ ":");

											((InputMethodManager) shuruedit
													.getContext()
													.getSystemService(
															Context.INPUT_METHOD_SERVICE))
													.showSoftInput(
															shuruedit,
															InputMethodManager.SHOW_IMPLICIT);
										}

									}

								}
							});

							// Tapping the reply row's person area applies the same target choice
							// as tapping its text.
							holder.getView(R.id.personlayout).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View v) {

											if (TextUtils.isEmpty(replyModel
													.getAppmobile())) {

												choosemodel = hotcarModel;
												choosemodel.setHuifuname("");
												shuruedit
														.setHint("请输入回复内容");
												inside = true;
												shuruedit.requestFocus();

												((InputMethodManager) shuruedit
														.getContext()
														.getSystemService(
																Context.INPUT_METHOD_SERVICE))
														.showSoftInput(
																shuruedit,
																InputMethodManager.SHOW_IMPLICIT);
											} else {

												if (replyModel
														.getAppmobile()
														.equals(BradaDexApplication.appmobile)) {
													choosemodel = hotcarModel;
													choosemodel.setHuifuname("");
													shuruedit
															.setHint("请输入回复内容");
													inside = true;
													shuruedit.requestFocus();

													((InputMethodManager) shuruedit
															.getContext()
															.getSystemService(
																	Context.INPUT_METHOD_SERVICE))
															.showSoftInput(
																	shuruedit,
																	InputMethodManager.SHOW_IMPLICIT);
												} else {
													choosemodel = hotcarModel;
													choosemodel
															.setId(replyModel
																	.getCommentid());
													choosemodel
															.setHuifuname(replyModel
																	.getName());
													choosemobile = replyModel.getAppmobile();
													inside = true;
													shuruedit.requestFocus();
													shuruedit.setHint("回复"
															+ replyModel
																	.getName()
															+ ":");

													((InputMethodManager) shuruedit
															.getContext()
															.getSystemService(
																	Context.INPUT_METHOD_SERVICE))
															.showSoftInput(
																	shuruedit,
																	InputMethodManager.SHOW_IMPLICIT);
												}

											}

										}
									});

						}

					};
					huifuloushangtuanRecyclerview
							.setLayoutManager(new LinearLayoutManager(
									NewTopicDetailActvity.this) {
								@Override
								public boolean canScrollVertically() {
									return false;
								}
							});
					// Fills the nested list. More than four replies are cut to the first four
					// unless the thread was expanded. Example: seven replies with an empty
					// showmore get showmore "0" and four rows; after see more they get all seven.
					TopicModel[] replylist = hotcarModel.getReplylist();

					if (replylist != null && replylist.length > 0) {
						holder.getView(R.id.waicenglayout).setVisibility(
								View.VISIBLE);
						if (replylist.length > 4) {
							if (!TextUtils.isEmpty(hotcarModel.getShowmore())
									&& !hotcarModel.getShowmore().equals("0")) {
								for (int n = 0; n < replylist.length; n++) {
									huifuUpdateAdapter.addData(replylist[n]);
								}
							} else {
								// Marking the thread collapsed here is what lets the nested rows
								// show the see-more bar at position 3.
								hotcarModel.setShowmore("0");
								for (int b = 0; b < 4; b++) {
									huifuUpdateAdapter.addData(replylist[b]);
								}
							}

						} else {

							for (int m = 0; m < replylist.length; m++) {
								huifuUpdateAdapter.addData(replylist[m]);
							}
						}

					} else {
						holder.getView(R.id.waicenglayout).setVisibility(
								View.GONE);
					}

					// The adapter is attached after its data is added, so the nested list lays out
					// once with all its rows.
					huifuloushangtuanRecyclerview
							.setAdapter(huifuUpdateAdapter);
				} catch (Exception e) {

				}
			}
		};
		huifurecyclierview.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		huifurecyclierview.setAdapter(huifuAdapter);

		// 返回键
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		sharelayout = (RelativeLayout) findViewById(R.id.sharelayout);
		sharelayout.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		nichen = (TextView) findViewById(R.id.nichen);
		vip = (ImageView) findViewById(R.id.vip);
		xinyongvalue = (TextView) findViewById(R.id.xinyongvalue);
		companyname = (TextView) findViewById(R.id.companyname);
		createtime = (TextView) findViewById(R.id.createtime);

		describe = (TextView) findViewById(R.id.describe);

		// 点赞
		zanimg = (ShineButton) findViewById(R.id.zanimg);
		zanimg.init(this);
		zanimg.setOnClickListener(this);

		dianzannumber = (TextView) findViewById(R.id.dianzannumber);

		// 回复内容
		shuruedit = (EditText) findViewById(R.id.shuruedit);
		// Send key on the keyboard. Without a logged-in mobile it opens the login screen. Empty
		// text shows a toast. Otherwise inside decides between a thread reply and a new comment.
		shuruedit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
						Intent intent = new Intent();
						intent.setClass(NewTopicDetailActvity.this,
								ToolLogin.class);
						startActivity(intent);
					} else {
						String replycontent = shuruedit.getText()
								.toString();
						if (TextUtils.isEmpty(replycontent)) {
							Toast.makeText(NewTopicDetailActvity.this,
									"请先输入回复内容", Toast.LENGTH_SHORT).show();
						} else {
							if (inside) {
								huifuinside(replycontent);
							} else {
								huifu(replycontent);
							}
						}

					}
				}

				// Returning false leaves the editor action unconsumed.
				return false;
			}
		});

		huifutext = (TextView) findViewById(R.id.huifutext);

		// 分享
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);

		share_close = (RelativeLayout) newshare_common
				.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);

	}

	/**
	 * 删除
	 */
	private void delete(final TopicModel hotcarModel) {
		try {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("id", hotcarModel.getId() + "");
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/delcomment.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(dataString);
							if (jsonObject != null) {
								if (jsonObject.has("message")) {
									// Adding the JSON element to an empty string gives its JSON
									// text, so a string message keeps its quotes. That is why it
									// is compared with the quoted success literal, and why failure
									// toasts show the message with quotes.
									final String pageinfo = "" + jsonObject.get("message");

									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(BaseActivity.context, "删除成功", Toast.LENGTH_SHORT).show();
												huifuAdapter.remove(hotcarModel);
																										
											}
										});

									} else {
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														BaseActivity.context,
														"" + pageinfo,
														Toast.LENGTH_SHORT)
														.show();
											}
										});
									}
								}
							}
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					}, false);
		} catch (Exception e) {
		}
	}

	/**
	 * 给评论点赞
	 */
	private void dianzaninsinde(String id) {
		try {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("id", id);
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/commentlike.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							if (!TextUtils.isEmpty(dataString)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(dataString);
								if (jsonObject != null) {
									if (jsonObject.has("message")) {

										String pageinfo = jsonObject.get(
												"message").toString();
										if (pageinfo.equals("\"success\"")) {
											handler.post(new Runnable() {

												@Override
												public void run() {
												}
											});

										}
									}
								}
							}

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 获取数据 huifu这个参数用默认是false 点回复评论回调回来是true;
	 */
	private void getdata(final boolean huifu) {
		try {

			Map<String, String> parms = new HashMap<String, String>();
			parms.put("id", id);
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("currPage", "" + currentPage);
			// Page size 25 must match the 25.0 that huifu uses to work out the last page.
			parms.put("pageSize", "25");
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/topicdetail.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(dataString);
							if (jsonObject != null) {
								if (jsonObject.has("message")) {
									final String pageinfo = "" + jsonObject.get("message");

									if (pageinfo.equals("\"success\"")) {

										// 帖子的内容
										if (jsonObject.has("topic")) {
											
												// The post model is replaced by the parsed topic on
												// every page, not only the first.
												String topic = "" + jsonObject.get("topic");
												topicModel = (TopicModel) JsonUtil.jsonToBean(topic, TopicModel.class);
										}

										// 总条数
										if (jsonObject.has("total")) {
											String totalstring = ""
													+ jsonObject.get("total");
											// Stored for the paging limit and for the count label
											// that huifu changes after a new comment.
											total = Integer
													.parseInt(totalstring);
											handler.post(new Runnable() {

												@Override
												public void run() {
													huifutext
															.setText("已有"
																	+ total
																	+ "人发表了观点");
												}
											});

										}

										// 点赞的数量
										if (jsonObject.has("likecount")) {
											String likecountstring = ""
													+ jsonObject
															.get("likecount");
											likecount = Integer
													.parseInt(likecountstring);
											handler.post(new Runnable() {

												@Override
												public void run() {
													// A zero count is shown in grey and any other count
													// in orange.
													if (likecount == 0) {
														dianzannumber
																.setTextColor(Color
																		.parseColor("#999999"));
													} else {
														dianzannumber
																.setTextColor(Color
																		.parseColor("#ff6600"));
													}
													dianzannumber
															.setText(likecount
																	+ "");
												}
											});

										}

										// 评论列表
										if (jsonObject.has("commentlist")) {
											String commentlistString = ""
													+ jsonObject
															.get("commentlist");
											final ArrayList<TopicModel> list = (ArrayList<TopicModel>) JsonUtil
													.jsonToList(
															commentlistString,
															new TypeToken<ArrayList<TopicModel>>() {
															}.getType());
											// On page 1 the first comment-list element holds the
											// post's own text, pictures, author fields, likes and
											// VIP state, which are copied onto topicModel before
											// the header is bound.
											if (currentPage == 1) {
												if (list.size() > 0) {
													TopicModel topicModelNew = list
															.get(0);
													if (topicModel != null) {
														topicModel
																.setComment(topicModelNew
																		.getComment());
														topicModel
																.setPics(topicModelNew
																		.getPics());
														topicModel
																.setName(topicModelNew
																		.getName());
														topicModel
																.setCompany(topicModelNew
																		.getCompany());
														topicModel
																.setCredit(topicModelNew
																		.getCredit());
														topicModel
																.setPhoto(topicModelNew
																		.getPhoto());
														topicModel
																.setLikes(topicModelNew
																		.getLikes());
														topicModel
																.setVipstate(topicModelNew
																		.getVipstate());
													}

													handler.post(new Runnable() {

														@Override
														public void run() {
															if (topicModel != null) {
																setdata();
															}
														}
													});

													// Page 1 rebuilds the rows from index 1 onward.
													// Example: a 26-element list gives 25 comment rows,
													// and a one-element list leaves the list empty.
													handler.post(new Runnable() {

														@Override
														public void run() {
															huifuAdapter
																	.clear();
															for (int i = 1; i < list
																	.size(); i++) {
																huifuAdapter.addData(list.get(i));
															}
															huifuAdapter
																	.notifyDataSetChanged();
														}
													});
												}
											} else if (currentPage > 1) {
												if (list.size() > 0) {
													handler.post(new Runnable() {

														@Override
														public void run() {
															ArrayList<TopicModel> adddata = new ArrayList<TopicModel>();
															for (int i = 0; i < list
																	.size(); i++) {

																boolean ifadd = false;

																// Linear scan of the current rows for each incoming
																// item; the match flag is named ifadd but means the
																// item is already present.
																for (int n = 0; n < huifuAdapter
																		.getItemCount(); n++) {
																	if (((TopicModel) huifuAdapter
																			.getDatas()
																			.get(n))
																			.getId()
																			.equals(list
																					.get(i)
																					.getId())) {
																		ifadd = true;
																	}
																}
																if (!ifadd) {
																	adddata.add(list
																			.get(i));
																}
															}

															huifuAdapter
																	.addlists(adddata);

															huifuAdapter
																	.notifyDataSetChanged();
														}
													});
												}

											}

										}

										// 是否点过赞
										if (jsonObject.has("like")) {
											// Quotes from the JSON text are removed before the
											// check. "1" means the current user already liked the
											// post, so the like button is disabled and shown
											// pressed.
											String like = ""
													+ jsonObject.get("like");
											like = like.replaceAll("\"", "");

											if (!TextUtils.isEmpty(like)
													&& like.equals("1")) {
												handler.post(new Runnable() {

													@Override
													public void run() {
														zanimg.setClickable(false);
														zanimg.setImageResource(R.drawable.topics_icon_press_assist);
													}
												});
											} else {

												handler.post(new Runnable() {

													@Override
													public void run() {
														zanimg.setClickable(true);
													}
												});
											}
										}

										// 赞过页面的用户列表
										if (jsonObject.has("likeuser")) {
											// Liked-user avatars are added only while the adapter
											// holds at most five. The check runs here, before the
											// posted task adds the list.
											String
											likeuserstring = ""
													+ jsonObject
															.get("likeuser");
											final ArrayList<LikeuserModel> list = (ArrayList<LikeuserModel>) JsonUtil
													.jsonToList(
															likeuserstring,
															new TypeToken<ArrayList<LikeuserModel>>() {
															}.getType());

											if (list != null && list.size() > 0) {
												if (dianzanpicAdapter
														.getDatas().size() <= 5) {
													handler.post(new Runnable() {

														@Override
														public void run() {
															dianzanpicAdapter
																	.addlist(list);
															dianzanpicAdapter
																	.notifyDataSetChanged();
														}
													});
												}

											}

										}

										if (huifu) {

										}

									} else {
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														BaseActivity.context,
														"" + pageinfo,
														Toast.LENGTH_SHORT)
														.show();
											}
										});
									}
								}
							}

						}

						// Request completed: the loading animation is emptied and hidden. This
						// runs for every getdata call, including paging and refreshes.
						@Override
						public void executeSuccess() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									
								}
							});

						}

						// Request failed: the message is shown as a toast and the loading view is
						// hidden so the screen doesn't stay blocked.
						@Override
						public void executeFailure(final String message) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(BaseActivity.context,
											"" + message, Toast.LENGTH_SHORT)
											.show();
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});

						}
					}, false);
		} catch (Exception e) {
		}

	}

	/**
	 * 获取数据以后给布局赋值
	 */
	private void setdata() {

		try {
			title.setText(""+topicModel.getTitle());
			// 头像和名字
			if (!TextUtils.isEmpty(topicModel.getPhoto())) {
				Uri uri;
				// Photos that start with http are used as they are; any other value is taken as a
				// path under SystemConstant.imageurl.
				if (topicModel.getPhoto().startsWith("http")) {
					 uri = Uri.parse(topicModel.getPhoto());
				} else {
					uri = Uri.parse(SystemConstant.imageurl
							+ topicModel.getPhoto());
				}
				
				touxiang.setImageURI(uri);
			}

			nichen.setText(topicModel.getName() + "");

			if (TextUtils.isEmpty(topicModel.getVipstate())) {
				vip.setVisibility(View.GONE);
			} else {
				if (topicModel.getVipstate().equals("1")) {
					vip.setVisibility(View.VISIBLE);
				} else {
					vip.setVisibility(View.GONE);
				}
			}
			xinyongvalue.setText(topicModel.getCredit() + "");

			if (TextUtils.isEmpty(topicModel.getCompany())) {
				// An empty company shows a fixed placeholder text.
				companyname.setText("未绑定公司账号");
			} else {
				companyname.setText(topicModel.getCompany() + "");
			}
			createtime.setText(getstrTime(topicModel.getCreateTime()));
			// 文章的内容
			describe.setText(topicModel.getComment() + "");

			// 图片的内容
			String pic = topicModel.getPics();
			// Pictures are stored as one comma-separated string. Example: "a.jpg,b.jpg" gives two
			// entries and "a.jpg" gives one.
			final String[] pics = pic.split(",");

			try {
				if (pics == null || pics.length <= 0) {
					checkalllayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}

			// piclist is filled only while empty, so refetches don't add the pictures again. The
			// list starts with one picture, and the toggle shows only when there are at least two.
			if (piclist.size() <= 0) {
				for (int i = 0; i < pics.length; i++) {
					piclist.add(pics[i]);
				}
				picAdapter.addData(piclist.get(0));
				picAdapter.notifyDataSetChanged();
				if (piclist.size() > 1) {
					checkalllayout.setVisibility(View.VISIBLE);
				} else {
					checkalllayout.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// One handler for all header, share and toggle views; the share-target layouts have no
		// case and fall through to default.
		switch (v.getId()) {

		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);

			break;

		case R.id.img_bg:
			newshare_common.setVisibility(View.GONE);

			break;

		case R.id.fanhuilayout:
			finish();
			break;

		case R.id.sharelayout:
			if (!isinit) {
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;

		case R.id.checkalllayout:
			// The current label decides the direction: the full piclist is passed to the picture
			// adapter, or a one-element list with only the first picture.
			if (checktext.getText().toString().equals("查看全部图片")) {
				picAdapter.addlist(piclist);
				picAdapter.notifyDataSetChanged();
				checktext.setText("收起图片");
			} else {
				ArrayList<String> alonepiclist = new ArrayList<String>();
				alonepiclist.add(piclist.get(0));
				picAdapter.addlist(alonepiclist);
				picAdapter.notifyDataSetChanged();
				checktext.setText("查看全部图片");
			}

			break;

		case R.id.zanimg:
			// Liking the post needs a logged-in mobile; without one the login screen opens
			// instead.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				Intent intent = new Intent();
				intent.setClass(NewTopicDetailActvity.this, ToolLogin.class);
				startActivity(intent);

			} else {
				dianzan();
			}
			break;

		// Opens the post author's profile through the same jump type 122 used by the avatars.
		case R.id.personallayout:
			try {
				Bundle bundle = new Bundle();
				bundle.putString("mobile", "" + topicModel.getAppmobile());
				CommonJumpParams commonJumpParams = new CommonJumpParams(
						NewTopicDetailActvity.this,
						ActivityJumpUtil.jumpTypeArray[122]);
				commonJumpParams.setBundle(bundle);

				ActivityJumpUtil.commonJump(commonJumpParams);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 回复里面的内容
	 */
	private void huifuinside(final String content) {
		try {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("id", choosemodel.getId() + "");
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("content", toUtf8(content));
			if (!TextUtils.isEmpty(choosemodel.getHuifuname())) {
				parms.put("replyname", choosemodel.getHuifuname());
				parms.put("replymobile", choosemobile);
			}

			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/replycomment.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							if (!TextUtils.isEmpty(dataString)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(dataString);
								if (jsonObject != null) {
									if (jsonObject.has("message")) {

										final String pageinfo = ""
												+ jsonObject.get("message");
										if (pageinfo.equals("\"success\"")) {

											// The local reply is built from the userinfo in the
											// response. Without userinfo an empty model is still
											// appended.
											final TopicModel model = new TopicModel();
											if (jsonObject.has("userinfo")) {
												String userinfoString = ""
														+ jsonObject
																.get("userinfo");
												User user = (User) JsonUtil
														.jsonToBean(
																userinfoString,
																User.class);

												model.setName(user.getName());
												model.setAppmobile(BradaDexApplication.appmobile);
												model.setContent(forUTF(content));
												if (!TextUtils.isEmpty(choosemodel
														.getHuifuname())) {
													model.setReplyname(choosemodel
															.getHuifuname());
												}
											}
											// Appends by copying into an array one longer.
											// Example: three replies give a four-element array
											// with the new reply at index 3. Because choosemodel
											// is the row object, the next rebind shows it.
											TopicModel[] replylist = choosemodel
													.getReplylist();
											if (replylist != null
													&& replylist.length > 0) {
												TopicModel[] tpms = new TopicModel[replylist.length + 1];
												for (int n = 0; n < replylist.length; n++) {
													tpms[n] = replylist[n];
												}
												tpms[replylist.length] = model;
												choosemodel.setReplylist(tpms);
											} else {
												TopicModel[] ttopics = { model };
												choosemodel.setReplylist(ttopics);
											}

											// After refreshing the rows, the input and hint are
											// reset and the keyboard is hidden. inside stays set
											// until the keyboard-closed check in the layout
											// listener clears it.
											handler.post(new Runnable() {

												@Override
												public void run() {
													huifuAdapter
															.notifyDataSetChanged();
													Toast.makeText(
															BaseActivity.context,
															"评论成功",
															Toast.LENGTH_SHORT)
															.show();
													shuruedit.setText("");
													shuruedit
															.setHint("请输入回复内容");
													((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
															.hideSoftInputFromWindow(
																	shuruedit
																			.getWindowToken(),
																	0); // 强制隐藏键盘
												}
											});
											// Returns the ScrollView to the offset the touch
											// listener last recorded, 700 ms after the rebind was
											// posted.
											handler.postDelayed(new Runnable() {

												@Override
												public void run() {
													scrollView.scrollTo(0,
															scrollY);
												}
											}, 700);
										} else {
											handler.post(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(
															BaseActivity.context,
															"" + pageinfo,
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										}
									}
								}
							}

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		} catch (Exception e) {
		}

	}

	/**
	 * 评论
	 */
	private void huifu(final String content) {
		try {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("topicid", id);
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("type", "1");
			parms.put("comment", toUtf8(content));
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/savecomment.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							if (!TextUtils.isEmpty(dataString)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(dataString);
								if (jsonObject != null) {
									if (jsonObject.has("message")) {

										final String pageinfo = ""
												+ jsonObject.get("message");
										if (pageinfo.equals("\"success\"")) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(
															BaseActivity.context,
															"评论成功",
															Toast.LENGTH_SHORT)
															.show();
													shuruedit.setText("");
													((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
															.hideSoftInputFromWindow(
																	shuruedit
																			.getWindowToken(),
																	0); // 强制隐藏键盘
													// The label shows total + 1, but total itself is not
													// changed, so a second comment before a refetch
													// still shows total + 1.
													huifutext
														.setText("已有"
																+ (total + 1)
																+ "人发表了观点");
													try {
														// Refetches only when the current page is the last
														// one, so the new comment can appear there. Example:
														// total 60 and currentPage 3 give ceil(2.4) = 3 ≤ 3,
														// so it refetches and merges; currentPage 1 gives 3
														// > 1, so it doesn't. With total 20 on page 1, page
														// 1 is reloaded and rebuilt.
														if (Math.ceil(total / 25.0) <= currentPage) {
															getdata(true);
														}
													} catch (Exception e) {
													}
												}
											});

										} else {
											handler.post(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(
															BaseActivity.context,
															pageinfo,
															Toast.LENGTH_SHORT)
															.show();
												}
											});

										}
									}
								}
							}

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		} catch (Exception e) {
		}

	}

	/**
	 * 点赞
	 */
	private void dianzan() {
		try {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("topicid", id);
			parms.put("appmobile", BradaDexApplication.appmobile);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("apptoken", BradaDexApplication.apptoken);
			parms.put("type", "0");
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/topic/savecomment.json", parms,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String dataString) {

							if (!TextUtils.isEmpty(dataString)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(dataString);
								if (jsonObject != null) {
									if (jsonObject.has("message")) {

										final String pageinfo = ""
												+ jsonObject.get("message");
										if (pageinfo.equals("\"success\"")) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													zanimg.setClickable(false);
													dianzannumber
															.setText(likecount
																	+ 1 + "");
													if (likecount + 1 == 0) {
														dianzannumber
																.setTextColor(Color
																		.parseColor("#999999"));
													} else {
														dianzannumber
																.setTextColor(Color
																		.parseColor("#ff6600"));
													}

													if (dianzanpicAdapter
															.getDatas().size() <= 5) {
														LikeuserModel model = new LikeuserModel();
														model.setPhoto(BradaDexApplication.cheyouPhoto);
														model.setAppmobile(BradaDexApplication.appmobile);
														dianzanpicAdapter
																.addData(model);
														dianzanpicAdapter
																.notifyDataSetChanged();
													}

												}
											});

										} else {
											handler.post(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(
															BaseActivity.context,
															"" + pageinfo,
															Toast.LENGTH_SHORT)
															.show();
												}
											});

										}
									}
								}
							}

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		} catch (Exception e) {
		}

	}

	/**
	 * textview链接跳转
	 */
	private class TextViewURLSpan extends ClickableSpan {
		private String clickString;

		public TextViewURLSpan(String clickString) {
			super();
			this.clickString = clickString;
		}

		/**
		 * Sets only the link colour without calling the superclass, so the default link styling
		 * such as the underline is not applied.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			// 设置链接文字颜色
			ds.setColor(Color.parseColor("#859ece"));
		}

		@Override
		public void onClick(View widget) {
			// The jump and the reply-state reset run 400 ms after the tap, so they override any
			// reply target the text view's own click listener set in that time. The keyboard is
			// hidden and the hint goes back to the default.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						Bundle bundle = new Bundle();
						bundle.putString("mobile", "" + clickString);
						CommonJumpParams commonJumpParams = new CommonJumpParams(
								NewTopicDetailActvity.this,
								ActivityJumpUtil.jumpTypeArray[122]);
						commonJumpParams.setBundle(bundle);

						ActivityJumpUtil.commonJump(commonJumpParams);
					} catch (Exception e) {
					}

					inside = false;
					shuruedit.setHint("请输入回复内容");
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(shuruedit.getWindowToken(),
									0); // 强制隐藏键盘

				}
			}, 400);

		}
	}

}
