/*
 * RecyclerView holder that hands binding and click handling to a callbacks object given at
 * construction. The listeners it registers depend on that object's interface. Callbacks receives
 * item clicks, Callbacks2 receives item and child clicks plus long clicks, and CallbacksBasic only
 * binding. Child views are cached by id, and the setters skip views of the wrong type.
 */
package com.bradadex.floating_action_button;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * BaseAdapter 的 ViewHolder：绑定与点击都交给创建时传入的回调。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /** 只负责绑定数据 */
    public interface CallbacksBasic {
        void bind(BaseViewHolder holder, Object item);
    }

    /** 绑定 + 整项点击 */
    public interface Callbacks extends CallbacksBasic {
        void onItemClick(View view, int position);
    }

    /** 绑定 + 整项/子 View 点击与长按 */
    public interface Callbacks2 extends CallbacksBasic {
        void onItemClick(BaseViewHolder holder, View view, int position);

        void onItemLongClick(BaseViewHolder holder, View view, int position);
    }

    private final SparseArray<View> views = new SparseArray<>();
    private final CallbacksBasic callbacks;

    /** 不需要绑定和点击回调的固定项（如表头） */
    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, CallbacksBasic callbacks) {
        super(itemView);
        this.callbacks = callbacks;
        // With plain CallbacksBasic or null callbacks, this class makes the row neither clickable
        // nor long-clickable.
        if (callbacks instanceof Callbacks || callbacks instanceof Callbacks2) {
            itemView.setOnClickListener(this);
        }
        if (callbacks instanceof Callbacks2) {
            itemView.setOnLongClickListener(this);
        }
    }

    public void bind(Object item) {
        // With null callbacks, as for a header row, bind does nothing.
        if (callbacks != null) {
            callbacks.bind(this, item);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        View view = getView(id);
        // A missing view or a view of another type is silently skipped.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImageResource(int id, int resId) {
        View view = getView(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public void setfrescoimage(int id, String url) {
        View view = getView(id);
        // A null url leaves the previously shown image in place.
        if (view instanceof SimpleDraweeView && url != null) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
        }
    }

    /** 子 View 的点击也回调 onItemClick(holder, 子 View, position) */
    public void setItemChildViewClickListener(int... ids) {
        // Child clicks arrive with the child as v. Callbacks2 gets the holder too, plain Callbacks
        // gets onItemClick(v, position), and CallbacksBasic gets nothing.
        for (int id : ids) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This can be RecyclerView.NO_POSITION (-1) while the item is being removed or layout is
        // pending; callbacks receive the value unchanged.
        int position = getAdapterPosition();
        // Callbacks2 is checked first, so an object implementing both interfaces gets only the
        // Callbacks2 call.
        if (callbacks instanceof Callbacks2) {
            ((Callbacks2) callbacks).onItemClick(this, v, position);
        } else if (callbacks instanceof Callbacks) {
            ((Callbacks) callbacks).onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (callbacks instanceof Callbacks2) {
            ((Callbacks2) callbacks).onItemLongClick(this, v, getAdapterPosition());
            // Returning true consumes the long press.
            return true;
        }
        return false;
    }
}
