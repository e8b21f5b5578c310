// Stand-in for Google's code scanner (play-services-code-scanner's GmsBarcodeScanning), which scans through the
// device's Play services and camera, neither of which is here (nor is ML Kit's provider started): the scanner reads
// the code whose text the run or the test puts in `scannedText`, as if held in front of the camera; with none, the
// person closes the scanner.
package com.google.mlkit.vision.codescanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import java.nio.charset.StandardCharsets;

public final class GmsBarcodeScanning {
    private GmsBarcodeScanning() {}

    /** The text of the QR code in front of the camera; null when there is none. */
    public static volatile String scannedText;

    public static GmsBarcodeScanner getClient(Context context) {
        return getClient(context, null);
    }

    /**
     * The options are ignored here, so no format filter or auto-zoom applies, unlike the real
     * scanner.
     */
    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        return new GmsBarcodeScanner() {
            @Override
            public Task<Barcode> startScan() {
                String text = scannedText;
                if (text == null) return Tasks.forException(new MlKitException("Scan cancelled", MlKitException.CODE_SCANNER_CANCELLED));
                return Tasks.forResult(new Barcode(new QrCode(text)));
            }

            @Override
            public Feature[] getOptionalFeatures() {
                return new Feature[0];
            }
        };
    }

    /** A read QR code of plain text. */
    private static final class QrCode implements BarcodeSource {
        private final String text;

        QrCode(String text) {
            this.text = text;
        }

        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return text; }
        @Override public String getRawValue() { return text; }
        @Override public byte[] getRawBytes() { return text.getBytes(StandardCharsets.UTF_8); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
