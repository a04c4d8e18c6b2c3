/* Stands in for PowerPermission's PermissionResult extensions (com.qifan.powerpermission). */
package com.qifan.powerpermission.data

fun PermissionResult.hasAllGranted(): Boolean = rational.isEmpty() && permanentDenied.isEmpty()

fun PermissionResult.hasRational(): Boolean = rational.isNotEmpty()

fun PermissionResult.hasPermanentDenied(): Boolean = permanentDenied.isNotEmpty()
