package com.ixsatra.iuzb.common.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.ixsatra.iuzb.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog window that CommonDialogs.DialogBuilder fills. Show and dismiss listeners get this
 * dialog, not the DialogInterface.
 */
public class BaseDialog extends AppCompatDialog
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Window animations for DialogBuilder.setAnimStyle: style resources with an enter and an exit
     * animation.
     */
    public interface AnimStyle {
        /** Grows from the centre and shrinks back. */
        int DEFAULT = R.style.BaseDialogScaleAnim;
        int DIALOG = DEFAULT;
        int MESSAGE = DEFAULT;
        int MESSAGE_DIALOG = DEFAULT;
        int CONFIRM = DEFAULT;
        int ANIM_TIPS = DEFAULT;
        /** Slides up from the bottom and back down. */
        int BOTTOM = R.style.BaseDialogBottomAnim;
        int MUSIC_PANEL = BOTTOM;
        int ITEM_DETAIL = BOTTOM;
        /** Fades in and out. */
        int POPUP = R.style.BaseDialogFadeAnim;
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /** The show listener under the other name its callers use. */
    public interface ShowListener extends OnShowListener {
    }

    public interface DismissListener {
        void onDismiss(BaseDialog dialog);
    }

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<DismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(DismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (DismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }
}
