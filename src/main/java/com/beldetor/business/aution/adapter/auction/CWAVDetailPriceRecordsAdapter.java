/*
 * Shows a list of bid price records in a RecyclerView, one row per CWASDetailBidPriceLog, with a
 * rank, the bid time text and the bid price text. The adapter reads from the list object handed to
 * its constructor, so getAdapterItemCount and bindViewHolder see later changes made to that same
 * list, and getBidPriceLogs returns that object rather than a copy.
 */
package com.beldetor.business.aution.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.entity.auction.CWASDetailBidPriceLog;
import com.beldetor.business.aution.entity.common.CWAccount;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;
import com.beldetor.business.aution.view.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CWAVDetailPriceRecordsAdapter extends BaseRecyclerAdapter<CWAVDetailPriceRecordsAdapter.TViewHolder> {
    /**
     * User id of the account found when the adapter was built, or 0 when no account is stored; it
     * is read once and not refreshed afterwards.
     */
    private int userId;
    private Context context;
    private List<CWASDetailBidPriceLog> bidPriceLogs;
    private LayoutInflater inflater;
    private CWAccount account;
    /**
     * Row click callback; a row gets a click handler only if this is non-null when the row is
     * bound.
     */
    private OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);

    }

    public CWAVDetailPriceRecordsAdapter(Context context, List<CWASDetailBidPriceLog> bidPriceLogs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.account = AccountHolder.getAccount(context);
        this.bidPriceLogs = bidPriceLogs;
        this.userId = account != null ? account.getUserID() : 0;
    }


    @Override
    public TViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = inflater.inflate(R.layout.cw_item_av_detail_price_records, parent, false);
        return new TViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(TViewHolder holder, final int position, boolean isItem) {
        final CWASDetailBidPriceLog record = bidPriceLogs.get(position);

        // Rank is one-based: the record at position 0 shows "1" and the record at position 4 shows
        // "5".
        holder.rankText.setText(String.valueOf(position + 1));
        holder.dateText.setText(StringHelper.toSafeString(record.getBidTimeName()));
        holder.priceText.setText(StringHelper.toSafeString(record.getBidPriceName()));

        if (itemClickListener != null) {
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getAdapterItemCount() {
        // The count comes straight from the shared list, so an empty list gives zero rows and
        // bindViewHolder is never called.
        return bidPriceLogs.size();
    }

    @Override
    public TViewHolder getViewHolder(View view) {
        // Wraps an existing view without inflating it; the holder constructor looks up the same
        // ids as rows built by createViewHolder.
        return new TViewHolder(view);
    }

    public class TViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView rankText;// 排名
        public TextView dateText;// 日期
        public TextView priceText;// 价格

        public TViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            rankText = (TextView) itemView.findViewById(R.id.tvRank);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }

    public List<CWASDetailBidPriceLog> getBidPriceLogs() {
        return bidPriceLogs;
    }
}
