/*
 * Maps user, anchor, love and noble levels to drawable or mipmap resource IDs. Resources are
 * looked up by building a name and resolving it at runtime. Also builds sticker and frame image
 * URLs, picks entry-tip text and noble name colours, and applies or clears an orange gradient on a
 * TextView's paint.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.ixsatra.iuzb.common.R;

/**
 * 房间工具
 */
public class RoomLevelUtils {
    public static final float NAME_TEXT_SCALE = 1.4F;

    public static final String FRAME_BASE_URL = "http://file1.media.example/frame/";

    public static int getLevelIconId(Context context, int level, int userType){
        // Levels above 50 all use the level-50 icon; there is no lower bound.
        if (level > 50){
            level = 50;
        }
        // userType 0 gives a user icon and 1 an anchor icon; any other type leaves an empty name,
        // which resolves to 0.
        String resId = userType == 0 ? "ic_user_level_" + level : "";
                resId = userType == 1 ? "ic_anchor_level_" + level : resId;
        return context.getResources().getIdentifier(resId, "mipmap", context.getPackageName());
    }

    public static int getLoveIconId(Context context, String level){
        // Level "0" shares the level-1 icon.
        String resId = "ic_love_" + (level.equals("0") ? "1" : level);
        return context.getResources().getIdentifier(resId, "mipmap", context.getPackageName());
    }

    public static int getNobleIconId(Context context, int level){
        String resId = "noble_icon_" + level;
        return context.getResources().getIdentifier(resId, "mipmap", context.getPackageName());
    }

    /**
     * Only userType 0 shows its real noble icon; every other type gets the mystery icon.
     */
    public static int getNobleIconIdOrMystery(Context context, int level, int userType){
        if (userType == 0){
            return getNobleIconId(context, level);
        }else {
            return R.mipmap.icon_noble__mystery;
        }
    }

    public static int getRoomChatBgId(Context context, int level){
        String resId = "room_chat_noble_bg_" + level;
        return context.getResources().getIdentifier(resId, "drawable", context.getPackageName());
    }

    /**
     * Covers noble levels 6 to 8 only.
     */
    private static final int[] NOBLE_NAME_COLORS = {R.color.noble_name_color_6, R.color.noble_name_color_7, R.color.noble_name_color_8};

    public static int getNobleNameColor(int level){
        // Level 7 gives index 1, which is noble_name_color_7; levels outside 6 to 8 throw
        // ArrayIndexOutOfBoundsException.
        return NOBLE_NAME_COLORS[level-6];
    }

    public static void applyGradient(TextView textView){
        int color1 =Color.parseColor("#FF9A2F");
        int color2=  Color.parseColor("#FFD773");

        // The gradient spans roughly text size times character count; CLAMP keeps the end colour
        // beyond that width.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0, color1, color2, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }

    public static void clearGradient(TextView textView){
        textView.getPaint().setShader(null);
        textView.invalidate();
    }

    /**
     * Indexed directly by noble level 0 to 8; index 0 is blank.
     */
    public static String[] ENTER_TIPS = {"", "进入房间", "进入房间", "闪亮登场", "闪耀登场", "亲临现场", "亲临现场", "亲临现场", "莅临指导"};

    public static String getEnterTip(int level, int user_type){
        // user_type 1 gets a fixed anonymous tip, whatever the level.
        if (user_type == 1){
            return "神秘大咖 进入房间";
        }else {
            return ENTER_TIPS[level];
        }
    }

    /**
     * 获取贴纸大图的url
     */
    public static String getEmoArtUrl(String emoId){
        return "http://file1.media.example/room_emos/" + emoId + "_art";
    }

    /**
     * 获取贴纸小图的url
     */
    public static String getEmoIconUrl(String emoId){
        return "http://file1.media.example/room_emos/" + emoId + "_icon";
    }

    /**
     * 获取贴纸第index张小图的url
     */
    public static String getEmoIconUrlWithIndex(String emoId, int index){
        return "http://file1.media.example/room_emos/" + emoId + "_" + index + "_icon";
    }

    /**
     * Id 42 gives FRAME_BASE_URL followed by "42_art".
     */
    public static String getFrameArtUrl(long id){
        return FRAME_BASE_URL + id + "_art";
    }

}
