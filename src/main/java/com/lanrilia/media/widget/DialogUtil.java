package com.lanrilia.media.widget;

import android.app.Activity;
import android.app.Dialog;

import com.lanrilia.media.R;

/**
 * The app's dialogs. Each is returned not yet shown: the caller shows it, then finds its views.
 */
public class DialogUtil {
    private static Dialog create(Activity activity, int layoutId, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.dialog_custom);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /** The agreement and privacy consent asked on the first launch; only its buttons close it. */
    public static Dialog showFirstPrivateTip(Activity activity) {
        return create(activity, R.layout.dialog_first_private_tip, false);
    }

    /** Confirm logout. */
    public static Dialog showMineChangeOutLogin(Activity activity) {
        return create(activity, R.layout.dialog_mine_out_login, true);
    }

    /** Confirm cancelling the account. */
    public static Dialog showMineChangeOutLoginOffAllUser(Activity activity) {
        return create(activity, R.layout.dialog_mine_off_all_user, true);
    }

    /** Confirm clearing a whole list. */
    public static Dialog showMineChangeDelete(Activity activity) {
        return create(activity, R.layout.dialog_mine_delete, true);
    }

    /** Busy indicator while a video is worked on. */
    public static Dialog showProgress(Activity activity) {
        return create(activity, R.layout.dialog_progress, false);
    }

    /** Clip or split the video by range. */
    public static Dialog showMainClipDialog(Activity activity) {
        return create(activity, R.layout.dialog_main_clip, true);
    }

    /** Pick a play speed. */
    public static Dialog showMainSpeedDialog(Activity activity) {
        return create(activity, R.layout.dialog_main_speed, true);
    }

    /** Flip or turn the video. */
    public static Dialog showMainRotateDialog(Activity activity) {
        return create(activity, R.layout.dialog_main_rotate, true);
    }

    /** Pick a time by number. */
    public static Dialog showPickerView(Activity activity) {
        return create(activity, R.layout.dialog_picker_view, true);
    }
}
