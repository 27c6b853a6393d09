/*
 * Two callbacks with no arguments, confirm and cancel, for implementers.
 */
package com.bradadex.listener;

public interface CancelConfirmListener {
    void confirm();
    void cancel();
}
