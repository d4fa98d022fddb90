/*
 * Singleton bridge to the MIIT device-identifier SDK that collects the OAID, VAID and AAID. The
 * caller gets the shared instance, registers an IdsCallback and then calls init. init hands this
 * object to the SDK as its listener. When the SDK calls back OnSupport, the three IDs go into a
 * map and are passed to whatever callback is registered at that moment. If init throws, the error
 * is logged to UMCrash instead of propagating.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.umeng.umcrash.UMCrash;
import com.ixsatra.iuzb.common.utils.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * OAID助手
 */
public class OaidHelper implements IIdentifierListener {

    //region 属性
    private volatile static OaidHelper instance = null;
    /**
     * Held strongly until removeListener clears it; swapping it between init and the SDK callback
     * changes who receives the IDs.
     */
    private IdsCallback listener;
    //endregion

    //region 方法

    public static OaidHelper getInstance() {
        // Double-checked locking; the volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private OaidHelper() {}

    public interface IdsCallback {
        void OnIdsAvalid(Map<String, String> ids);
    }

    public void init(Context application) {
        long start = System.currentTimeMillis();
        initOaidSdk(application);
        long end = System.currentTimeMillis();
    }
    //endregion

    //region 私有方法

    /**
     * 初始化OAID SDK
     */
    private int initOaidSdk(Context context) {
        int code;
        try {
            // Passing this means OnSupport on this singleton receives the result; the boolean is a
            // flag passed to the SDK.
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            // 初始化异常时返回的错误码
            code = 1008615;
            UMCrash.generateCustomLog(e, "oaid 初始化结果异常:"+ DeviceInfo.getInstance().header.board);
        }
        return code;
    }

    //endregion

    /**
     * 对外回调
     */
    public void setListener(IdsCallback supplier) {
        listener = supplier;
    }


    /**
     * 回调
     */
    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        // Without a supplier no map is built and the listener is never called.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        Map<String, String> ids = new HashMap<>();
        ids.put("OAID", oaid);
        ids.put("VAID", vaid);
        ids.put("AAID", aaid);

        // If no listener is set at callback time, the IDs are dropped, so setListener must come
        // before the SDK answers.
        if (listener != null) {
            listener.OnIdsAvalid(ids);
        }
    }

    /**
     * 清除回调对象
     */
    public void removeListener() {
        listener = null;
    }
}
