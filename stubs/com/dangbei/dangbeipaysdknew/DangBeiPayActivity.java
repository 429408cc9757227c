// Stand-in for the DangBei payment SDK's pay screen: no payment is made. It finishes at once with
// RESULT_OK, "back" 0 (unpaid) and "Out_trade_no" echoing the "order" extra. Only a test's own
// setNextResultPaid(true) makes the next answer paid ("back" 1).
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DangBeiPayActivity extends Activity {
    private static boolean nextResultPaid;

    /** For tests only: the next pay screen answers paid. */
    public static void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("back", nextResultPaid ? 1 : 0);
        result.putExtra("Out_trade_no", getIntent().getStringExtra("order"));
        nextResultPaid = false;
        setResult(RESULT_OK, result);
        finish();
    }
}
