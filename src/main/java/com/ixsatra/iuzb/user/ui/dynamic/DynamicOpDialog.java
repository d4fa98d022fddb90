/*
 * Builds a bottom sheet for feed actions on top of CommonDialogs.DialogBuilder. The constructor
 * inflates the layout, finds the views, sets report as the secondary default and wires the three
 * clicks to an optional ActionSheetListener. Setters restyle the primary row, the secondary row
 * and the cancel text. Calling build() or any setAction* method hides the secondary row. Only
 * cancel dismisses the sheet itself; primary and secondary taps leave dismissing to the listener.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.user.R;

/**
 * 动态操作: a bottom sheet with a primary action (follow, unfollow, delete), a secondary one (report
 * by default, or pin) and a cancel button. A sheet made with build() or the setAction* names has
 * no secondary action.
 */
public final class DynamicOpDialog {

    /**
     * The screens name the two actions differently; each default hands on to the next name, so a
     * listener overrides whichever names it uses.
     */
    public interface ActionSheetListener {
        /**
         * The chain runs onPrimaryClick → onPrimaryAction → onAction → onUnfollow. Overriding an
         * earlier name cuts off the later ones, and with nothing overridden a tap does nothing.
         */
        default void onPrimaryClick() {
            onPrimaryAction();
        }

        default void onPrimaryAction() {
            onAction();
        }

        default void onAction() {
            onUnfollow();
        }

        default void onUnfollow() {
        }

        /**
         * The chain runs onSecondaryClick → onSecondaryAction → onReport, empty by default.
         */
        default void onSecondaryClick() {
            onSecondaryAction();
        }

        default void onSecondaryAction() {
            onReport();
        }

        default void onReport() {
        }

        default void onCancel() {
        }
    }

    /**
     * The views are found once in the constructor, so setters can be called in any order before or
     * after show.
     */
    public static final class ActionSheetBuilder extends CommonDialogs.DialogBuilder<ActionSheetBuilder> {

        private final ImageView primaryIcon;
        private final TextView primaryText;
        private final ImageView secondaryIcon;
        private final TextView secondaryText;
        private final TextView cancelText;
        private ActionSheetListener listener;

        public ActionSheetBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.user_dialog_dynamic_op);
            setGravity(Gravity.BOTTOM);
            primaryIcon = findViewById(R.id.iv_op_primary);
            primaryText = findViewById(R.id.tv_op_primary);
            secondaryIcon = findViewById(R.id.iv_op_secondary);
            secondaryText = findViewById(R.id.tv_op_secondary);
            cancelText = findViewById(R.id.tv_op_cancel);
            // Every sheet starts with the report label and icon in the secondary row; setLabel and
            // setLabelIcon replace them.
            setLabel("举报");
            setLabelIcon(R.mipmap.ic_dynamic_report);
            // A null listener makes the primary and secondary rows do nothing, and neither row
            // dismisses the sheet.
            findViewById(R.id.ll_op_primary).setOnClickListener(v -> {
                if (listener != null) listener.onPrimaryClick();
            });
            findViewById(R.id.ll_op_secondary).setOnClickListener(v -> {
                if (listener != null) listener.onSecondaryClick();
            });
            // The listener hears onCancel before the sheet is dismissed, and cancel dismisses even
            // when no listener is set.
            cancelText.setOnClickListener(v -> {
                if (listener != null) listener.onCancel();
                dismiss();
            });
        }

        public ActionSheetBuilder setIcon(int resId) {
            primaryIcon.setImageResource(resId);
            return this;
        }

        /**
         * setIconRes, setText, setTextColor and setTextColorRes are aliases that forward to the
         * primary-row setters.
         */
        public ActionSheetBuilder setIconRes(int resId) {
            return setIcon(resId);
        }

        public ActionSheetBuilder setTitle(CharSequence text) {
            primaryText.setText(text);
            return this;
        }

        public ActionSheetBuilder setText(CharSequence text) {
            return setTitle(text);
        }

        public ActionSheetBuilder setTitleColor(int colorRes) {
            // colorRes is a colour resource id resolved through getColor, not a colour value.
            primaryText.setTextColor(getColor(colorRes));
            return this;
        }

        public ActionSheetBuilder setTextColor(int colorRes) {
            return setTitleColor(colorRes);
        }

        public ActionSheetBuilder setTextColorRes(int colorRes) {
            return setTitleColor(colorRes);
        }

        /**
         * The setAction* variants hide the secondary row first, so a sheet styled through them
         * shows only the primary action.
         */
        public ActionSheetBuilder setActionText(CharSequence text) {
            build();
            return setTitle(text);
        }

        public ActionSheetBuilder setActionIcon(int resId) {
            build();
            return setIcon(resId);
        }

        public ActionSheetBuilder setActionTextColor(int colorRes) {
            build();
            return setTitleColor(colorRes);
        }

        public ActionSheetBuilder setLabel(CharSequence text) {
            secondaryText.setText(text);
            return this;
        }

        public ActionSheetBuilder setLabelColor(int colorRes) {
            secondaryText.setTextColor(getColor(colorRes));
            return this;
        }

        public ActionSheetBuilder setLabelIcon(int resId) {
            secondaryIcon.setImageResource(resId);
            return this;
        }

        public ActionSheetBuilder setCancelText(CharSequence text) {
            cancelText.setText(text);
            return this;
        }

        /**
         * 0 keeps the cancel button's own colour.
         */
        public ActionSheetBuilder setCancelTextColor(int colorRes) {
            // For example, setCancelTextColor(0) changes nothing, while a resource id is resolved
            // and applied.
            if (colorRes != 0) {
                cancelText.setTextColor(getColor(colorRes));
            }
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetBuilder setActionListener(ActionSheetListener listener) {
            return setListener(listener);
        }

        /**
         * Leaves the primary action alone on the sheet.
         */
        public ActionSheetBuilder build() {
            // GONE also removes the row's space, so the sheet shrinks to the primary row and
            // cancel. The row is only hidden, and nothing in this builder shows it again.
            findViewById(R.id.ll_op_secondary).setVisibility(View.GONE);
            return this;
        }

        /**
         * Returns the parent's dialog unchanged.
         */
        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
