/*
 * Checks whether the device can count steps, in two ways. The constructor asks the PackageManager
 * for the step-counter system feature and stores the answer in hasSensor. The static overload
 * instead asks the SensorManager for default sensors.
 */
package com.welrera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * @Description: 计步传感器检测工具，判断设备是否支持计步器传感器和计步检测器传感器。
 */


public class StepCountCheckUtil {

    private Context context;

    //计步器特征传感器
    private boolean hasSensor;
    // 当前是否有安装步行计数传感器


    public StepCountCheckUtil(Context context) {
        this.context = context;

        // This runs in the constructor, so the context must be non-null before it is used here.
        hasSensor = isSupportStepCountSensor();

    }


    /**
     * 判断Android手机是否有内置的步行计数传感器（API需要大于等于19）
     *
     * @return 是否有安装步行计数传感器（true有安装）
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isSupportStepCountSensor() {
        PackageManager packageManager = context.getPackageManager();
        //手机平台是否支持硬件计步器
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }


    /**
     * 判断Android手机是否有内置的步行计数传感器和步行监测传感器
     *
     * @return 是否有安装步行计数传感器（true有安装）
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isSupportStepCountSensor(Context context) {

        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);    //步行计数sensor检测
        Sensor stepDetector = sm.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);  //步行检测sensor检测
        // The check returns true if at least one of the two sensors exists, so a device with only
        // a step detector still passes.
        if (stepCounter != null || stepDetector != null) {
            return true;
        }
        return false;
    }
}
