package obvalin.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The camera screen that reads a barcode for the task's barcode fields (zxing's capture screen);
 * the code goes back to the field that asked for it.
 */
public class CustomScannerActivity extends CaptureActivity {
}
