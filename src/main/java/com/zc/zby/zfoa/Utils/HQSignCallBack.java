package com.zc.zby.zfoa.Utils;

import com.nj.wellsign.young.wellsignsdk.entrance.HQCallBack;

/**
 * What the signing view reports back (HQCallBack): signOut at the end of a signing session and
 * notifyChangePage on page changes.
 */
public abstract class HQSignCallBack implements HQCallBack {
}
