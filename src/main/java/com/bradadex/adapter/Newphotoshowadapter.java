package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.system.SystemConstant;
import com.bradadex.view.ImageLoader;

import java.util.ArrayList;

public class Newphotoshowadapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<String> source = new ArrayList<>();
    private BianjiListener listener;
    public String choose = "";
    /**
     * The photo limit, set by the constructor. getView compares the list size against it to decide
     * which cell gets the cover mark.
     */
    private int totalcount = 16;

    public Newphotoshowadapter(Context context, int total) {
        this.mInflater = LayoutInflater.from(context);
        totalcount = total;
    }

    public void setlist(ArrayList<String> list) {
        source = list;
    }

    public void setlistener(BianjiListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return source.size();
    }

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

    /**
     * Used only by updateItem and uploadResult. getView declares its own local holder.
     */
    private ViewHolder holder;
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.grid_item, null);
            holder.id_item_image = (SimpleDraweeView) convertView
                    .findViewById(R.id.id_item_image);
            holder.id_item_select = (ImageView) convertView
                    .findViewById(R.id.id_item_select);
            holder.picstate = (ImageView)convertView.findViewById(R.id.picstate);
            holder.fengmianlayout = (RelativeLayout)convertView.findViewById(R.id.fengmianlayout);
            holder.flProgress =(FrameLayout) convertView.findViewById(R.id.fl_progress);
            holder.tvProgress =(TextView)convertView.findViewById(R.id.tv_progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Every bind first hides the selection mark and the progress overlay, so an overlay set on
        // a recycled row by updateItem or uploadResult does not carry over.
        holder.id_item_select.setVisibility(View.GONE);
        holder.flProgress.setVisibility(View.GONE);
        holder.tvProgress.setVisibility(View.GONE);
        final String model = getItem(position);
        if(model.equals("blank")){
            holder.id_item_image.setImageDrawable(null);
            holder.id_item_image.setBackgroundResource(R.drawable.photo_upload);
            holder.picstate.setVisibility(View.GONE);
        }else{
            holder.picstate.setVisibility(View.VISIBLE);
            if(model.contains("http://")){
                Uri uri = Uri.parse(model);
                holder.id_item_image.setImageURI(uri);
                holder.picstate.setBackgroundResource(R.drawable.already_upload);
            }else if(model.contains("newimg")){
                // A relative newimg path is completed by putting SystemConstant.imageurl in front
                // of it.
                Uri uri = Uri.parse(SystemConstant.imageurl+model);
                holder.id_item_image.setImageURI(uri);
                holder.picstate.setBackgroundResource(R.drawable.already_upload);
            }else{
                if(!model.contains("faild")){
                    ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                            .loadImage(model,
                                    holder.id_item_image);
                    holder.picstate.setBackgroundResource(R.drawable.notyet_upload);
                }else{
                    // Removes the five-character faild suffix to get the file path, so
                    // /sdcard/a.jpgfaild loads /sdcard/a.jpg. A string with faild anywhere else
                    // sets no image and no icon.
                    if(model.endsWith("faild")){
                        String result = model.substring(0,model.length()-5);
                        ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                                .loadImage(result,
                                        holder.id_item_image);
                        holder.picstate.setBackgroundResource(R.drawable.upload_failure);
                    }
                }


            }
        }





        // When the list is full, position 0 gets the cover mark if it is a photo, and otherwise
        // position 1 gets it. For example, with a limit of 16 and 16 photos, position 0 is marked.
        // Below the limit, only position 1 is marked, and only when it is not blank.
        if(source.size()==totalcount){
            if(position==0&&!model.equals("blank")){
                holder.fengmianlayout.setVisibility(View.VISIBLE);
            }else if(position==1&&getItem(0).equals("blank")){
                holder.fengmianlayout.setVisibility(View.VISIBLE);
            }else{
                holder.fengmianlayout.setVisibility(View.GONE);
            }
        }else{
            if(!model.equals("blank")&&position==1){
                holder.fengmianlayout.setVisibility(View.VISIBLE);
            }else{
                holder.fengmianlayout.setVisibility(View.GONE);
            }

        }





        holder.id_item_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The blank cell reports -1. A photo cell first stores its string in choose and
                // then reports its position. Nothing happens when no listener is set.
                if (listener != null) {
                    if(model.equals("blank")){
                        listener.bianji(-1);
                    }else{
                        choose = source.get(position);
                        listener.bianji(position);
                    }

                }
            }
        });

        return convertView;
    }

    /**
     * view must be a row returned by getView, because its tag holds the ViewHolder. index is not
     * read.
     */
    public void updateItem(int index, View view, String progress) {
        holder = (ViewHolder) view.getTag();
        holder.flProgress.setVisibility(View.VISIBLE);
        holder.tvProgress.setVisibility(View.VISIBLE);
        holder.tvProgress.setText(progress);
    }
    /**
     * Success hides the overlay and shows the uploaded icon. Failure keeps the overlay up with a
     * retry prompt and the not-yet-uploaded icon. A later rebind redraws the row from its string
     * in source.
     */
    public void uploadResult(View view, boolean success) {
        holder = (ViewHolder) view.getTag();
        if (success){
            holder.flProgress.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.picstate.setBackgroundResource(R.drawable.already_upload);

        }
        else{
            holder.flProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.picstate.setBackgroundResource(R.drawable.notyet_upload);
            holder.tvProgress.setText("点击重新上传");
        }

    }


    public static class ViewHolder {
        public SimpleDraweeView id_item_image;
        public ImageView id_item_select;
        public RelativeLayout fengmianlayout;
        public FrameLayout flProgress;
        public TextView tvProgress;

        private ImageView picstate;
    }
}
