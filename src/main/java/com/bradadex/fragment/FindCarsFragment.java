/*
 * Shows one of five car list screens in a container, picked through four toggle tabs; any tab that
 * is selected again clears the highlight and shows a fifth, default list. On startup, the
 * "findcarFilter" intent extra picks which tab is highlighted and which list is shown. Each list
 * is a child fragment that is created once, kept in a field, and shown or hidden rather than
 * replaced. Four flags record which tab is on, so a second click on the same tab can toggle it
 * off.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.ui.R;

public class FindCarsFragment extends BaseFragment{
    /**
     * Set in onAttach and read in initView for the intent, so initView depends on onAttach having
     * run first.
     */
    private Activity activity;
    private String type;
    private TextView tv_my_collect,tv_my_attention,tv_history,tv_my_subscribe;
    /**
     * These map to selectItem indexes 0 to 4 and to child tags "0" to "4". Each stays null until
     * it is created or found by tag.
     */
    private CollectCarsListFragment myCollectFragment,myAttenttionFragment,historyFragment,subscribeFragment,defaultFragment;
    private ViewGroup rootView;
    private FragmentManager mFragmentManager;
    /**
     * A true flag means the next click on that tab switches back to the default list. The click
     * handlers clear all four flags before setting one, so only one can be true after a click.
     */
    private boolean isSelectCollect = false;
    private boolean isSelectConsult = false;
    private boolean isSelectHistory = false;
    private boolean isSelectSubscribe = false;

    @Override
    public void onAttach(Activity activity) {
        try{
            super.onAttach(activity);
            this.activity = activity;
        }catch(Exception e){

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState){
        // The inflated layout is passed to the base class in the container slot, and the base
        // class's result is what this method returns.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_findcars_layout, container, false);
        census(763);
        return super.onCreateView(inflater, rootView, saveInstanceState);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(View rootView) {
        // The value picks the starting tab. For example, "0" sets the history flag, highlights
        // tv_history (code 3) and shows index 2.
        type = activity.getIntent().getStringExtra("findcarFilter");
        tv_my_collect = (TextView) rootView.findViewById(R.id.tv_my_collect);
        tv_my_attention = (TextView) rootView.findViewById(R.id.tv_my_attention);
        tv_history = (TextView) rootView.findViewById(R.id.tv_history);
        tv_my_subscribe = (TextView) rootView.findViewById(R.id.tv_my_subscribe);
        tv_my_collect.setOnClickListener(this);
        tv_my_attention.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_my_subscribe.setOnClickListener(this);

        if("0".equals(type)){//历史记录
            isSelectHistory = true;
            resetVideoTag(3);
            selectItem(2);
        }else if("1".equals(type)){//收藏
            isSelectCollect = true;
            resetVideoTag(1);
            selectItem(0);
        }else if("2".equals(type)){//我的订阅
            isSelectSubscribe = true;
            resetVideoTag(4);
            selectItem(3);
        }else if("100".equals(type)){//默认
            resetVideoTag();
            selectItem(4);
        }else{//我的关注
            isSelectConsult = true;
            resetVideoTag(2);
            selectItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab is a toggle. If it is already on, every tab is cleared and the default list
        // (index 4) is shown; otherwise it becomes the only highlighted tab and its list is shown.
        switch (v.getId()){
            case R.id.tv_my_collect:
                if(isSelectCollect){
                    resetVideoTag();
                    isSelectCollect = false;
                    tv_my_collect.setSelected(false);
                    selectItem(4);
                }else{
                    // The no-argument reset clears every highlight and flag but selects nothing,
                    // so resetVideoTag(1) follows to highlight this tab. The flag is set last so
                    // the reset cannot wipe it.
                    resetVideoTag();
                    resetVideoTag(1);
                    selectItem(0);
                    isSelectCollect = true;
                }
                break;
            case R.id.tv_my_attention:
                if(isSelectConsult){
                    resetVideoTag();
                    isSelectConsult = false;
                    tv_my_attention.setSelected(false);
                    selectItem(4);
                }else{
                    resetVideoTag();
                    isSelectConsult = true;
                    resetVideoTag(2);
                    selectItem(1);
                }
                break;
            case R.id.tv_history:
                if(isSelectHistory){
                    resetVideoTag();
                    isSelectHistory = false;
                    tv_history.setSelected(false);
                    selectItem(4);
                }else{
                    resetVideoTag();
                    isSelectHistory = true;
                    // Only the history and subscribe tabs call census when they are switched on by
                    // a click; the startup path in initView does not.
                    census(765);
                    resetVideoTag(3);
                    selectItem(2);
                }
                break;
            case R.id.tv_my_subscribe:
                if(isSelectSubscribe){
                    resetVideoTag();
                    isSelectSubscribe = false;
                    tv_my_subscribe.setSelected(false);
                    selectItem(4);
                }else{
                    resetVideoTag();
                    isSelectSubscribe = true;
                    census(766);
                    resetVideoTag(4);
                    selectItem(3);
                }
                break;
        }
    }

    /**重置下栏状态*/
    private void resetVideoTag(int resetCode){
        tv_my_collect.setSelected(false);
        tv_my_attention.setSelected(false);
        tv_history.setSelected(false);
        tv_my_subscribe.setSelected(false);

        if(resetCode==1){
            tv_my_collect.setSelected(true);
        }else if(resetCode==2){
            tv_my_attention.setSelected(true);
        }else if(resetCode==3){
            tv_history.setSelected(true);
        }else{
            tv_my_subscribe.setSelected(true);
        }
    }

    /**重置下栏状态*/
    private void resetVideoTag(){
        tv_my_collect.setSelected(false);
        tv_my_attention.setSelected(false);
        tv_history.setSelected(false);
        tv_my_subscribe.setSelected(false);

        isSelectCollect = false;
        isSelectConsult = false;
        isSelectHistory = false;
        isSelectSubscribe = false;
    }

    /**切换fragment*/
    private void selectItem(int index){
        // Each field that is still null is looked up in the child manager by its tag. This reuses
        // a list that is already attached under that tag instead of adding a second copy.
        mFragmentManager = getChildFragmentManager();
        myCollectFragment = findList(myCollectFragment, "0");
        myAttenttionFragment = findList(myAttenttionFragment, "1");
        historyFragment = findList(historyFragment, "2");
        subscribeFragment = findList(subscribeFragment, "3");
        defaultFragment = findList(defaultFragment, "4");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Runs after the lookups so that lists recovered by tag are hidden too, and only the
        // chosen list ends up visible.
        hideFragments(transaction);

        switch (index){
            case 0://我的收藏
                // The first argument matches the startup filter value that opens this tab ("1"
                // here). The second argument repeats the tag.
                if(myCollectFragment == null){
                    myCollectFragment = CollectCarsListFragment.newInstance("1","0");
                    transaction.add(R.id.fl_contanier, myCollectFragment, "0");
                }else{
                    transaction.show(myCollectFragment);
                }
                break;
            case 1://我的关注
                if(myAttenttionFragment == null){
                    // The attention list gets "3", which initView also routes to this tab through
                    // its fallback branch.
                    myAttenttionFragment = CollectCarsListFragment.newInstance("3","1");
                    transaction.add(R.id.fl_contanier, myAttenttionFragment, "1");
                }else{
                    transaction.show(myAttenttionFragment);
                }
                break;
            case 2://历史记录
                if(historyFragment == null){
                    historyFragment = CollectCarsListFragment.newInstance("0","2");
                    transaction.add(R.id.fl_contanier, historyFragment, "2");
                }else{
                    transaction.show(historyFragment);
                }
                break;
            case 3://我的订阅
                if(subscribeFragment == null){
                    subscribeFragment = CollectCarsListFragment.newInstance("2","3");
                    transaction.add(R.id.fl_contanier, subscribeFragment, "3");
                }else{
                    transaction.show(subscribeFragment);
                }
                break;
            case 4://默认
                if(defaultFragment == null){
                    // The default list is built with an empty first argument.
                    defaultFragment = CollectCarsListFragment.newInstance("","4");
                    transaction.add(R.id.fl_contanier, defaultFragment, "4");
                }else{
                    transaction.show(defaultFragment);
                }
                break;
        }
        // The hides, the add or show, and the visibility change are all applied together in this
        // one commit.
        transaction.commit();
    }

    /**
     * Returns the cached field if it is set, otherwise the fragment registered under the tag. The
     * result is null if neither exists, which makes selectItem create the list.
     */
    private CollectCarsListFragment findList(CollectCarsListFragment fragment, String tag){
        return fragment != null ? fragment : (CollectCarsListFragment) mFragmentManager.findFragmentByTag(tag);
    }

    /**
     * Lists that were never created are skipped, so hide is only ever given fragments that exist.
     */
    private void hideFragments(FragmentTransaction transaction)
    {
        if (myCollectFragment != null)
        {
            transaction.hide(myCollectFragment);
        }
        if (myAttenttionFragment != null)
        {
            transaction.hide(myAttenttionFragment);
        }
        if (historyFragment != null)
        {
            transaction.hide(historyFragment);
        }
        if (subscribeFragment != null)
        {
            transaction.hide(subscribeFragment);
        }
        if (defaultFragment != null)
        {
            transaction.hide(defaultFragment);
        }
    }
}
