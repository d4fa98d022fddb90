package com.ixsatra.iuzb.user.widget.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * A one-line editor floating at the bottom of the screen over the keyboard, in the layout the
 * EditorHolder names. Its send button hands the text to the EditorCallback, its cancel button
 * (or back) tells the callback it was cancelled; both close it.
 */
public class FloatEditorActivity extends Activity {

    private static final String EXTRA_HOLDER = "editor_holder";
    /**
     * The callback of the editor that is open; an object, so it can't travel in the intent.
     */
    private static EditorCallback pendingCallback;

    private EditorCallback callback;
    private EditText editText;

    public static void openEditor(Context context, EditorCallback callback, EditorHolder holder) {
        pendingCallback = callback;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        intent.putExtra(EXTRA_HOLDER, holder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditorHolder holder = (EditorHolder) getIntent().getSerializableExtra(EXTRA_HOLDER);
        if (holder == null) {
            holder = EditorDefaults.createHolder();
        }
        callback = pendingCallback;
        setContentView(holder.layoutResId);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        editText = findViewById(holder.editTextId);
        editText.requestFocus();
        findViewById(holder.cancelViewId).setOnClickListener(v -> cancel());
        findViewById(holder.submitViewId).setOnClickListener(v -> {
            if (callback != null) {
                callback.onSend(editText.getText().toString());
            }
            finish();
        });
        if (callback != null) {
            callback.attachTo(findViewById(android.R.id.content));
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && pendingCallback == callback) {
            pendingCallback = null;
        }
    }
}
