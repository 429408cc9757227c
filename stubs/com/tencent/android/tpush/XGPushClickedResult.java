// Stand-in for the push service's ClickedResult (com.tencent.android.tpush, plain stand-in): only passed
// to the receiver's callbacks, which read nothing from it.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
