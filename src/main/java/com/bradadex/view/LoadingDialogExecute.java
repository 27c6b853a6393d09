/*
 * Abstract task hooks: execute returns a boolean result, with separate success and failure
 * callbacks.
 */
package com.bradadex.view;

public abstract class LoadingDialogExecute {

    /**
     * 执行任务时执行
     */
    public abstract boolean execute();

    /**
     * 执行任务成功
     */
    public abstract void executeSuccess();
    public abstract void executeFailure();


}
