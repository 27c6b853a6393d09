package com.bradadex.listener;

/**
 * Callbacks of the car share panel (CarShareView): a message, the share targets and a complaint text.
 */
public interface CarShareLinster {
    void showmessage(String message);
    void sharefriend();
    void sharepyquan();
    void shareweibo();
    void shareqqkongjian();
    void sharecheyou_py();
    void sharecheyouquan();
    void tousuneirong(String text);

}
