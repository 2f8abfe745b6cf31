// Stand-in for CaptureActivity of the zxing scanning library (com.uuzuche.lib_zxing.activity), which no registry
// serves: the camera scan screen. No camera can scan here, so it answers at once as cancelled (RESULT_CANCELED,
// no "result_type"/"result_string" extras) and closes.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
