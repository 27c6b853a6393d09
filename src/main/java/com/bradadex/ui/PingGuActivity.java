package com.bradadex.ui;

import com.bradadex.ui.tool.AssessActivity;

/**
 * 车辆评估（旧入口名）：与 AssessActivity（评估表单 PingGuFragment）是同一个页面。
 */
public class PingGuActivity extends AssessActivity {
}
