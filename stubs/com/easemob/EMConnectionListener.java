// Stand-in for the old Easemob IM SDK 2.x listener com.easemob.EMConnectionListener (local IM replacement).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
