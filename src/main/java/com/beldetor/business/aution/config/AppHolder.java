/*
 * Holds one shared AppConfig instance, created when the class loads.
 */
package com.beldetor.business.aution.config;

public class AppHolder {
    public static AppConfig helper = new AppConfig();
}
