package com.bradadex.view;

/**
 * Package-private, so it is usable only inside com.bradadex.view.
 */
enum LineType {

    //拆线图
    LINE_GRAPH,

    //柱状图
    BAR_CHART
}
