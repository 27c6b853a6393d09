/*
 * One callback with no arguments, chargeSuccess, and nothing passed along.
 */
package com.bradadex.listener;

public interface VipChargeListener {
    void chargeSuccess();
}
