// Stand-in for the OPPO/Heytap push command result com.heytap.mcssdk.mode.CommandMessage:
// a command and its parameters. The push stand-in never makes one.
package com.heytap.mcssdk.mode;

public class CommandMessage {
    private final int command;
    private final String params;

    public CommandMessage(int command, String params) {
        this.command = command;
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "CommandMessage{command=" + command + ", params=" + params + "}";
    }
}
