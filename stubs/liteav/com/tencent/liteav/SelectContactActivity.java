// Stand-in for the TRTC video-call demo classes (com.tencent.liteav), written for this project: a plain stand-in for a device call.
package com.tencent.liteav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Picking group members for a call: the stand-in screen closes at once. */
public class SelectContactActivity extends Activity {
    public static void start(Context context, String groupId, int type) {
        context.startActivity(new Intent(context, SelectContactActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("groupId", groupId).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
