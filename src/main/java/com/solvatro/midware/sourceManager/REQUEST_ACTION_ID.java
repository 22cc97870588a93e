/*
 * Declares a package-private enum of five request actions, ACTION_SWITCH through ACTION_BACK.
 */
package com.solvatro.midware.sourceManager;

enum REQUEST_ACTION_ID {
    ACTION_SWITCH,
    ACTION_FORBIDDEN,
    ACTION_MIX,
    ACTION_FRONT,
    ACTION_BACK/*app进入后台*/
}
