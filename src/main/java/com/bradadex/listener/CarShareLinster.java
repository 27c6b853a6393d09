package com.bradadex.listener;

/**
 * Single callback that receives a message string.
 */
public interface CarShareLinster {
    void showmessage(String message);

}
