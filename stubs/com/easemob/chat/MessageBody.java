// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.MessageBody (local IM replacement).
package com.easemob.chat;

public abstract class MessageBody {
}
