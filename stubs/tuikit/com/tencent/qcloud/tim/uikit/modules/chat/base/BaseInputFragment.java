// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Fragment;

/** A panel the input bar shows in place of its "+" area. */
public class BaseInputFragment extends Fragment {
}
