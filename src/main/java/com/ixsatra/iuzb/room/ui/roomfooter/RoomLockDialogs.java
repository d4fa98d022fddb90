/*
 * Lets the user choose between two lock modes and confirm. Tab 0 (mic lock) shows the password
 * field and hides the description; tab 1 (down lock) hides the field and shows the description. A
 * tab click restyles both tabs and stores the mode. The OK button passes the dialog, the password
 * text and the stored mode to the listener, and leaves closing the dialog to the listener.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.room.R;

public class RoomLockDialogs {

    /**
     * RoomLockDialog calls only onConfirm; it never invokes onCancel.
     */
    public interface RoomLockListener {

        void onConfirm(BaseDialog baseDialog, String password, int roomMode);

        void onCancel(BaseDialog baseDialog);
    }

    public static class RoomLockDialog extends CommonDialogs.DialogBuilder<RoomLockDialog> implements View.OnClickListener {

        private final TextView openDesc;
        private final TextView roomLockTab;
        private final ConstraintLayout lockLayout;
        private final TextView micLockTab;
        private final TextView downLockTab;
        private final TextView pwdLabel;
        private final EditText pwdInput;
        private final View lineDivider;
        private final TextView okButton;
        private final View downLockLine;
        private final View micLockLine;

        private RoomLockListener lockListener;
        /**
         * Defaults to 0, so confirming without touching a tab reports mode 0 even though neither
         * tab has been styled yet.
         */
        private int lockMode;

        public RoomLockDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_lock);
            openDesc = findViewById(R.id.tv_open_des);
            roomLockTab = findViewById(R.id.tv_room_lock);
            lockLayout = findViewById(R.id.cl_lock);
            micLockTab = findViewById(R.id.tv_mic_lock);
            downLockTab = findViewById(R.id.tv_down_lock);
            pwdLabel = findViewById(R.id.tv_pwd);
            pwdInput = findViewById(R.id.et_paw);
            lineDivider = findViewById(R.id.view_line);
            okButton = findViewById(R.id.tv_ok);
            downLockLine = findViewById(R.id.tv_down_lock_line);
            micLockLine = findViewById(R.id.tv_mic_lock_line);
            micLockTab.setOnClickListener(this);
            downLockTab.setOnClickListener(this);
            okButton.setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public RoomLockDialog setListener(RoomLockListener listener) {
            this.lockListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The fast-click filter applies to every button, so a quick second tap on OK is also
            // ignored.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if (v.getId() == R.id.tv_mic_lock) {
                updateTabs(0);
                pwdLabel.setVisibility(View.VISIBLE);
                pwdInput.setVisibility(View.VISIBLE);
                lineDivider.setVisibility(View.GONE);
                lockMode = 0;
            } else if (v.getId() == R.id.tv_down_lock) {
                updateTabs(1);
                pwdLabel.setVisibility(View.GONE);
                pwdInput.setVisibility(View.GONE);
                lineDivider.setVisibility(View.GONE);
                lockMode = 1;
            }

            // Confirming in mode 1 still passes whatever text is in the hidden password field,
            // which may be empty. No check is made on the input here.
            if (lockListener != null && v.getId() == R.id.tv_ok) {
                lockListener.onConfirm(getDialog(), pwdInput.getText().toString(), lockMode);
            }
        }

        /**
         * Styles both tabs from one index. The selected tab gets white text and a visible
         * underline drawable; the other gets gray text, no background and a hidden line. The
         * description is hidden only for index 0.
         */
        private void updateTabs(int selectedIndex) {
            micLockTab.setTextColor(getColor(selectedIndex == 0 ? R.color.white : R.color.color_949494));
            micLockLine.setBackgroundResource(selectedIndex == 0 ? R.drawable.bg_lock_line : 0);
            micLockLine.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.GONE);
            downLockTab.setTextColor(getColor(selectedIndex == 1 ? R.color.white : R.color.color_949494));
            downLockLine.setBackgroundResource(selectedIndex == 1 ? R.drawable.bg_lock_line : 0);
            downLockLine.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.GONE);
            openDesc.setVisibility(selectedIndex == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
