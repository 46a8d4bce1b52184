/*
 * Stand-in for CmdMessage of the JPush client SDK (cn.jpush.android.api, not on Maven Central): the
 * result of a client command (e.g. cmd 10000: a vendor channel token in extra).
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    public CmdMessage() {
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + '\''
                + ", extra=" + extra + '}';
    }
}
