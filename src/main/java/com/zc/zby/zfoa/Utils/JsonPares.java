package com.zc.zby.zfoa.Utils;

import com.zc.zby.zfoa.model.ResultMsg;

/** Reads the {code, msg} envelope of a reply. */
public class JsonPares {
    public static ResultMsg getResultMsg(String json) {
        return GsonUtil.GsonToBean(json, ResultMsg.class);
    }
}
