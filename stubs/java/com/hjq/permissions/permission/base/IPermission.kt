// Stands in for XXPermissions (com.hjq.permissions): a small replacement with the members this app uses.
package com.hjq.permissions.permission.base

/** One permission to ask for, named as in the manifest. */
interface IPermission {
    fun getPermissionName(): String
}
