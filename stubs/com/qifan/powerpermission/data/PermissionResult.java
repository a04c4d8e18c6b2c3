/* Stands in for PowerPermission's PermissionResult (com.qifan.powerpermission): the answer to one permission request. */
package com.qifan.powerpermission.data;

import java.util.List;

public class PermissionResult {
    final List<String> granted;
    final List<String> rational;
    final List<String> permanentDenied;

    public PermissionResult(List<String> granted, List<String> rational, List<String> permanentDenied) {
        this.granted = granted;
        this.rational = rational;
        this.permanentDenied = permanentDenied;
    }
}
