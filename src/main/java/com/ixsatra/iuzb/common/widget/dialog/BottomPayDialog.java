/*
 * Shows a bottom-anchored, screen-wide dialog where the user picks one of two payment options for
 * a fixed amount, then fires the matching WalletPayListener callback with that amount as an int.
 * The selection lives only in the enabled flags of the two check icons. The row handlers toggle
 * these flags so at most one is enabled, and the confirm handler reads them to choose the
 * callback. The listener must be set through setWalletPayCallBackListener before the user taps
 * confirm, and the row handlers ignore taps while it is null.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;

public class BottomPayDialog extends Dialog {
    /**
     * Shown as-is, suffixed with ".00" on the confirm label, and parsed with Integer.parseInt on
     * confirm, so "30" yields 30 while "30.5" would throw NumberFormatException.
     */
    String money;
    String gold;
    WalletPayListener walletPayCallBackListener;
    private TextView tvMoney;
    private TextView tvGold;

    public BottomPayDialog(Context context, String money, String gold) {
        super(context, R.style.CustomDialog);
        this.money = money;
        this.gold = gold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_wallet_pay);

        RelativeLayout wechatPayLayout = findViewById(R.id.wechat_pay);
        RelativeLayout zhifubaoPayLayout = findViewById(R.id.zhifubao_pay);

        final ImageView wechatSelect = findViewById(R.id.iv_wechat_select);
        final ImageView zhifubaoSelect = findViewById(R.id.iv_zhifubao_select);

        final TextView paymentMethod = findViewById(R.id.tv_send_pay);
        final TextView tvAgreement = findViewById(R.id.tv_charge_agreement);

        tvMoney = findViewById(R.id.tv_money);
        tvGold = findViewById(R.id.tv_gold);

        // Starts with the first option selected; the enabled flag doubles as the selection marker
        // that the confirm handler reads.
        wechatSelect.setEnabled(true);
        zhifubaoSelect.setEnabled(false);

        // For money "30" the label ends in "30.00)".
        paymentMethod.setText("确认支付（￥" + money + ".00)");
        paymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wechatSelect is checked first; if both icons are disabled, for example after
                // tapping the selected row again, the tap does nothing.
                if (wechatSelect.isEnabled()) {
                    walletPayCallBackListener.onWechatPay(Integer.parseInt(money));
                } else if (zhifubaoSelect.isEnabled()) {
                    walletPayCallBackListener.onAlipayPay(Integer.parseInt(money));
                }
            }
        });
        // Toggles this row's icon and always clears the other one, so tapping the same row twice
        // leaves no option selected.
        wechatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walletPayCallBackListener != null) {
                    if (wechatSelect.isEnabled()) {
                        wechatSelect.setEnabled(false);
                    } else {
                        wechatSelect.setEnabled(true);
                    }
                    zhifubaoSelect.setEnabled(false);
                }
            }
        });
        // Mirror of the row above: it clears the first icon and toggles its own.
        zhifubaoPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walletPayCallBackListener != null) {
                    wechatSelect.setEnabled(false);
                    if (zhifubaoSelect.isEnabled()) {
                        zhifubaoSelect.setEnabled(false);
                    } else {
                        zhifubaoSelect.setEnabled(true);
                    }
                }
            }
        });


        Window dialogWindow = getWindow();
        // Anchors the window at the bottom, then stretches it to the display width; the attributes
        // are edited and written back with setAttributes so the new width applies.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕的宽度
        dialogWindow.setAttributes(p);

        tvMoney.setText(money + "");
        tvGold.setText(gold + " 金币");

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChargeAgent();
            }
        });
    }

    public void setWalletPayCallBackListener(WalletPayListener walletPayCallBackListener) {
        this.walletPayCallBackListener = walletPayCallBackListener;
    }

    /**
     * Opens the recharge agreement page through CcRouter with a title and a URL built from
     * ApiConstants.API_TOKEN_PATH plus a fixed path.
     */
    private void startChargeAgent() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户充值协议");
        bundle.putString("url", ApiConstants.API_TOKEN_PATH + "mobileapp/#/agreement/star/recharge");
        CcRouter.startImAdvertiseActivity(bundle);
    }

    /**
     * Both callbacks receive the amount parsed from money as an int.
     */
    public interface WalletPayListener {
        void onWechatPay(int payPrice);

        void onAlipayPay(int payPrice);
    }

}
