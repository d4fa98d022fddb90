package com.ixsatra.iuzb.message.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsatra.iuzb.common.model.entity.Emoji;
import com.ixsatra.iuzb.message.R;

import java.util.ArrayList;

/**
 * The chat emojis: each one a text filter such as "[微笑]" that shows as its icon.
 */
public class ChatEmojiUtils {

    private static ArrayList<Emoji> emojis;

    /**
     * Loaded once from the chat_emoji_filters and chat_emoji_icons arrays.
     */
    public static synchronized ArrayList<Emoji> getEmojis(Context context) {
        if (emojis == null) {
            Resources res = context.getResources();
            String[] filters = res.getStringArray(R.array.chat_emoji_filters);
            TypedArray icons = res.obtainTypedArray(R.array.chat_emoji_icons);
            ArrayList<Emoji> list = new ArrayList<>();
            for (int i = 0; i < filters.length; i++) {
                Emoji emoji = new Emoji();
                emoji.setFilter(filters[i]);
                emoji.setIcon(BitmapFactory.decodeResource(res, icons.getResourceId(i, 0)));
                list.add(emoji);
            }
            icons.recycle();
            emojis = list;
        }
        return emojis;
    }

    /**
     * Shows content in the view with each emoji filter drawn as its icon, one line high. sb, when
     * given, holds content with the caller's own spans. While typing into an EditText the icons go
     * onto its own text, so the cursor and the text watchers are left alone.
     */
    public static void showEmojiText(TextView textView, String content, boolean typing, SpannableStringBuilder sb) {
        if (content == null) {
            return;
        }
        int size = textView.getLineHeight();
        if (typing && textView instanceof EditText) {
            Editable editable = ((EditText) textView).getText();
            for (ImageSpan old : editable.getSpans(0, editable.length(), ImageSpan.class)) {
                editable.removeSpan(old);
            }
            addEmojiSpans(textView.getContext(), editable, size);
            return;
        }
        Spannable text = sb != null ? sb : new SpannableStringBuilder(content);
        addEmojiSpans(textView.getContext(), text, size);
        textView.setText(text);
    }

    private static void addEmojiSpans(Context context, Spannable text, int size) {
        String s = text.toString();
        for (Emoji emoji : getEmojis(context)) {
            String filter = emoji.getFilter();
            if (TextUtils.isEmpty(filter) || emoji.getIcon() == null) {
                continue;
            }
            for (int start = s.indexOf(filter); start >= 0; start = s.indexOf(filter, start + filter.length())) {
                Bitmap icon = Bitmap.createScaledBitmap(emoji.getIcon(), Math.max(size, 1), Math.max(size, 1), true);
                text.setSpan(new ImageSpan(context, icon), start, start + filter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
