/*
 * Runs CameraPermission against a Robolectric activity. The tests check that a camera request is
 * made, and reported by a true return, only while the permission is not held. They also check that
 * the listener is told granted or denied according to the activity's real permission state.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest {
    /**
     * Records each listener call in order, so the test can assert both which callbacks ran and how
     * many.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;
    private CameraPermission permission;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        permission = new CameraPermission(activity, new CameraPermissionListener() {
            public void onPermissionGrantedSuccess() {
                told.add("granted");
            }

            public void onPermissionDenied() {
                told.add("denied");
            }
        });
    }

    @Test
    public void asksOnlyWhenNotGranted() {
        // True here means the CAMERA permission was requested, which the shadow's last request
        // confirms.
        assertTrue(permission.requestCameraPermission());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(CameraPermission.isCaremaGranted(activity));

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is held, the method returns false.
        assertFalse(permission.requestCameraPermission());
        assertTrue(CameraPermission.isCaremaGranted(activity));
    }

    @Test
    public void theResultIsToldFromTheGrantState() {
        String[] camera = {Manifest.permission.CAMERA};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Even though the results array says granted, this call reports denied, because the
        // activity does not hold the permission yet.
        permission.onRequestPermissionsResult(1, camera, granted);
        // Request code 2 produces no callback at all; only code 1 is acted on.
        permission.onRequestPermissionsResult(2, camera, granted);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // Here the array says denied, yet granted is reported, because the permission was granted
        // just above; the outcome follows the real state, not the array.
        permission.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied", "granted"), told);
    }
}
