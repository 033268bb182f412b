// Stands in for XXPermissions (com.hjq.permissions): a small replacement with the members this app uses.
package com.hjq.permissions.permission

import android.Manifest
import com.hjq.permissions.permission.base.IPermission

object PermissionLists {
    private data class Standard(private val name: String) : IPermission {
        override fun getPermissionName() = name
    }

    @JvmStatic fun getCameraPermission(): IPermission = Standard(Manifest.permission.CAMERA)
    @JvmStatic fun getRecordAudioPermission(): IPermission = Standard(Manifest.permission.RECORD_AUDIO)
    @JvmStatic fun getReadMediaAudioPermission(): IPermission = Standard(Manifest.permission.READ_MEDIA_AUDIO)
    @JvmStatic fun getReadMediaImagesPermission(): IPermission = Standard(Manifest.permission.READ_MEDIA_IMAGES)
    @JvmStatic fun getReadMediaVideoPermission(): IPermission = Standard(Manifest.permission.READ_MEDIA_VIDEO)
    @JvmStatic fun getReadMediaVisualUserSelectedPermission(): IPermission =
        Standard(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    @JvmStatic fun getAccessCoarseLocationPermission(): IPermission = Standard(Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmStatic fun getAccessFineLocationPermission(): IPermission = Standard(Manifest.permission.ACCESS_FINE_LOCATION)
}
