// Stand-in for the customised TUIKit (InputLayout): the chat input bar: text and send, the voice and common-words panels, the truth-question button and the app's block check.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.lang.reflect.Proxy;

/**
 * Unlike TUIKit's InputLayout, this bar has no emoji panel and no more-panel with photo, camera,
 * video or file actions.
 */
public class InputLayout extends LinearLayout {
    /** The app's own panel fragments, made by name so that this bar builds while they are out of the build. */
    private static final String PANELS = "com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.fragment.";

    private final EditText textInput;
    private final View truthButton;
    private final View panel;
    private MessageHandler messageHandler;
    private IBlackOnClickListener blackListener;
    private ISendMessageOnClickListener sendMessageListener;
    private ChatTruthWordClickListener truthListener;
    private ChatLayout chatLayout;
    private int blackStatus;
    private BaseInputFragment shownPanel;
    private BaseInputFragment wordsPanel;
    private BaseInputFragment voicePanel;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_input_layout, this);
        textInput = findViewById(R.id.tuikit_input_text);
        truthButton = findViewById(R.id.tuikit_input_truth);
        panel = findViewById(R.id.tuikit_input_panel);
        findViewById(R.id.tuikit_input_send).setOnClickListener(v -> {
            String text = textInput.getText().toString();
            if (text.trim().length() > 0 && send(MessageInfoUtil.buildTextMessage(text))) {
                textInput.setText("");
            }
        });
        findViewById(R.id.tuikit_input_voice).setOnClickListener(v -> {
            if (voicePanel == null) {
                voicePanel = newPanel("VoiceRecordFragment");
            }
            togglePanel(voicePanel);
        });
        findViewById(R.id.tuikit_input_words).setOnClickListener(v -> {
            if (wordsPanel == null) {
                wordsPanel = newPanel("CommonWordsFragment");
                listenToWords(wordsPanel);
            }
            togglePanel(wordsPanel);
        });
        truthButton.setOnClickListener(v -> {
            if (truthListener != null) {
                truthListener.sendTruth();
            }
        });
    }

    public void setChatLayout(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void sendTextMessage(String text) {
        send(MessageInfoUtil.buildTextMessage(text));
    }

    /** The app's is_black value for the other user; 1 and 3 mean this user has blocked them, and nothing is sent. */
    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setListener(IBlackOnClickListener listener) {
        this.blackListener = listener;
    }

    public void setListener(ISendMessageOnClickListener listener) {
        this.sendMessageListener = listener;
    }

    public void setChatTruthWordClickListener(ChatTruthWordClickListener listener) {
        this.truthListener = listener;
        truthButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /** This input bar has no more-panel, file or video actions to hide. */
    public void disableMoreInput(boolean disable) {
    }

    /**
     * The body is empty, unlike TUIKit, where this call removes the send-file action from the
     * more-panel.
     */
    public void disableSendFileAction(boolean disable) {
    }

    /**
     * The body is empty, unlike TUIKit, where this call removes the video-record action from the
     * more-panel.
     */
    public void disableVideoRecordAction(boolean disable) {
    }

    /** Whether the microphone may be used (the voice panel asks with type 2); asks the user when not. */
    public boolean checkPermission(int type) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Activity activity = activity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, type);
        }
        return false;
    }

    private boolean send(MessageInfo info) {
        if (blackStatus == 1 || blackStatus == 3) {
            if (blackListener != null) {
                blackListener.onClick();
            }
            return false;
        }
        if (messageHandler == null) {
            return false;
        }
        messageHandler.sendMessage(info);
        return true;
    }

    private static BaseInputFragment newPanel(String name) {
        try {
            return (BaseInputFragment) Class.forName(PANELS + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A phrase picked in the common-words panel goes into the text box. */
    private void listenToWords(BaseInputFragment words) {
        if (words == null) {
            return;
        }
        try {
            Class<?> type = Class.forName(PANELS + "CommonWordsFragment$OnCommonWordSelectListener");
            Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getName().equals("selectWord")) {
                    String word = (String) args[0];
                    textInput.setText(word);
                    textInput.setSelection(word.length());
                }
                return null;
            });
            words.getClass().getMethod("setWordSelectListener", type).invoke(words, listener);
        } catch (ReflectiveOperationException e) {
            // the panel then only shows the phrases
        }
    }

    private void togglePanel(BaseInputFragment fragment) {
        FragmentManager fm = fragmentManager();
        if (fm == null || fragment == null) {
            return;
        }
        if (shownPanel == fragment) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            panel.setVisibility(GONE);
            shownPanel = null;
            return;
        }
        fragment.setChatLayout(chatLayout);
        fm.beginTransaction().replace(R.id.tuikit_input_panel, fragment).commitAllowingStateLoss();
        panel.setVisibility(VISIBLE);
        shownPanel = fragment;
    }

    /** The panels belong to the fragment that shows this chat, or else to its activity. */
    private FragmentManager fragmentManager() {
        try {
            return FragmentManager.findFragment(this).getChildFragmentManager();
        } catch (IllegalStateException e) {
            Activity activity = activity();
            return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface IBlackOnClickListener {
        void onClick();
    }

    /** The app's bind-phone prompt; the in-process IM server has no rule that refuses a sender for an unbound phone, so nothing calls it here. */
    public interface ISendMessageOnClickListener {
        void onClick();
    }

    public interface ChatTruthWordClickListener {
        void sendTruth();
    }
}
