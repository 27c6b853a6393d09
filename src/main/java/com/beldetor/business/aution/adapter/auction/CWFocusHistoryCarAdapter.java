/*
 * Renders followed or past auction cars as RecyclerView rows built from the cw_item_vehicle
 * layout. Each bind goes through TViewHolder.bindCar, which fills the level badge, picture, name,
 * registration and mileage line, number and plate, and hides the bid-related widgets. It then
 * calls bindAuctionStatus for the cover mask and timer strip and bindPrice for the price block and
 * the user's own bid. Because row views are recycled, visibility, text and styling are set again
 * on each bind instead of relying on inflated defaults. Rows are drawn from the caller's list
 * object, which getCarList exposes and clearList empties.
 */
package com.beldetor.business.aution.adapter.auction;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.api.AuctionApi;
import com.beldetor.business.aution.api.dealer.DealerApi;
import com.beldetor.business.aution.entity.auction.CWFocusHistoryCar;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.DateFormatUtil;
import com.beldetor.business.aution.utils.DensityUtil2;
import com.beldetor.business.aution.utils.PriceFormatUtil;
import com.beldetor.business.aution.utils.randnumber.TickerView;
import com.beldetor.business.aution.utils.randnumber.RandomNumberUtils;
import com.beldetor.business.aution.view.CenteredImageSpan;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;
import com.beldetor.business.aution.view.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWFocusHistoryCarAdapter extends BaseRecyclerAdapter<CWFocusHistoryCarAdapter.TViewHolder> {
    /**
     * Character set built once and shared by every row's TickerView; it is assigned in the view
     * holder constructor.
     */
    private static final char[] tickerCharacters = RandomNumberUtils.buildCharacterList();
    private Context context;
    private List<CWFocusHistoryCar> carList;
    private LayoutInflater inflater;
    private AuctionApi auctionRequester;
    private DealerApi dataManager;
    private ProgressDialog loadingDialog;
    private OnItemClickListener2 itemListener;
    private OnLikeClickListener likeListener;
    private int displayMode = 0;
    /**
     * 12sp and 18sp converted to pixels with the context's display metrics at construction time.
     */
    private float smallTextSize;
    private float largeTextSize;

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);

    }

    public interface OnLikeClickListener {
        void onLikeClick(View view, int position);
    }

    public CWFocusHistoryCarAdapter(Context context, List<CWFocusHistoryCar> carList) {
        this.context = context;
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, this.context.getResources().getDisplayMetrics());
        // Both request helpers and the loading dialog are created once per adapter from the same
        // context.
        this.auctionRequester = new AuctionApi(context);
        this.dataManager = new DealerApi(context);
        this.inflater = LayoutInflater.from(context);
        this.carList = carList;
        loadingDialog = StringHelper.createLoadingDialog(this.context, "加载中...");
    }


    @Override
    public CWFocusHistoryCarAdapter.TViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = inflater.inflate(R.layout.cw_item_vehicle, parent, false);
        return new TViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(CWFocusHistoryCarAdapter.TViewHolder holder, final int position, boolean isItem) {
        // The position must be inside carList; all binding for that car is handed to the holder.
        final CWFocusHistoryCar car = carList.get(position);
        holder.bindCar(car, position);
    }

    @Override
    public int getAdapterItemCount() {
        // An empty car list gives zero rows.
        return carList.size();
    }

    @Override
    public TViewHolder getViewHolder(View view) {
        return new TViewHolder(view);
    }

    /**
     * Holds a row's views and does all binding; as an inner class it reads the adapter's context
     * and listeners directly, including its private fields.
     */
    public class TViewHolder extends RecyclerView.ViewHolder {
        public View splitView;//隔断
        public LinearLayout rootLayout;
        public TextView levelText;//A B C
        public TextView plateText;//车牌
        public RelativeLayout maskLayout;//封面遮罩层
        public SimpleDraweeView pictureView;//汽车配图
        public TextView maskText;//遮罩文字
        public TextView timerText;//倒计时
        public TextView timerBelowText;//倒计时
        public TextView carNameText;//车名
        public LinearLayout likeLayout;//关注
        public TextView likeText;//加关注
        public TextView timePlaceText;//上牌日期 | 公里数
        public TextView numberText;//车辆编号
        public TextView auctionCountText;//拍卖次数
        public TextView seeCountText;//围观次数
        public TextView startPriceTypeText;//起拍价、当前价 或 成交价
        public TickerView startPriceView;//价格
        public TextView ownerPriceIntroText;//我未出价 或 我出价
        public TextView ownerPriceText;//出价的价格
        public TextView confirmTakeText;//确认提车
        private TextView dealStatusText;//当前交易状态
        public TextView applyLoanText;//申请车影贷
        public TextView priceUnitText;//价格单位
        public TextView sureTakeText;//确认已经提车
        public TextView delayTakeText;//延时提车
        public TextView ascAmountText;
        private TextView arbitrationText;//仲裁
        private TextView bidsText;

        public TViewHolder(View itemView) {
            super(itemView);
            splitView = itemView.findViewById(R.id.viewSplit);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            levelText = (TextView) itemView.findViewById(R.id.tvLevel);
            plateText = (TextView) itemView.findViewById(R.id.tvPlate);
            pictureView = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            maskLayout = (RelativeLayout) itemView.findViewById(R.id.rlMask);
            maskText = (TextView) itemView.findViewById(R.id.tvMask);
            timerText = (TextView) itemView.findViewById(R.id.tvTimer);
            timerBelowText = (TextView) itemView.findViewById(R.id.tvTimerBelow);
            carNameText = (TextView) itemView.findViewById(R.id.tvCarName);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.llLike);
            likeText = (TextView) itemView.findViewById(R.id.tvLike);
            timePlaceText = (TextView) itemView.findViewById(R.id.tvTimePlaceAType);
            numberText = (TextView) itemView.findViewById(R.id.tvNo);
            auctionCountText = (TextView) itemView.findViewById(R.id.tvAuctionCount);
            seeCountText = (TextView) itemView.findViewById(R.id.tvSeeCount);
            startPriceTypeText = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            startPriceView = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            ownerPriceIntroText = (TextView) itemView.findViewById(R.id.tvOwnerPriceIntro);
            ownerPriceText = (TextView) itemView.findViewById(R.id.tvOwnerPrice);
            confirmTakeText = (TextView) itemView.findViewById(R.id.tvConfirmTakeCar);
            dealStatusText = (TextView) itemView.findViewById(R.id.tvDealStatusName);
            applyLoanText = (TextView) itemView.findViewById(R.id.tvApplyCheYingDai);
            priceUnitText = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            sureTakeText = (TextView) itemView.findViewById(R.id.tvSureYiJingTiChe);
            delayTakeText = (TextView) itemView.findViewById(R.id.tvYanShiTiChe);
            ascAmountText = (TextView) itemView.findViewById(R.id.tvAscAmount);
            arbitrationText = (TextView) itemView.findViewById(R.id.tvArbitration);
            bidsText = (TextView) itemView.findViewById(R.id.tvBids);
            // A layout without the price ticker yields null here, so it is configured only when
            // present; every row shares the static character list and uses a 500 ms animation.
            if (startPriceView != null) {
                startPriceView.setCharacterList(tickerCharacters);
                startPriceView.setAnimationDuration(500L);
            }
        }

        /**
         * showPriceType 1 and 2 replace the price with a bold 15sp notice placed in the unit text
         * and hide the ticker; any other value, 3 included, restores the normal 18sp unit label,
         * shows the ticker and passes priceStr and the flag b to TickerView.setText.
         */
        public void setPriceDisplay(String priceStr, boolean b, int showPriceType) {
            if (showPriceType == 1) {
                // setTextSize(float) takes sp; size and typeface are set in every branch because a
                // recycled row may last have shown the other style.
                priceUnitText.setTextSize(15);
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                priceUnitText.setText("仅认证会员可见");
                startPriceView.setVisibility(View.GONE);

            } else if (showPriceType == 2) {
                priceUnitText.setTextSize(15);
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                priceUnitText.setText("保证金不足");
                startPriceView.setVisibility(View.GONE);

            } else if (showPriceType == 3) {
                priceUnitText.setTextSize(18);
                priceUnitText.setText("万");
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                startPriceView.setVisibility(View.VISIBLE);
                startPriceView.setText(priceStr, b);

            } else {
                priceUnitText.setTextSize(18);
                priceUnitText.setText("万");
                priceUnitText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                startPriceView.setVisibility(View.VISIBLE);
                startPriceView.setText(priceStr, b);
            }

        }

        public void bindCar(final CWFocusHistoryCar car, final int position) {
            // Upper-casing lets a level such as "c" show as "C"; anything outside A to G, an empty
            // string included, hides the badge.
            String showPlate = StringHelper.toSafeString(car.getCarLevel()).toUpperCase();
            switch (showPlate) {
                case "A":
                case "B":
                case "C":
                case "D":
                case "E":
                case "F":
                case "G":
                    levelText.setVisibility(View.VISIBLE);
                    levelText.setText(showPlate);
                    break;

                default:
                    levelText.setVisibility(View.GONE);
                    break;
            }
            //设置汽车图片信息
            pictureView.setImageURI(StringHelper.toSafeString(car.getPrimaryImgPathMobile()));
            if (car.getIsAuthentication() == 1) {
                // The name is followed by the seven-character placeholder "[smile]", and the image
                // span covers exactly those seven characters: for a five-character name it spans
                // indices 5 to 12, so the certification icon draws right after the name.
                final int authCharactersLength = StringHelper.toSafeString(car.getCarName()).length();
                // 车名后的占位文字替换为认证图标
                SpannableString  authCharactersSpan = new SpannableString(StringHelper.toSafeString(car.getCarName()) + "[smile]");
                CenteredImageSpan span = new CenteredImageSpan(context,R.mipmap.cw_ic_certification_car,2);
                authCharactersSpan.setSpan(span, authCharactersLength, authCharactersLength + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                carNameText.setText(authCharactersSpan);
            } else {
                carNameText.setText(StringHelper.toSafeString(car.getCarName()));
            }
            //设置关注信息
            if (car.getIsCollect() == 1) {
                // Followed cars get the filled background with white text, others the outlined
                // background with the c_ff7b04 text color; both branches set all three properties
                // so a recycled row shows no leftover style.
                likeText.setText("已关注");
                likeText.setBackgroundResource(R.drawable.cw_shape_bg_ff7b04);
                likeText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                likeText.setText("加关注");
                likeText.setBackgroundResource(R.drawable.cw_shape_bg_ff7b04_while);
                likeText.setTextColor(context.getResources().getColor(R.color.c_ff7b04));
            }
            //设置上牌 | 公里
            String timeStr = DateFormatUtil.formatDateWithFallback(car.getPlateFirstDate(),
                        DateFormatUtil.FORMAT_CHINESE_YEAR_MONTH, 202) + "上牌";
                timeStr = StringHelper.isEmpty(timeStr) ? "-" : timeStr;
                // Mileage is formatted with the same formatWanAmount helper used for prices before
                // its unit suffix is added.
                String KMStr = PriceFormatUtil.formatWanAmount(StringHelper.toSafeString(car.getKm())) + "万公里";
                // Package-auction rows replace the registration and mileage line with a bordered
                // label padded 8dp by 1dp; INVISIBLE keeps the space of the plate and view count
                // in the layout.
                if (car.getDaBaoPaiType() == 1) {
                    timePlaceText.setText("打包拍");
                    timePlaceText.setBackgroundResource(R.drawable.cw_bg_white_border_blue);
                    timePlaceText.setTextColor(context.getResources().getColor(R.color.font_color_blue_0393ff));
                    timePlaceText.setPadding(DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 1), DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 1));
                    plateText.setVisibility(View.INVISIBLE);
                    seeCountText.setVisibility(View.INVISIBLE);
                } else {
                    // This branch undoes the background, text color, padding and visibility that a
                    // package-auction row may have left on a recycled holder.
                    timePlaceText.setText(timeStr + " | " + KMStr);
                    timePlaceText.setBackgroundColor(context.getResources().getColor(R.color.white));
                    timePlaceText.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                    // The count is concatenated directly, so 12 views reads "12次围观".
                    seeCountText.setText(car.getHitsCount() + "次围观");
                    timePlaceText.setPadding(0, 0, 0, 0);
                    plateText.setVisibility(View.VISIBLE);
                    seeCountText.setVisibility(View.VISIBLE);
                }
            //设置车辆编号
            numberText.setText("编号："+StringHelper.toSafeString(car.getNo()));
            //隐藏拍卖次数
            auctionCountText.setVisibility(View.GONE);
            //设置车牌显示
            plateText.setText(car.getPlate());
            //出价上的其它属性隐藏
            likeLayout.setVisibility(View.GONE);
            // Loan, deal status, bids, pick-up, amount and arbitration widgets are hidden on each
            // bind, since a recycled row may have shown one.
            applyLoanText.setVisibility(View.GONE);
            dealStatusText.setVisibility(View.GONE);
            bidsText.setVisibility(View.GONE);
            delayTakeText.setVisibility(View.GONE);
            sureTakeText.setVisibility(View.GONE);
            ascAmountText.setVisibility(View.GONE);
            confirmTakeText.setVisibility(View.GONE);
            arbitrationText.setVisibility(View.GONE);
            // Mask first, then price; each method switches on getAucitonTimeStatus by itself, so
            // the same status code drives both.
            bindAuctionStatus(this, car, position);
            bindPrice(this, car, position);
            if (itemListener != null) {
                // Set only when a listener exists; the handler reports the position captured at
                // bind time.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onItemClick(v, position);
                    }
                });
            }
            // Same pattern for the like area, using likeListener when it is non-null.
            if (likeListener != null) {
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeListener.onLikeClick(v, position);
                    }
                });
            }
        }

        public void bindAuctionStatus(CWFocusHistoryCarAdapter.TViewHolder holder, CWFocusHistoryCar car, int position) {
            // Timer sizes are reset to 12sp before the switch so every status starts from the same
            // size.
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timerBelowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            switch (car.getAucitonTimeStatus()) {
                // Status 5 shows the dark mask with the status name and a timer strip fixed at
                // 00:00:00 on the font_alpha80_color_orange background; statuses 6, 7 and 8 show
                // the same layout with the darker_light_alpha80_gray strip.
                case 5:
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.font_alpha80_color_orange));
                    maskText.setText(car.getAucitonTimeStatusName());
                    timerBelowText.setText("00:00:00");
                    break;

                case 6:
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskText.setText(car.getAucitonTimeStatusName());
                    timerBelowText.setText("00:00:00");
                    break;

                case 7:
                case 8:
                    maskLayout.setVisibility(View.VISIBLE);
                    maskText.setVisibility(View.VISIBLE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha80));
                    timerBelowText.setBackgroundColor(context.getResources().getColor(R.color.darker_light_alpha80_gray));
                    maskText.setText(car.getAucitonTimeStatusName());
                    timerBelowText.setText("00:00:00");
                    break;
                // Any other status keeps maskLayout visible but transparent so the picture shows
                // through, and hides the mask text and both timers.
                default:
                    maskLayout.setVisibility(View.VISIBLE);
                    maskLayout.setBackgroundColor(Color.TRANSPARENT);
                    maskText.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    timerBelowText.setVisibility(View.GONE);
                    break;
            }
        }


        public void bindPrice(CWFocusHistoryCarAdapter.TViewHolder holder, CWFocusHistoryCar car, int position) {
            // Login state is read on every bind, so it reflects the account at bind time rather
            // than at construction.
            boolean isLogin = AccountHolder.isLoggedIn(context);
            String startPriceTypeStr = "起拍价";
            // Statuses 1 and 2 show the minimum price under 起拍价; 3, 4, 5 and 8 show the maximum
            // under 当前价 only when it exceeds the minimum, so a max of 12.5 against a min of 10
            // shows 12.5 as 当前价, while equal values show the minimum under 起拍价; every other
            // status, 6 and 7 included, shows curPrice under 成交价.
            switch (car.getAucitonTimeStatus()) {
                case 1:
                case 2:
                    // Every call in this switch passes false as the ticker flag and forwards the
                    // car's showPriceType.
                    setPriceDisplay(PriceFormatUtil.formatWanAmount(car.getMinPrice()).toString(), false, car.getShowPriceType());
                    break;
                case 3:
                case 4:
                case 5:
                case 8:
                    if (car.getMaxPrice() > car.getMinPrice()) {
                        setPriceDisplay(PriceFormatUtil.formatWanAmount(car.getMaxPrice()).toString(), false, car.getShowPriceType());
                        startPriceTypeStr = "当前价";
                    } else {
                        setPriceDisplay(PriceFormatUtil.formatWanAmount(car.getMinPrice()).toString(), false, car.getShowPriceType());
                    }
                    break;
                default:
                    setPriceDisplay(PriceFormatUtil.formatWanAmount(car.getCurPrice()).toString(), false, car.getShowPriceType());
                    startPriceTypeStr = "成交价";
                    break;
            }
            // The label starts as 起拍价 and is replaced only by the branches that set another one.
            startPriceTypeText.setText(startPriceTypeStr);

            // The own-bid amount appears only for a logged-in user with a positive bid, formatted
            // and given the 万 suffix; otherwise the label reads 我未出价 and the amount is hidden.
            if (isLogin && car.getMyBidPrice() > 0) {
                ownerPriceIntroText.setText("我出价");
                ownerPriceText.setText(PriceFormatUtil.formatWanAmount(car.getMyBidPrice()) + "万");
                ownerPriceText.setVisibility(View.VISIBLE);
            } else {
                ownerPriceIntroText.setText("我未出价");
                ownerPriceText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter
     * renders.
     */
    public List<CWFocusHistoryCar> getCarList() {
        return carList;
    }

    public void clearList(){
        // Empties the caller's list in place without notifying the adapter; a notify call is
        // needed before the RecyclerView shows the change.
        getCarList().clear();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        // Only rows bound after this call get the handler, because bindCar attaches it at bind
        // time.
        this.itemListener = listener;
    }

}
