// Stand-in for the SenseTime ID-card scanner screen (com.sensetime.sample.common.idcard.IdCardActivity),
// a camera SDK that is not rebuilt. The scanner runs only with its licence file, which the project
// does not ship and does not make, so the licence check stays in force: the screen ends at once with
// the scanner's "licence file not found" result code, which IdentityInfoActivity shows.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.os.Bundle;

public class IdCardActivity extends Activity {

    /** The scanner's result code for a missing licence file. */
    private static final int RESULT_LICENSE_FILE_NOT_FOUND = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_LICENSE_FILE_NOT_FOUND);
        finish();
    }
}
