/*
 * Stand-in for the Getui push SDK's GTCmdMessage: the receipt of a command, of which the app reads
 * only the action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
