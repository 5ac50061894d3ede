// Stand-in for the OkPermission helper bundled with the MVP framework (not served): asks for
// runtime permissions from a fragment and reports the granted or the denied ones. A headless
// child fragment receives the result, so it also works after the host fragment has started.
package com.common.module.okpermission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 0x5A;

    public interface OnGrantedListener {
        void onGranted();
    }

    public interface OnDeniedListener {
        void onDenied(@NonNull List<String> deniedPermissions);
    }

    private Fragment fragment;
    private OnGrantedListener grantedListener;
    private OnDeniedListener deniedListener;

    public PermissionHelper with(@NonNull Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PermissionHelper onGranted(@Nullable OnGrantedListener listener) {
        this.grantedListener = listener;
        return this;
    }

    public PermissionHelper onDenied(@Nullable OnDeniedListener listener) {
        this.deniedListener = listener;
        return this;
    }

    /**
     * reasons and descriptions are the texts the caller gives for the permissions; the system
     * dialog shows the request itself.
     */
    public void request(@NonNull String[] permissions, @Nullable String[] reasons, @Nullable String[] descriptions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatch(new ArrayList<>());
            return;
        }
        RequestFragment request = new RequestFragment();
        request.helper = this;
        request.permissions = missing.toArray(new String[0]);
        fragment.getChildFragmentManager().beginTransaction().add(request, TAG).commitNowAllowingStateLoss();
    }

    void dispatch(@NonNull List<String> denied) {
        if (denied.isEmpty()) {
            if (grantedListener != null) grantedListener.onGranted();
        } else if (deniedListener != null) {
            deniedListener.onDenied(denied);
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionHelper helper;
        String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (helper == null) {
                // Recreated by the system without a pending request.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || helper == null) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            PermissionHelper h = helper;
            helper = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            h.dispatch(denied);
        }
    }
}
