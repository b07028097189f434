// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/** The input bar: a text field, "+" (shows the more panel the app gave) and "发送" (sends the text). */
public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private final Button moreButton;
    private final Button sendButton;
    private final FrameLayout moreContainer;
    private BaseInputFragment moreFragment;

    public InputLayout(Context context, ChatLayout chatLayout) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        // None of the input bar's views are inflated from a layout here: the bar is built in code
        // with only a text field, "+" and send, and has no voice or emoji buttons, unlike TUIKit's
        // input bar.
        inputText = new EditText(context);
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton);
        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton);
        addView(bar);
        moreContainer = new FrameLayout(context);
        moreContainer.setId(View.generateViewId());
        moreContainer.setVisibility(GONE);
        addView(moreContainer);
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (text.trim().isEmpty()) return;
            chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
            inputText.setText("");
        });
        moreButton.setOnClickListener(v -> showMoreInputView());
    }

    public EditText getInputText() { return inputText; }
    public Button getMoreButton() { return moreButton; }
    public Button getSendButton() { return sendButton; }

    public void replaceMoreInput(BaseInputFragment fragment) {
        moreFragment = fragment;
    }

    private void showMoreInputView() {
        // With no panel given, "+" does nothing in this stub, whereas TUIKit's input bar then
        // shows its own default more panel of actions.
        if (moreFragment == null || !(getContext() instanceof Activity)) return;
        moreContainer.setVisibility(VISIBLE);
        ((Activity) getContext()).getFragmentManager().beginTransaction()
                .replace(moreContainer.getId(), moreFragment).commitAllowingStateLoss();
    }

    public void removeMoreInputView() {
        moreContainer.setVisibility(GONE);
    }

    /** A call needs the device: nothing happens. */
    public void startAudioCall() {
    }
}
