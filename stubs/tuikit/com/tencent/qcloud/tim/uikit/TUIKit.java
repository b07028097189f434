// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

/** Login and logout (of the IM SDK) succeed at once, their callbacks posted to the main thread; listeners are only kept. */
public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new ArrayList<>();

    private static Context appContext;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(appContext, sdkAppID, null, null);
        com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().clear();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, posted(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(posted(callback));
    }

    private static V2TIMCallback posted(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
            }

            @Override
            public void onError(int code, String desc) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError("ImSDK", code, desc));
            }
        };
    }

    public static void addIMEventListener(IMEventListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }

    public static void unInit() {
        LISTENERS.clear();
    }
}
