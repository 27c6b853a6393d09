/*
 * Shows a dialog, sized to the screen width, that lists account strings in a RecyclerView, lets
 * the user pick at most one, and passes the choice to a listener given at construction. The
 * constructor wraps each string in a ZhanghaoBean with ischeck false. onCreateDialog writes a
 * header naming mobliePhone and attaches an adapter whose item click toggles the tapped bean,
 * clears the rest and records the pick in accont. tv_sure sends accont to the listener when it is
 * non-empty, and img_close may send a fixed keyword chosen by showtype. Each dismissal first
 * stores false under PreferencesUtils.KEY_SHOWDIALOG, and the class uses the platform
 * android.app.DialogFragment and FragmentTransaction.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.floating_action_button.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CheShangZhanghaoDialogfragment extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private ImageView img_close;
    private RecyclerView recyclerView;
    private TextView tv_info;
    /**
     * One bean per constructor string, in the same order; item click positions are used as indexes
     * into this list.
     */
    private List<ZhanghaoBean> userList = new ArrayList<>();
    /**
     * Holds the selected account, or "" when nothing is selected; tv_sure refuses to go on while
     * it is empty.
     */
    String accont = "";
    TextView tv_sure;
    /**
     * Checked when img_close is tapped: 2 sends "publishcar" and 3 sends "bindhx" to the listener
     * first, while 1 and any other value only dismiss.
     */
    public int showtype = 1;
    private String mobliePhone;

    /**
     * Pairs an account string with its selection flag; bind chooses the row's drawable from that
     * flag.
     */
    class ZhanghaoBean {
        private String accont = "";
        private boolean ischeck = false;

        public String getAccont() {
            return accont;
        }

        public void setAccont(String accont) {
            this.accont = accont;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    /**
     * An empty list gives an empty RecyclerView, and tv_sure then only shows the toast because
     * nothing can be selected.
     */
    public CheShangZhanghaoDialogfragment(List<String> list, String mobliePhone, onDialogClickListener clickListener) {
        for (int i = 0; i < list.size(); i++) {
            ZhanghaoBean zhanghaoBean = new ZhanghaoBean();
            zhanghaoBean.setAccont(list.get(i));
            userList.add(zhanghaoBean);
        }
        this.mobliePhone = mobliePhone;
        this.clickListener=clickListener;
    }
    public interface onDialogClickListener{
        void  onclick(String account);
    }
    /**
     * Called with the picked account from tv_sure, or with "publishcar" or "bindhx" from img_close
     * when showtype is 2 or 3.
     */
    public onDialogClickListener clickListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        dialog.setContentView(R.layout.dialogfragment_zhanghao);
        img_close = (ImageView) dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerview);
        tv_info = (TextView) dialog.findViewById(R.id.tv_info);

        tv_info.setText("检测到" + mobliePhone + "已注册的商家账号");
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        window.setBackgroundDrawableResource(R.drawable.select_info_bg);   //更改dialog 背景样式
        //这里修改成你自己需要的尺寸就可以了
        params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
        // 17 is the value of Gravity.CENTER, so the window is centred.
        params.gravity = 17;
        window.setAttributes(params);

        // The holder callbacks read userList and write accont on the enclosing fragment, so the
        // selection lives in the beans and survives rebinding.
        BaseAdapter baseAdapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int type) {
                return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_cheshang, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object o) {
                        // bind renders only from the bean, so after notifyDataSetChanged every
                        // row's image matches its ischeck flag.
                        if (o instanceof ZhanghaoBean) {
                            ZhanghaoBean zhanghaoBean = (ZhanghaoBean) o;
                            TextView tv_accont = (TextView) holder.getView(R.id.tv_accont);
                            tv_accont.setText(zhanghaoBean.getAccont() + "");
                            if (zhanghaoBean.isIscheck()) {
                                holder.getView(R.id.img_1).setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                            } else {
                                holder.getView(R.id.img_1).setBackgroundResource(R.drawable.danxuankuangmoren);
                            }
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        ImageView img_1 = (ImageView) holder.getView(R.id.img_1);
                        ZhanghaoBean zhanghaoBean = userList.get(position);
                        // Tapping the selected row deselects it and clears accont; tapping any
                        // other row selects it and takes its account.
                        if (zhanghaoBean.isIscheck()) {
                            img_1.setBackground(getResources().getDrawable(R.drawable.danxuankuangmoren));
                            accont = "";
                            zhanghaoBean.setIscheck(false);
                        } else {
                            img_1.setBackground(getResources().getDrawable(R.drawable.danxuankuangxuanzhong));
                            accont = zhanghaoBean.getAccont();
                            zhanghaoBean.setIscheck(true);
                        }

                        // only one account can be selected at a time
                        for(int i=0;i<userList.size();i++){
                            // Skips the tapped row so its new state stays; with three rows and row
                            // 1 tapped, rows 0 and 2 are cleared.
                            if(!(i==position)){
                                userList.get(i).setIscheck(false);
                            }
                        }
                        // Rebinds all rows so the cleared ones lose the danxuankuangxuanzhong
                        // image; the setBackground above only updates the tapped row.
                        notifyDataSetChanged();


                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View v, int position) {

                    }
                });
            }
        };
        recyclerView.setAdapter(baseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        baseAdapter.setData(userList);

        return dialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    /**
     * The activity is stored before super.onAttach; the Dialog, inflation, preferences writes and
     * toast all use it.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Every branch writes false under KEY_SHOWDIALOG and dismisses; showtype only
                // decides whether the listener hears a keyword first.
                if (showtype == 1) {
                    PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWDIALOG, false);
                    dismiss();
                } else if (showtype == 2) {
                    clickListener.onclick("publishcar");
                    PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWDIALOG, false);
                    dismiss();
                } else if (showtype == 3) {
                    clickListener.onclick("bindhx");
                    PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWDIALOG, false);
                    dismiss();
                } else {
                    PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWDIALOG, false);
                    dismiss();
                }

                break;
            case R.id.tv_sure:

                // TextUtils.isEmpty covers both "" and null; the toast leaves the dialog open so
                // an account can still be picked.
                if(TextUtils.isEmpty(accont)){
                    Toast.makeText(activity,"商家账号不能为空",Toast.LENGTH_LONG).show();
                }else{
                    clickListener.onclick(accont);
                    PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWDIALOG, false);
                    dismiss();
                }
                break;

        }
    }
}
