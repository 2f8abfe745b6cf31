// Stand-in for the vendor cashier apps (card and scan-code payment through a payment terminal's own
// app) that the pay channels start by intent action. No terminal or vendor app exists here, so it
// answers at once that the payment was not made: RESULT_CANCELED with no trade data.
package stubs.vendorpay;

import android.app.Activity;
import android.os.Bundle;

public class VendorCashierActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
