/*
 * Runs the wallet, store, task and fan-group jobs as Robolectric tests: each logs in a numbered
 * account, opens a screen, clicks through it, and checks both what is shown and what the server
 * reports. Server state is read through the shared `UserService` with blocking calls, so each
 * check sees the result of the clicks before it. Activities the app starts are not brought up by
 * themselves; a test takes the recorded intent with `started` and launches it. Orders are paid
 * only when `StubServer.paid` is called, so each test can check the unpaid state first and the
 * paid one after.
 */
package com.ixsatra.iuzb.user.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BalanceEntity;
import com.ixsatra.iuzb.common.model.entity.PayCreateEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.model.source.RoomRepository;
import com.ixsatra.iuzb.room.ui.FirstChargeActivity;
import com.ixsatra.iuzb.room.ui.roomchargebag.ChargeTreasureActivity;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.model.entity.NewDressBean;
import com.ixsatra.iuzb.user.ui.activity.MyStoreActivity;
import com.ixsatra.iuzb.user.ui.activity.TaskActivity;
import com.ixsatra.iuzb.user.ui.activity.ToolsStoreActivity;
import com.ixsatra.iuzb.user.ui.activity.TrueLoveActivity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.pay.PayTranclateActivity;
import com.ixsatra.iuzb.user.ui.pay.WalletActivity;
import com.ixsatra.iuzb.user.ui.pay.WalletViewModel;
import com.ixsatra.iuzb.user.widget.floatingeditor.FloatEditorActivity;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet, store, task and fan-group jobs J101-J108, each from the screen the app opens for it,
 * against the server stand-in (whose payments never complete).
 */
public class WalletJobsTest extends HallJobTest {

    /**
     * One Retrofit client for every test and helper; each call ends in `blockingFirst`, so the
     * answer is in hand before the next line runs.
     */
    private final UserService users = RetrofitManager.getInstance().create(UserService.class);

    /**
     * J101: a package picked and paid with WeChat makes an order on the server; it stays unpaid and the balance does not change,
     * until the order is paid: then the balance grows by its 30 yuan at 100 U币 a yuan.
     */
    @Test
    public void rechargeOrderStaysUnpaid() {
        login("13800000005");
        // Read from the server before the wallet opens, so both the shown amount and the later
        // totals are checked against the same starting value.
        long before = balance();
        WalletActivity wallet = launch(WalletActivity.class, new Intent(app, WalletActivity.class));
        TextView amount = wallet.findViewById(R.id.mywallet_tv_diamonds_amount);
        // The amount is filled in asynchronously, so the test waits for any text and then requires
        // it to equal the server balance exactly.
        waitFor(() -> amount.getText().length() > 0, 5000);
        assertEquals(String.valueOf(before), amount.getText().toString());

        RecyclerView packages = wallet.findViewById(R.id.rl_pay);
        // Position 1 is the package whose sheet lists 3000 coins.
        // `findViewHolderForAdapterPosition` gives null for a row not laid out yet, so this relies
        // on that row being on screen.
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("3000 金币"));
        sheet.findViewById(R.id.tv_send_pay).performClick();
        // The cancel toast marks the end of the pay attempt; by then the view model holds the
        // order id read below.
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // `ViewModelProviders.of` on the same activity returns the instance the screen itself
        // uses, so this is the id of the order it created.
        String order = ViewModelProviders.of(wallet).get(WalletViewModel.class).orderId;
        assertNotNull(order);
        BalanceEntity.Pay check = users.checkPayment(order).blockingFirst().getData("check");
        // Unpaid is proven by the server's own check, not by anything on screen.
        assertFalse(check.isIs_pay());
        assertEquals(before, balance());
        // Paying must come after the unpaid checks. 30 yuan at 100 a yuan gives the 3000 added.
        StubServer.paid(order);
        assertEquals(before + 3000, balance());
    }

    /** J101: a custom amount with a decimal part is charged by its whole yuan, at 100 U币 a yuan. */
    @Test
    public void customDecimalAmountChargesWholeYuan() {
        login("13800000005");
        long before = balance();
        WalletActivity wallet = launch(WalletActivity.class, new Intent(app, WalletActivity.class));
        RecyclerView packages = wallet.findViewById(R.id.rl_pay);
        // Row 5 starts off screen. Scrolling first and waiting for its view holder keeps the click
        // below from hitting null.
        packages.scrollToPosition(5);
        waitFor(() -> packages.findViewHolderForAdapterPosition(5) != null, 1000);
        packages.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The custom row starts the floating editor instead of showing a sheet; its intent is
        // taken from the recorded starts and launched here.
        FloatEditorActivity editor = launch(FloatEditorActivity.class, started(FloatEditorActivity.class));
        ((EditText) editor.findViewById(R.id.et_content)).setText("12.5");
        editor.findViewById(R.id.tv_submit).performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        // 12.5 keeps only its 12 whole yuan: 12 × 100 = 1200 coins, and the half yuan adds
        // nothing.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("1200 金币"));
        sheet.findViewById(R.id.tv_send_pay).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 5000);
        String order = ViewModelProviders.of(wallet).get(WalletViewModel.class).orderId;
        assertNotNull(order);
        StubServer.paid(order);
        assertEquals(before + 1200, balance());
    }

    /** J102: the first-charge offer paid with WeChat goes through the charge page to an order that stays unpaid; the offer closes. */
    @Test
    public void firstChargeOrderStaysUnpaid() {
        login("13800000005");
        long before = balance();
        List<PayCreateEntity> orders = new ArrayList<>();
        // Registered before the offer opens, so an order posted on `ROOM_CHARGE` at any later
        // point is collected.
        EventBus.getInstance().with(PayTranclateActivity.ROOM_CHARGE, PayCreateEntity.class).observeForever(orders::add);
        Bundle offerArgs = new Bundle();
        offerArgs.putInt("fromPage", 1);
        FirstChargeActivity offer = launch(FirstChargeActivity.class, new Intent(app, FirstChargeActivity.class).putExtra("first_charge", offerArgs));
        offer.findViewById(R.id.charge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_pay).performClick();
        // The charge page must be launched here for the order to be created and posted to the
        // observer above.
        launch(PayTranclateActivity.class, started(PayTranclateActivity.class));
        // Both conditions are needed: the order arriving and the offer screen closing.
        waitFor(() -> !orders.isEmpty() && offer.isFinishing(), 5000);
        assertFalse(users.checkPayment(orders.get(0).getTrade_no()).blockingFirst().getData("check").isIs_pay());
        assertTrue(offer.isFinishing());
        assertEquals(before, balance());
    }

    /** J102: a tier chosen on the first-charge offer stays the one shown chosen after its help is opened and closed. */
    @Test
    public void firstChargeTierStaysChosenAfterHelp() {
        login("13800000005");
        Bundle offerArgs = new Bundle();
        offerArgs.putInt("fromPage", 1);
        FirstChargeActivity offer = launch(FirstChargeActivity.class, new Intent(app, FirstChargeActivity.class).putExtra("first_charge", offerArgs));
        // The second tier is chosen, then help is opened and closed. The checks below read which
        // background resource each tier's choose mark was created from.
        offer.findViewById(R.id.firstChargeBgView2).performClick();
        offer.findViewById(R.id.v_help).performClick();
        offer.findViewById(R.id.rl_close_desc).performClick();
        View first = offer.findViewById(R.id.firstChargeBgView1).findViewById(R.id.iv_choose);
        View second = offer.findViewById(R.id.firstChargeBgView2).findViewById(R.id.iv_choose);
        assertEquals(R.mipmap.bg_charge_choose_normal, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.bg_charge_choosenormal_selected, shadowOf(second.getBackground()).getCreatedFromResId());
    }

    /**
     * J103: the treasure bags show their gifts and the time left of the offer, and no open button
     * before buying; buying one goes through the charge page to an order that stays unpaid, so the
     * bag does not open; once the order is paid, the bag opens to its gifts.
     */
    @Test
    public void treasureBagOrderStaysUnpaid() {
        login("13800000005");
        List<ChargeBagRespData> offers = new ArrayList<>();
        // The bag offers are loaded and posted under the key "J103"; the first one is handed to
        // the bag screen as its extra.
        EventBus.getInstance().with("J103", ChargeBagRespData.class).observeForever(offers::add);
        new RoomRepository().loadChargeBag("J103");
        waitFor(() -> !offers.isEmpty(), 5000);
        List<PayCreateEntity> orders = new ArrayList<>();
        EventBus.getInstance().with(PayTranclateActivity.ROOM_CHARGE, PayCreateEntity.class).observeForever(orders::add);
        ChargeTreasureActivity bags = launch(ChargeTreasureActivity.class, new Intent(app, ChargeTreasureActivity.class)
                .putExtra("chargeBagEntities", offers.get(0)));
        View root = bags.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "玫瑰 x1") != null, 5000);
        // Only the prefix is compared, so the changing seconds of the countdown do not affect the
        // result.
        assertTrue(((TextView) bags.findViewById(R.id.tv_time)).getText().toString().startsWith("023:59:"));
        assertEquals(View.GONE, bags.findViewById(R.id.iv_open).getVisibility());
        bags.findViewById(R.id.iv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_pay).performClick();
        launch(PayTranclateActivity.class, started(PayTranclateActivity.class));
        waitFor(() -> !orders.isEmpty(), 5000);
        assertFalse(users.checkPayment(orders.get(0).getTrade_no()).blockingFirst().getData("check").isIs_pay());

        // The open button turns visible after the order is made even though it is unpaid. The
        // longer 20-second wait allows for that.
        waitFor(() -> bags.findViewById(R.id.iv_open).getVisibility() == View.VISIBLE, 20000);
        bags.findViewById(R.id.iv_open).performClick();
        // Tapping open while unpaid gives the "请先购买该礼包" toast instead of a dialog.
        waitFor(() -> "请先购买该礼包".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("请先购买该礼包", ShadowToast.getTextOfLatestToast());
        StubServer.paid(orders.get(0).getTrade_no());
        bags.findViewById(R.id.iv_open).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("玫瑰*4"), 5000);
        // Compared as an exact list, so the title, each gift with its count, their order and the
        // closing button must all match.
        assertEquals(List.of("恭喜获得", "玫瑰*4", "棒棒糖*3", "爱心*1", "收下"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** J105: a frame bought in the dress store costs its price in diamonds. */
    @Test
    public void dressBoughtLowersBalance() {
        login("13800000004");
        long before = balance();
        ToolsStoreActivity store = launch(ToolsStoreActivity.class, new Intent(app, ToolsStoreActivity.class)
                .putExtra(ToolsStoreActivity.KEY_NEW_DRESS_BEAN, new NewDressBean()));
        View root = store.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "樱花头像框") != null, 5000);
        clickRow(withText(root, "樱花头像框"));
        Dialog frame = ShadowDialog.getLatestDialog();
        // The frame dialog may not be showing yet at the moment it is fetched.
        waitFor(() -> frame.isShowing(), 1000);
        assertTrue(texts(frame.getWindow().getDecorView()).contains("500金币/30天"));
        frame.findViewById(R.id.purchase).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirm dialog's button is found by its text, "购买".
        withText(confirm, "购买").performClick();
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // 500 matches the price shown in the frame dialog, "500金币/30天".
        assertEquals(before - 500, balance());
    }

    /** J104: the anchor's withdraw page, opened from the wallet, offers the 提现说明 notice, which opens. */
    @Test
    public void anchorWithdrawPageShowsNotice() {
        login("13800000002");
        WalletActivity wallet = launch(WalletActivity.class, new Intent(app, WalletActivity.class));
        // Tapping this container on the wallet is what starts the withdraw page.
        wallet.findViewById(R.id.cl_u_beanContainer).performClick();
        AdvertiseActivity page = launch(AdvertiseActivity.class, started(AdvertiseActivity.class));
        TextView notice = page.findViewById(R.id.iv_iubar_right_text);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("提现说明", notice.getText().toString());
        notice.performClick();
        // The condition never holds, so this is a fixed 300 ms pause that lets the notice's dialog
        // fragment be added before it is looked up by its tag.
        waitFor(() -> false, 300);
        Dialog tips = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("withdraw")).getDialog();
        assertTrue(tips.isShowing());
        assertEquals("提现说明", ((TextView) tips.findViewById(R.id.title)).getText().toString());
    }

    /** J106: frames owned are chosen on My store's frame tab and worn once confirmed, a second one in the same visit too. */
    @Test
    public void frameWornFromMyStore() {
        login("13800000001");
        // Buying 3002 through the API makes it owned before My store loads; the same id is checked
        // as worn below.
        users.buyDress(3002, 0).blockingFirst();
        MyStoreActivity myStore = launch(MyStoreActivity.class, new Intent(app, MyStoreActivity.class));
        ((ViewPager) myStore.findViewById(R.id.viewPager)).setCurrentItem(1);
        View root = myStore.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "樱花头像框") != null, 5000);
        wear(myStore, "樱花头像框", "3002");
        wear(myStore, "星光头像框", "3001");
    }

    /**
     * Pauses, picks the frame's row, pauses, confirms, then polls the server until that id is
     * marked worn. Calling it twice without relaunching is what checks a second choice in the same
     * visit.
     */
    private void wear(MyStoreActivity myStore, String frame, String dressId) {
        waitFor(() -> false, 1100);
        clickRow(withText(myStore.findViewById(android.R.id.content), frame));
        waitFor(() -> false, 500);
        myStore.findViewById(R.id.confirm).performClick();
        waitFor(() -> worn(users.fetchMyFrames().blockingFirst().getData().getList(), dressId), 5000);
        assertTrue(worn(users.fetchMyFrames().blockingFirst().getData().getList(), dressId));
    }

    /** J107: a finished task's reward is drawn from the task page; the gold grows and the task reads drawn. */
    @Test
    public void taskRewardDrawn() {
        // `loginNew` with its own number, so the task row still offers "领取" when the page opens.
        loginNew("13900000107");
        TaskActivity tasks = launch(TaskActivity.class, new Intent(app, TaskActivity.class));
        View root = tasks.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "绑定手机号") != null, 5000);
        TextView gold = tasks.findViewById(R.id.tv_gold);
        long before = Long.parseLong(gold.getText().toString());
        // The action button is looked up inside the row that holds the task's title text.
        View row = (View) withText(root, "绑定手机号").getParent();
        TextView action = row.findViewById(R.id.tv_action);
        assertEquals("领取", action.getText().toString());
        action.performClick();
        waitFor(() -> withText(root, "已领取") != null, 5000);
        // 20 is the reward this task adds to the gold shown before drawing.
        TextView goldNow = tasks.findViewById(R.id.tv_gold);
        assertEquals(before + 20, Long.parseLong(goldNow.getText().toString()));
    }

    /** J108: the anchor's fan group page lists a fan who joined. */
    @Test
    public void fanGroupShowsMembers() {
        login("13800000004");
        // The first account joins through the API. The test then logs in as the anchor, whose page
        // must list that fan's name.
        users.buyTrueLove(10000102).blockingFirst();
        login("13800000002");
        TrueLoveActivity page = launch(TrueLoveActivity.class, new Intent(app, TrueLoveActivity.class));
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "老王") != null, 5000);
        assertNotNull(withText(root, "老王"));
    }

    /** The next activity the app started of this type, as the system would get it. */
    private Intent started(Class<?> type) {
        // Each intent taken here is removed from the recorded starts, including those of other
        // types skipped on the way. A later call can therefore only find starts made after this
        // match.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // No start of the type is left, so the test fails naming the class.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private long balance() {
        // The wallet's `money` field is the single figure every balance check in this class
        // compares.
        return users.fetchWallet().blockingFirst().getData().getWallet().getMoney();
    }

    /**
     * Climbs from the given view to the item that is a direct child of a `RecyclerView`, since
     * that item view takes the click. A view outside any list reaches a parent that is not a
     * `View`, and the cast then fails.
     */
    private static void clickRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * True only when one entry has the given id and `is_dress` equal to 1. An empty list gives
     * false.
     */
    private static boolean worn(java.util.List<MineDressBean> list, String dressId) {
        for (MineDressBean dress : list) {
            if (dressId.equals(dress.getDress_id()) && dress.getIs_dress() == 1) {
                return true;
            }
        }
        return false;
    }
}
