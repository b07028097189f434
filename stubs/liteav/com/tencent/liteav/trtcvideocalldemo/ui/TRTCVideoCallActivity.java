// Stand-in for the TRTC video-call demo classes (com.tencent.liteav), written for this project: a plain stand-in for a device call.
package com.tencent.liteav.trtcvideocalldemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.liteav.login.UserModel;

import java.util.ArrayList;
import java.util.List;

/** A video call is a device: the call screen is started with the callees and closes at once. */
public class TRTCVideoCallActivity extends Activity {
    public static void startCallSomeone(Context context, List<UserModel> models) {
        context.startActivity(new Intent(context, TRTCVideoCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("user_model", new ArrayList<>(models)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
