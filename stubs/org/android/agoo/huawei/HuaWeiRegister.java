// Stand-in for Umeng push's Huawei channel (agoo HuaWeiRegister): on a device with HMS, gets the token and starts the app's HuaweiPushMessageService with it.
package org.android.agoo.huawei;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.taobao.accs.utl.UtilityImpl;

/**
 * In the main process, a background thread gets the HMS token and starts every declared service
 * extending HuaweiPushMessageService with it; an ApiException is only logged.
 */
public class HuaWeiRegister {

    public static void register(final Application application) {
        if (!UtilityImpl.isMainProcess(application)) {
            return;
        }
        new Thread(() -> {
            try {
                String token = HmsInstanceId.getInstance(application).getToken(application.getPackageName(), "HCM");
                PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES);
                if (info.services == null) {
                    return;
                }
                for (ServiceInfo declared : info.services) {
                    Class<?> cls = Class.forName(declared.name, false, application.getClassLoader());
                    if (HuaweiPushMessageService.class.isAssignableFrom(cls)) {
                        application.startService(new Intent().setClassName(application, declared.name)
                                .putExtra(HuaweiPushMessageService.EXTRA_TOKEN, token));
                    }
                }
            } catch (ApiException e) {
                Log.i("HuaWeiRegister", "no Huawei push here: " + e.getMessage());
            } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("cannot start the app's HMS service", e);
            }
        }, "HuaWeiRegister").start();
    }
}
