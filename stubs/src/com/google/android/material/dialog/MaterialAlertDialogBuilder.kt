/*
 * Stand-in for MaterialAlertDialogBuilder of Material Components, which is not in the build (Android
 * 10's aapt can't read its resources): the platform's alert dialog builder.
 */
package com.google.android.material.dialog

import android.app.AlertDialog
import android.content.Context

class MaterialAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
