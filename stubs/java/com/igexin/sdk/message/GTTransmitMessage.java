/*
 * Stand-in for the Getui push SDK's GTTransmitMessage: one pass-through message as
 * GTIntentService.onReceiveMessageData gets it, with the getter the app calls.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
