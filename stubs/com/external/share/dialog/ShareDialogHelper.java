// Stand-in for com.external.share.dialog.ShareDialogHelper (a private library, not served here):
// ShowFragment only declares a field of this type and never uses it, so the class is empty.
package com.external.share.dialog;

public class ShareDialogHelper {
}
