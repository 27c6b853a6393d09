/*
 * Checked exception that carries only a message, with no cause.
 */
package com.bradadex.service;

public class HxcarAPIErrorException extends Exception {
    public HxcarAPIErrorException(String message) {
        super(message);
    }
}
