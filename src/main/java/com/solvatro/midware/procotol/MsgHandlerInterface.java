package com.solvatro.midware.procotol;

/**
 * Receives response messages and decides whether each one is a reply that something is waiting
 * for.
 */
public interface MsgHandlerInterface {
    /**
     * notify a response message.
     *
     * @param message response message.
     */
    void notifyResponse(MessageBase message);

    /**
     * checks whether the message is a response that is being waited for.
     *
     * @param peer    the peer the message belongs to
     * @param message message to be checked
     * @return true if the message is a waited response, otherwise false
     */
    boolean isWaitedResponse(Constant.MESSAGE_PEER peer, MessageBase message);
}
