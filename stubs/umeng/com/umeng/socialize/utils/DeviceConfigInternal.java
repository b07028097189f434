// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: plain, the context the SDK keeps (none until a share runs).
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfigInternal {
    public static Context context;
}
