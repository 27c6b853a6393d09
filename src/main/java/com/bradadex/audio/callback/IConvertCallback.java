package com.bradadex.audio.callback;

import java.io.File;

/**
 * Reports a conversion result as either the converted file or the exception that stopped it.
 */
public interface IConvertCallback {

    /**
     * If the conversion is successful, the converted file is returned
     * @param convertedFile
     */
    void onSuccess(File convertedFile);

    /**
     * If the conversion fails, return the cause of the failure
     * @param e
     */
    void onFailure(Exception e);

}
