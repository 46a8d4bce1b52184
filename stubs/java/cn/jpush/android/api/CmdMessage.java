/*
 * Stand-in for CmdMessage of the JPush client SDK (cn.jpush.android.api, not on Maven Central): the
 * result of a client command (e.g. cmd 10000: a vendor channel token in extra). This client runs no
 * command, so none is ever made.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public Bundle extra;
}
