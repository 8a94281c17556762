// Stand-in for the XXPermissions library (no registry here serves it): it answers from the
// platform's real permission state and asks the platform (its permission prompt) for the missing ones.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XXPermissions {

    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adapts a permission to the running Android version: storage writes need none from Android 11
     * on (scoped storage), and before Android 13 reading images is READ_EXTERNAL_STORAGE.
     */
    private static String platformPermission(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return null;
        }
        if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    private static boolean isGranted(Context context, String permission) {
        String platformPermission = platformPermission(permission);
        return platformPermission == null
                || ContextCompat.checkSelfPermission(context, platformPermission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /**
     * Reports at once when every permission is granted; otherwise asks the platform for the missing
     * ones through a headless fragment and reports its answer: the granted permissions to onGranted,
     * the denied ones to onDenied.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(fragment.requireContext(), permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = new ArrayList<>(permissions);
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, null).commit();
    }

    /** Asks the platform for the missing permissions once it is added, and removes itself on the answer. */
    public static final class RequestFragment extends Fragment {

        private List<String> permissions;
        private OnPermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Set<String> missing = new LinkedHashSet<>();
            for (String permission : permissions) {
                if (!isGranted(requireContext(), permission)) {
                    missing.add(platformPermission(permission));
                }
            }
            launcher.launch(missing.toArray(new String[0]));
        }

        private void onAnswer(Map<String, Boolean> answer) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                Boolean answered = answer.get(platformPermission(permission));
                boolean allowed = answered != null ? answered : isGranted(requireContext(), permission);
                (allowed ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, false);
            }
        }
    }
}
