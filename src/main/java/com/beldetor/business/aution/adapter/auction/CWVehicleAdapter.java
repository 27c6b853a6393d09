/*
 * Shows auction vehicles in a RecyclerView, one row for each CWASCarGetPageListComplete in the
 * list passed to the constructor. bindViewHolder takes the row's record and calls bindVehicle.
 * bindVehicle sets the grade badge, image, name, follow state and info line, then the deal-status
 * controls chosen by listType, and last calls bindAuctionStatus for the timer overlay and
 * bindPrice for the ticker price. The adapter's listType, its two listeners, one loading dialog
 * and one AuctionApi client are shared by every row, and they are read when a row is bound, so set
 * them before binding. The confirm methods post pickup requests through AuctionApi and report the
 * result in dialogs.
 */
package com.beldetor.business.aution.adapter.auction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.activity.auction.CWAVDetailPriceRecordsActivity;
import com.beldetor.business.aution.activity.auction.CWWinVehicleActivity;
import com.beldetor.business.aution.api.AuctionApi;
import com.beldetor.business.aution.api.dealer.DealerApi;
import com.beldetor.business.aution.dto.user.CWAuctionItemDealDelayedRequest;
import com.beldetor.business.aution.dto.user.CWAuctionItemDealSucceedRequest;
import com.beldetor.business.aution.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.aution.http.ApiCallback;
import com.beldetor.business.aution.http.ApiResponse;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.DateFormatUtil;
import com.beldetor.business.aution.utils.DensityUtil2;
import com.beldetor.business.aution.utils.PriceFormatUtil;
import com.beldetor.business.aution.utils.randnumber.RandomNumberUtils;
import com.beldetor.business.aution.utils.randnumber.TickerView;
import com.beldetor.business.aution.view.CenteredImageSpan;
import com.beldetor.business.aution.view.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWVehicleAdapter extends BaseRecyclerAdapter<CWVehicleAdapter.TViewHolder> {
    /**
     * Built once and shared by every holder's TickerView, so all price tickers roll through the
     * same set of characters.
     */
    private static final char[] tickerCharacters = RandomNumberUtils.buildCharacterList();
    /**
     * Selects the row layout mode: the values 2, 3 and 5 hide the follow button and show the
     * deal-status controls, and every other value, including the default 0, shows the follow
     * button.
     */
    private int listType;
    Context context;
    /**
     * The caller's own list object, stored by reference, so changes the caller makes to it show up
     * here after the adapter is notified.
     */
    private List<CWASCarGetPageListComplete> vehicles;
    private OnLikeClickListener likeListener;
    private OnItemClickListener2 itemClickListener;
    private LayoutInflater inflater;
    private int selectedIndex = 0;
    private AuctionApi auctionApi;
    private DealerApi dataHelper;
    /**
     * Text sizes in pixels, converted in the constructor from 12sp and 18sp with the screen's
     * display metrics.
     */
    private float nameTextSize, priceTextSize;
    /**
     * One dialog shared by all rows: confirmDealSucceed shows it, and the onFinish callbacks of
     * both confirm requests dismiss it.
     */
    private ProgressDialog loadingDialog;

    public List<CWASCarGetPageListComplete> getVehicles() {
        return vehicles;
    }

    /**
     * Empties the list passed to the constructor, so the caller sees it empty too; the adapter
     * still has to be notified before the rows disappear.
     */
    public void clearVehicles() {
        this.getVehicles().clear();
    }

    public interface OnLikeClickListener {
        void onLikeClick(View v, int position);
    }

    public interface OnItemClickListener2 {
        void onItemClick(View v, int position);
    }

    public void setLikeListener(OnLikeClickListener l) {
        this.likeListener = l;
    }

    public void setItemClickListener(OnItemClickListener2 l) {
        this.itemClickListener = l;
    }

    /**
     * The context is used for resources, API clients, dialogs and starting activities; the bid-log
     * button casts it to Activity, so it must be an Activity whenever listType turns that button
     * on.
     */
    public CWVehicleAdapter(Context context, List<CWASCarGetPageListComplete> array) {
        this.context = context;
        nameTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        priceTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, this.context.getResources().getDisplayMetrics());
        dataHelper = new DealerApi(context);
        auctionApi = new AuctionApi(context);
        inflater = LayoutInflater.from(context);
        this.vehicles = array;
        // The label reads "Loading..." and is shown while the take-car confirmation request is
        // running.
        loadingDialog = StringHelper.createLoadingDialog(this.context, "加载中...");
    }

    @Override
    public TViewHolder createViewHolder(ViewGroup parent, int viewType, boolean b) {
        // Passing false for attachToRoot lets RecyclerView add the row to the parent itself, while
        // the parent's layout params still apply to the inflated root.
        View itemView = inflater.inflate(R.layout.cw_item_vehicle, parent, false);
        TViewHolder holder = new TViewHolder(itemView);
        return holder;
    }

    @Override
    public TViewHolder getViewHolder(View itemView) {
        TViewHolder holder = new TViewHolder(itemView);
        return holder;
    }

    @Override
    public void bindViewHolder(TViewHolder holder, int position, boolean b) {
        // The position indexes straight into vehicles, so it must be below getAdapterItemCount; a
        // position past the list end throws.
        CWASCarGetPageListComplete complete = vehicles.get(position);
        holder.bindVehicle(complete, position);
    }

    @Override
    public int getAdapterItemCount() {
        return vehicles.size();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Looks up every child view of a cw_item_vehicle row once and then re-binds them for each
     * record it is recycled to. For that reason each bind step sets visibility, colours and text
     * on both branches.
     */
    public class TViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public LinearLayout rootLayout, likeLayout;
        public RelativeLayout maskLayout;
        public TextView levelText, plateText, maskText, timerText, timerBelowText, carNameText, likeText, infoText,
                numberText, bidCountText, viewCountText,
                startPriceTypeText, priceUnitText, ownerPriceIntroText, ownerPriceText,
                confirmTakeCarText, applyLoanText,
                confirmedTakeText, delayTakeText, ascAmountText;
        public TickerView priceTicker;
        public SimpleDraweeView picture;

        /**
         * Private because only bindVehicle sets them: the deal status label, the bid-log button
         * and the arbitration label.
         */
        private TextView dealStatusText, bidLogText, arbitrationText;

        public TViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.viewSplit);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            levelText = (TextView) itemView.findViewById(R.id.tvLevel);
            plateText = (TextView) itemView.findViewById(R.id.tvPlate);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            maskLayout = (RelativeLayout) itemView.findViewById(R.id.rlMask);
            maskText = (TextView) itemView.findViewById(R.id.tvMask);
            timerText = (TextView) itemView.findViewById(R.id.tvTimer);
            timerBelowText = (TextView) itemView.findViewById(R.id.tvTimerBelow);
            carNameText = (TextView) itemView.findViewById(R.id.tvCarName);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.llLike);
            likeText = (TextView) itemView.findViewById(R.id.tvLike);
            infoText = (TextView) itemView.findViewById(R.id.tvTimePlaceAType);
            numberText = (TextView) itemView.findViewById(R.id.tvNo);
            bidCountText = (TextView) itemView.findViewById(R.id.tvAuctionCount);
            viewCountText = (TextView) itemView.findViewById(R.id.tvSeeCount);
            startPriceTypeText = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            priceTicker = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            ownerPriceIntroText = (TextView) itemView.findViewById(R.id.tvOwnerPriceIntro);
            ownerPriceText = (TextView) itemView.findViewById(R.id.tvOwnerPrice);
            confirmTakeCarText = (TextView) itemView.findViewById(R.id.tvConfirmTakeCar);
            dealStatusText = (TextView) itemView.findViewById(R.id.tvDealStatusName);
            applyLoanText = (TextView) itemView.findViewById(R.id.tvApplyCheYingDai);
            priceUnitText = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            confirmedTakeText = (TextView) itemView.findViewById(R.id.tvSureYiJingTiChe);
            delayTakeText = (TextView) itemView.findViewById(R.id.tvYanShiTiChe);
            ascAmountText = (TextView) itemView.findViewById(R.id.tvAscAmount);
            arbitrationText = (TextView) itemView.findViewById(R.id.tvArbitration);
            bidLogText = (TextView) itemView.findViewById(R.id.tvBids);

            // The null check lets this holder wrap a layout that has no tvStartPrice view without
            // failing here; setPriceDisplay still uses the ticker without a check.
            if(priceTicker!=null){
                priceTicker.setCharacterList(tickerCharacters);
                priceTicker.setAnimationDuration(500);
            }
        }

        /**
         * Codes 1 and 2 hide the ticker and put a bold 15sp message in the unit label instead:
         * "visible to certified members only" for 1 and "insufficient deposit" for 2. Code 3 and
         * every other value show the ticker with the 10,000 unit label in normal 18sp. Because a
         * recycled row may have had its ticker hidden, the last two branches set it visible again
         * before setting the text.
         */
        public void setPriceDisplay(String text, boolean animation, int priceType) {
            if (priceType == 1) {
                priceUnitText.setTextSize(15);
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                priceUnitText.setText("仅认证会员可见");
                priceTicker.setVisibility(View.GONE);
            } else if (priceType == 2) {
                priceUnitText.setTextSize(15);
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                priceUnitText.setText("保证金不足");
                priceTicker.setVisibility(View.GONE);
            } else if (priceType == 3) {
                priceUnitText.setTextSize(18);
                priceUnitText.setText("万");
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                priceTicker.setVisibility(View.VISIBLE);
                // When animation is true the ticker rolls from its current text to the new one
                // over the 500 ms set in the constructor; when false the new text is set straight
                // away.
                priceTicker.setText(text, animation);
            } else {
                priceUnitText.setTextSize(18);
                priceUnitText.setText("万");
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                priceTicker.setVisibility(View.VISIBLE);
                priceTicker.setText(text, animation);
            }
        }

        public void bindVehicle(final CWASCarGetPageListComplete complete, final int position) {

            // Null becomes empty and the grade is upper-cased, so "b" shows as "B"; only single
            // letters A to G show the badge, and anything else, including empty, hides it.
            String carLevel = StringHelper.nullToEmpty(complete.getCarLevel()).toUpperCase();
            switch (carLevel) {
                case "A": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("A");
                    break;
                }
                case "B": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("B");
                    break;
                }
                case "C": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("C");
                    break;
                }
                case "D": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("D");
                    break;
                }
                case "E": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("E");
                    break;
                }
                case "F": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("F");
                    break;
                }
                case "G": {
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText("G");
                    break;
                }
                default:
                    levelText.setVisibility(View.GONE);
            }
            picture.setImageURI(StringHelper.nullToEmpty(complete.getPrimaryImgPathMobile()));
            // For certified cars the name gets a "[smile]" placeholder, and an image span covers
            // the placeholder's 7 characters. For example, a 5-character name gives a 12-character
            // string with the icon over indexes 5 to 12, so the placeholder text itself is never
            // seen.
            if (complete.getIsAuthentication() == 1) {
                int start = StringHelper.nullToEmpty(complete.getCarName()).length();
                SpannableString format = new SpannableString(StringHelper.nullToEmpty(complete.getCarName()) + "[smile]");
                format.setSpan(new CenteredImageSpan(context, R.mipmap.cw_ic_certification_car, 2), start, start + 7,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                carNameText.setText(format);
            } else {
                carNameText.setText(StringHelper.nullToEmpty(complete.getCarName()));
            }

            // A value of 1 marks the car as followed: filled orange badge with white text. Any
            // other value shows the outlined "follow" badge in orange text.
            if (1 == complete.getIsCollect()) {
                likeText.setText("已关注");
                likeText.setBackgroundResource(R.drawable.cw_shape_bg_ff7b04);
                likeText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                likeText.setText("加关注");
                likeText.setBackgroundResource(R.drawable.cw_shape_bg_ff7b04_while);
                likeText.setTextColor(context.getResources().getColor(R.color.c_ff7b04));
            }
            // The plate-registration date is formatted as Chinese year and month; the third
            // argument is passed through as a fallback to DateFormatUtil unchanged.
            String plateDate = DateFormatUtil.formatDateWithFallback(complete.getPlateFirstDate(), DateFormatUtil.FORMAT_CHINESE_YEAR_MONTH, 202);
            plateDate += "上牌";
            plateDate = StringHelper.isEmpty(plateDate) ? "-" : plateDate;
            // The mileage is formatted by PriceFormatUtil and labelled in units of 10,000 km.
            String mileage = PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getKm())) + "万公里";
            // Type 1 marks a bundle auction. The info line then becomes a blue-bordered "bundle"
            // tag, and the plate and view count are made INVISIBLE, so they keep their space in
            // the row.
            if (complete.getDaBaoPaiType() == 1) {
                infoText.setText("打包拍");
                infoText.setBackgroundResource(R.drawable.cw_bg_white_border_blue);
                infoText.setTextColor(context.getResources().getColor(R.color.font_color_blue_0393ff));
                infoText.setPadding(DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 1), DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 1));
                plateText.setVisibility(View.INVISIBLE);
                viewCountText.setVisibility(View.INVISIBLE);
            } else {
                // Normal lots show "date | mileage". The background, padding and visibility are
                // reset here because a recycled row may still carry the bundle-tag styling.
                infoText.setText(plateDate + " | " + mileage);
                infoText.setBackgroundColor(context.getResources().getColor(R.color.white));
                infoText.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                viewCountText.setText(complete.getHitsCount() + "次围观");
                infoText.setPadding(0, 0, 0, 0);
                plateText.setVisibility(View.VISIBLE);
                viewCountText.setVisibility(View.VISIBLE);
            }

            numberText.setText("编号：" + StringHelper.nullToEmpty(complete.getNo()));
            bidCountText.setText(complete.getBidPriceCount() + "次出价");
            plateText.setText(complete.getPlate());

            // List types 2, 3 and 5 hide the follow button; this test and the next one must list
            // the same values, or a row could show both the follow button and the deal status.
            if (listType == 2 || listType == 3 || listType == 5) {
                likeLayout.setVisibility(View.GONE);
            } else {
                likeLayout.setVisibility(View.VISIBLE);
            }

            if (3 == listType || 5 == listType || 2 == listType) {
                applyLoanText.setVisibility(View.GONE);
                dealStatusText.setVisibility(View.VISIBLE);
                // The status text comes from the server as-is; setDealStatus only chooses its
                // colour.
                setDealStatus(dealStatusText, complete.getDealStatusName());

                // The server decides per record whether a bid history exists; 1 shows the button
                // and any other value hides it.
                boolean bidLog = complete.getIsBtnBidLog() == 1;
                bidLogText.setVisibility(bidLog ? View.VISIBLE : View.GONE);
                if (bidLog) {
                    bidLogText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the bid history for this lot, passing item ID, session ID and
                            // car name. The activity is started for a result with request code
                            // 10003, so the hosting Activity receives the result in
                            // onActivityResult.
                            Intent intent = new Intent(context, CWAVDetailPriceRecordsActivity.class);
                            intent.putExtra("auctionItemID", complete.getAuctionItemID());
                            intent.putExtra("auctionSessionID", complete.getAuctionSessionID());
                            intent.putExtra("auctionItem", StringHelper.nullToEmpty(complete.getCarName()));
                            ((Activity) (context)).startActivityForResult(intent, 10003);
                        }
                    });
                }

                // In these list types the take-car and loan buttons are always hidden.
                delayTakeText.setVisibility(View.GONE);
                confirmedTakeText.setVisibility(View.GONE);
                ascAmountText.setVisibility(View.GONE);
                confirmTakeCarText.setVisibility(View.GONE);

            } else {
                // Other list types hide all deal controls, so a recycled row cannot keep buttons
                // from an earlier binding.
                applyLoanText.setVisibility(View.GONE);
                dealStatusText.setVisibility(View.GONE);
                bidLogText.setVisibility(View.GONE);
                delayTakeText.setVisibility(View.GONE);
                confirmedTakeText.setVisibility(View.GONE);
                ascAmountText.setVisibility(View.GONE);
                confirmTakeCarText.setVisibility(View.GONE);
            }
            // Hidden for every row in every list type.
            arbitrationText.setVisibility(View.GONE);

            // Status is bound before price, and the two touch separate views, so swapping them
            // would not change what is shown.
            bindAuctionStatus(this, complete, position);
            bindPrice(this, complete, position);

            // The listener captures the position at bind time; if items are inserted or removed
            // without a re-bind, the callback reports the old index.
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position);
                    }
                });
            }
            if (likeListener != null) {
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeListener.onLikeClick(v, position);
                    }
                });
            }
        }

        /**
         * Breach statuses (institution or member default) use the breach colour, the three
         * arbitration statuses use orange, and normal or negotiated deals use green. Any other
         * text, including the empty string from a null status, also uses orange.
         */
        private void setDealStatus(TextView textView, String dealStatus) {
            String status = StringHelper.nullToEmpty(dealStatus);
            textView.setText(status);
            switch (status) {
                case "机构违约": {
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_break_contract));
                    break;
                }
                case "会员违约": {
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_break_contract));
                    break;
                }
                case "仲裁中": {
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    break;
                }
                case "终审仲裁中": {
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    break;
                }
                case "仲裁已回复": {
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    break;
                }
                case "正常成交": {
                    textView.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                }
                case "议价成交": {
                    textView.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                }
                default:
                    textView.setTextColor(context.getResources().getColor(R.color.font_color_orange));
            }
        }

        /**
         * Shows the auction timer and the overlay on the picture according to getLocalStatus. Only
         * the row's own fields are used; the vholder and position arguments are not read.
         */
        public void bindAuctionStatus(TViewHolder vholder, CWASCarGetPageListComplete complete, int position) {
            //计时器判断
            if (StringHelper.isEmpty(complete.getLocalSecondsName())) {
                maskLayout.setVisibility(View.GONE);
                timerBelowText.setVisibility(View.GONE);
                return;
            }

            // A label containing a hyphen is drawn at 10sp and any other label at 12sp, applied to
            // both timer views.
            if (complete.getLocalSecondsName().contains("-")) {
                timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                timerBelowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                timerBelowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            timerText.setTextColor(context.getResources().getColor(R.color.pure_white));
            timerText.setText(complete.getLocalSecondsName());
            switch (complete.getLocalStatus()) {
                // Status 1: dark overlay with the status name, and the timer on a gray background.
                case 1: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerBelowText.setVisibility(View.GONE);
                    timerText.setVisibility(View.VISIBLE);
                    timerText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    maskText.setText(complete.getLocalStatusName());
                    break;
                }
                // Status 2: the overlay is transparent and only the timer is tinted by time left;
                // more than 30 seconds gives green, so 31 is green and 30 or less is orange.
                case 2: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.GONE);
                    timerText.setVisibility(View.VISIBLE);
                    if (complete.getLocalSeconds() > 30) {
                        maskLayout.setBackgroundColor(Color.TRANSPARENT);
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        maskLayout.setBackgroundColor(Color.TRANSPARENT);
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                }
                // Status 3: dark overlay with the status name and the timer on gray.
                case 3: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerBelowText.setVisibility(View.GONE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    maskText.setText(complete.getLocalStatusName());

                    // Auction types 3 and 4 replace the timer label with "expected to start at"
                    // plus the formatted start time from getMpStartTime; other types keep the
                    // label set above.
                    boolean isPrePackage = (complete.getAuctionType() == 3 || complete.getAuctionType() == 4);
                    if (isPrePackage) {
                        timerText.setVisibility(View.VISIBLE);
                        timerText.setText("预计" + DateFormatUtil.formatDateTime(complete.getMpStartTime(), DateFormatUtil.FORMAT_TIME) + "开始");
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));

                    } else {
                        timerText.setVisibility(View.VISIBLE);
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    }
                    break;
                }
                // Status 4 uses the same 30-second green/orange rule as status 2.
                case 4: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.GONE);
                    timerText.setVisibility(View.VISIBLE);

                    if (complete.getLocalSeconds() > 30) {
                        maskLayout.setBackgroundColor(Color.TRANSPARENT);
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        maskLayout.setBackgroundColor(Color.TRANSPARENT);
                        timerText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                }
                // Statuses 5 to 8 hide the upper timer and show the lower one fixed at 00:00:00
                // under a dark overlay with the status name. Status 5 tints it orange and statuses
                // 6 to 8 tint it gray.
                case 5: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_orange));
                    maskText.setText(complete.getLocalStatusName());
                    timerBelowText.setText("00:00:00");
                    break;
                }
                case 6: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskText.setText(complete.getLocalStatusName());
                    timerBelowText.setText("00:00:00");
                    break;
                }
                case 7: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskText.setText(complete.getLocalStatusName());
                    timerBelowText.setText("00:00:00");
                    break;
                }
                case 8: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskText.setText(complete.getLocalStatusName());
                    timerBelowText.setText("00:00:00");
                    break;
                }
                // Unknown statuses keep the overlay visible but transparent, with all of its texts
                // hidden.
                default: {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(Color.TRANSPARENT);
                    maskText.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.GONE);
                    break;
                }
            }
        }

        /**
         * Chooses which price to show and its label from getAucitonTimeStatus, then shows the
         * signed-in user's own bid. Price text is formatted by PriceFormatUtil and handed to
         * setPriceDisplay, which decides whether it is visible at all.
         */
        public void bindPrice(TViewHolder vholder, CWASCarGetPageListComplete complete, int position) {
            final boolean islogin = AccountHolder.isLoggedIn(context);
            String priceType = "起拍价";
            String priceString = "";
            boolean animation = true;
            switch (complete.getAucitonTimeStatus()) {
                // Statuses 1 and 2 show the minimum price as the starting price, without
                // animation.
                case 1:
                case 2: {
                    priceString = PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getMinPrice())).toString();
                    setPriceDisplay(priceString, false, complete.getShowPriceType());
                    priceType = "起拍价";
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 8: {
                    //价格不一致时才进行动画展示
                    if (complete.getMaxPrice()>complete.getMinPrice()) {
                        animation = complete.getPriceAnimateCount()==1;
                        priceString = PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getMaxPrice())).toString();
                        setPriceDisplay(priceString, animation, complete.getShowPriceType());
                        priceType = "当前价";
                    } else {
                        priceString = PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getMinPrice())).toString();
                        setPriceDisplay(priceString, false, complete.getShowPriceType());
                        priceType = "起拍价";
                    }
                    break;
                }
                // Any other status shows getCurPrice labelled as the deal price.
                default: {
                    priceString = PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getCurPrice())).toString();
                    setPriceDisplay(priceString, false, complete.getShowPriceType());
                    priceType = "成交价";
                    break;
                }
            }
            startPriceTypeText.setText(priceType);

            // The user's bid is shown only when signed in and the bid is above zero; otherwise the
            // label reads "not bid" and the amount is hidden.
            if (islogin && complete.getMyBidPrice() > 0) {
                ownerPriceIntroText.setText("我出价");
                ownerPriceText.setText(PriceFormatUtil.formatWanAmount(Float.valueOf(complete.getMyBidPrice())) + "万");
                ownerPriceText.setVisibility(View.VISIBLE);
            } else {
                ownerPriceIntroText.setText("我未出价");
                ownerPriceText.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the loading dialog, then submits the take-car confirmation for this lot together
         * with the institution ID from AccountHolder.
         */
        public void confirmDealSucceed(CWASCarGetPageListComplete complete) {
            loadingDialog.show();
            CWAuctionItemDealSucceedRequest request = new CWAuctionItemDealSucceedRequest();
            request.setAuctionItemID(complete.getAuctionItemID());
            request.setInstitutionID(AccountHolder.getInstitutionId(context));
            auctionApi.submitDealSucceed(request, new ApiCallback() {

                @Override
                public void onSuccess(ApiResponse response) {
                    // A non-null result code of zero or more counts as success; a missing response
                    // or code, or a negative code, shows a failure toast.
                    if (response != null && response.getResultCode() != null && response.getResultCode() >= 0) {
                        StringHelper.showDialog(context, "确认已提车成功！", new StringHelper.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only when the host is CWWinVehicleActivity does closing the
                                // success dialog call its stopRefresh; other hosts just close the
                                // dialog.
                                if (context instanceof CWWinVehicleActivity)
                                    ((CWWinVehicleActivity) context).stopRefresh();
                            }
                        });
                    } else {
                        StringHelper.showToast(context, "确认已提车失败！");
                    }
                }

                @Override
                public void onError(int errCode, String errors) {
                    StringHelper.showMessage(context, errors);
                }

                @Override
                public void onFinish() {
                    // onFinish dismisses the shared loading dialog, so it closes after the
                    // success, failure and error paths.
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            });
        }

        /**
         * Submits a delayed-pickup request with only the item ID; it does not call show() on the
         * loading dialog before posting.
         */
        public void confirmDealDelayed(int auctionItemId) {
            CWAuctionItemDealDelayedRequest request = new CWAuctionItemDealDelayedRequest();
            request.setAuctionItemID(auctionItemId);
            auctionApi.submitDealDelayed(request, new ApiCallback() {

                @Override
                public void onSuccess(ApiResponse response) {
                    // The same success rule as confirmDealSucceed picks the message; either way it
                    // is shown in a dialog whose confirm does nothing.
                    String tipMessage = response == null || response.getResultCode() == null || response.getResultCode() < 0 ? "延时提车失败！" : "延时提车成功！";
                    StringHelper.showDialog(context, tipMessage, new StringHelper.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                }

                @Override
                public void onError(int errCode, String errors) {
                    StringHelper.showMessage(context, errors);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            });
        }

        /**
         * Asks for confirmation, then requests a delayed pickup for the vehicle.
         */
        class ConfirmDelayedClickListener implements View.OnClickListener {

            /**
             * The holder and record are fixed when the listener is built, so a click acts on that
             * record even if the row is later re-bound to another one.
             */
            final TViewHolder holder;
            final CWASCarGetPageListComplete complete;

            ConfirmDelayedClickListener(TViewHolder holder,
                                        CWASCarGetPageListComplete complete) {
                this.holder = holder;
                this.complete = complete;
            }

            @Override
            public void onClick(View v) {
                // The prompt warns that confirming pickup completes the deal normally and rules
                // out arbitration afterwards; cancelling does nothing.
                StringHelper.showConfirmDialog(
                        context,
                        "确认提车后，车辆将正常成交，无法再使用仲裁。请确认是否继续操作？",
                        new StringHelper.OnDialogChoiceListener() {
                            @Override
                            public void onConfirm() {
                                // Only the item ID is passed to the delayed-pickup request.
                                holder.confirmDealDelayed(complete.getAuctionItemID());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }

        /**
         * Asks for confirmation, then confirms that the vehicle has been picked up.
         */
        class ConfirmDealClickListener implements View.OnClickListener {

            /**
             * Fixed at construction, like the delayed-pickup listener's fields.
             */
            final TViewHolder holder;
            final CWASCarGetPageListComplete complete;

            ConfirmDealClickListener(TViewHolder holder,
                                     CWASCarGetPageListComplete complete) {
                this.holder = holder;
                this.complete = complete;
            }

            @Override
            public void onClick(View v) {
                StringHelper.showConfirmDialog(
                        context,
                        "确认提车后，车辆将正常成交，无法再使用仲裁。请确认是否继续操作？",
                        new StringHelper.OnDialogChoiceListener() {
                            @Override
                            public void onConfirm() {
                                // Passes the whole record, because confirmDealSucceed reads its
                                // item ID when it builds the request.
                                holder.confirmDealSucceed(complete);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }

        /**
         * A click listener whose onClick does nothing; attaching it to a view makes that view
         * clickable and consumes the click with no action.
         */
        class NoOpClickListener implements View.OnClickListener {

            final TViewHolder holder;

            NoOpClickListener(TViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                // Intentionally empty.
            }
        }

        /**
         * Same behaviour as NoOpClickListener: it keeps a holder reference and does nothing when
         * clicked.
         */
        class NoOpClickListener2 implements View.OnClickListener {

            final TViewHolder holder;

            NoOpClickListener2(TViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                // Intentionally empty.
            }
        }
    }
}
