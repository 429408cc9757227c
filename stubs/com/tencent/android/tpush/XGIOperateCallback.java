// Stand-in for the push service's operation callback (com.tencent.android.tpush, plain stand-in).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
