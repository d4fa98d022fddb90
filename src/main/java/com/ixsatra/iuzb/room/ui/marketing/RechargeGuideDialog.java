/*
 * Shows a recharge prompt as a transparent AlertDialog with a close button and a charge button;
 * the charge button closes the dialog and opens the wallet. Every dismissal, however caused, posts
 * RECHARGE_GUIDE_DISMISS with true on the event bus.
 */
package com.ixsatra.iuzb.room.ui.marketing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.EventKeys;

public class RechargeGuideDialog {
    private AlertDialog dialog;
    private final Context context;

    private View charge;

    public RechargeGuideDialog(Context mContext) {
        this.context = mContext;
    }

    public void show(Callback callback) {

        // With a null context nothing is shown, so no dismiss event is posted either.
        if (context == null) {
            return;
        }

        dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        // The window content is set only after show, so the inflated layout replaces the content
        // the dialog installs while showing.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.ns_recharge_guide_dialog, null);
        charge = view.findViewById(R.id.charge);
        window.setContentView(view);


        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing here also fires the dismiss listener, so the dismiss event is posted
                // whenever the wallet is opened from this button.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                CcRouter.startWalletActivity();
            }
        });

        // Runs for every kind of close: close button, charge button, touch outside or back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.get().post(EventKeys.RECHARGE_GUIDE_DISMISS, true);
            }
        });



    }


    public interface Callback {
        void onCallback();
    }

}
