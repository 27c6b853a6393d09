package com.baidu.aip.asrwakeup3.core.recog;

/**
 * 识别结果。Demo glue of the Baidu speech SDK, which is native and not in this build: no result is
 * ever made, so it carries nothing.
 */
public class RecogResult {
}
