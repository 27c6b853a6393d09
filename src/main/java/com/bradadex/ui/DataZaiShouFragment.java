package com.bradadex.ui;

/**
 * 数据中心"在售"标签：表格数据与华币标签同一种展示（DataHuaBiFragment），由 getActivityTabData 填入。
 */
public class DataZaiShouFragment extends DataHuaBiFragment {
}
