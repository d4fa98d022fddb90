/*
 * Maps heart-mode hat values to drawable and mipmap resource ids, SVGA asset names and
 * "LVgrade-level" labels, and splits seats at index 5. The tier methods share one banding of the
 * hat value: 1, 2–3, 4–6, 7–9 and above 9. The background methods add a second banding of the
 * level: 1–3, 4–6 and everything else. The hat helpers send seats below 5 to the woman hat assets,
 * while getSelectHeartIcon gives those seats the man heart icon. A miss is signalled by -1 for
 * resource ids, null for labels and "" for hat SVGA names.
 */
package com.ixsatra.iuzb.room.ui.heart;

import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeartHatUtils {

    /**
     * String concatenation turns -100 into the text "-100", so both public mutable tags start out
     * equal.
     */
    public static String womanHatTag = "" + -100;
    public static String manHatTag = "" + -100;

    /**
     * Bands the level into five drawables: 0 and negatives give -1, 1 gives lv1, 2–3 lv2, 4–6 lv3,
     * 7–9 lv4, and anything above 9 gives lv5. For example, 5 falls in 4–6 and returns
     * heart_man_hat_lv3. Callers must check for -1 before using the result as a resource id.
     */
    public static int getManHatDrawable(final int hatLevel) {
        if (hatLevel == 0) {
            return -1;
        } else if (hatLevel == 1) {
            return R.drawable.heart_man_hat_lv1;
        } else if (hatLevel >= 2 && hatLevel <= 3) {
            return R.drawable.heart_man_hat_lv2;
        } else if (hatLevel >= 4 && hatLevel <= 6) {
            return R.drawable.heart_man_hat_lv3;
        } else if (hatLevel >= 7 && hatLevel <= 9) {
            return R.drawable.heart_man_hat_lv4;
        } else if (hatLevel > 9) {
            return R.drawable.heart_man_hat_lv5;
        } else {
            return -1;
        }
    }

    /**
     * Uses the same banding as getManHatDrawable with the woman drawables, so the two must change
     * together to keep the tiers aligned.
     */
    public static int getWomanHatDrawable(final int hatLevel) {
        if (hatLevel == 0) {
            return -1;
        } else if (hatLevel == 1) {
            return R.drawable.heart_woman_hat_lv1;
        } else if (hatLevel >= 2 && hatLevel <= 3) {
            return R.drawable.heart_woman_hat_lv2;
        } else if (hatLevel >= 4 && hatLevel <= 6) {
            return R.drawable.heart_woman_hat_lv3;
        } else if (hatLevel >= 7 && hatLevel <= 9) {
            return R.drawable.heart_woman_hat_lv4;
        } else if (hatLevel > 9) {
            return R.drawable.heart_woman_hat_lv5;
        } else {
            return -1;
        }
    }

    /**
     * The grade picks one of five tiers with the same bands as the hat drawables, then the level
     * picks a variant: 1–3 gives _1, 4–6 gives _2, and any other level gives _3, including 0,
     * negatives and 7 upward. For example, grade 5 with level 8 gives hat_level_bg_man_lv3_3. A
     * grade of 0 or below returns -1.
     */
    public static int getManHatBackground(int grade, int level) {
        if (grade == 0) {
            return -1;
        }
        if (grade == 1) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_man_lv1_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_man_lv1_2;
            else return R.mipmap.hat_level_bg_man_lv1_3;
        }

        if (grade >= 2 && grade <= 3) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_man_lv2_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_man_lv2_2;
            else return R.mipmap.hat_level_bg_man_lv2_3;
        }

        if (grade >= 4 && grade <= 6) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_man_lv3_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_man_lv3_2;
            else return R.mipmap.hat_level_bg_man_lv3_3;
        }

        if (grade >= 7 && grade <= 9) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_man_lv4_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_man_lv4_2;
            else return R.mipmap.hat_level_bg_man_lv4_3;

        }

        if (grade > 9) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_man_lv5_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_man_lv5_2;
            else return R.mipmap.hat_level_bg_man_lv5_3;
        }
        return -1;
    }

    /**
     * Builds "LV" + grade + "-" + level only when both are positive, so grade 3 with level 2 gives
     * "LV3-2". Any other pair gives null, which the adapter treats as no label through
     * TextUtils.isEmpty.
     */
    public static String formatHatLevel(int grade, int level) {
        if (grade == 0) {
            return null;
        }
        if (grade > 0 && level > 0) {
            return String.format("LV%s-%s", grade, level);
        }
        return null;
    }

    /**
     * 判断是否是emoji的正则表达式
     */
    public static boolean containsEmoji(String source) {
        // Java regex reads each surrogate pair inside a class as one code point, so the first two
        // classes are ranges of supplementary-plane characters and the third covers U+2600–U+27FF.
        // The pattern is compiled again on every call.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
        Matcher emojiMatcher = emoji.matcher(source);
        // find() succeeds on the first match anywhere, so a single such character in a long string
        // returns true. Source must be non-null, because Pattern.matcher rejects null.
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 帽子对应lv等级的背景
     */
    public static int getWomanHatBackground(int grade, int level) {
        // Mirrors getManHatBackground with the woman mipmaps. For example, grade 1 with level 0
        // falls through to hat_level_bg_woman_lv1_3.
        if (grade == 0) {
            return -1;
        }
        if (grade == 1) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_woman_lv1_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_woman_lv1_2;
            else return R.mipmap.hat_level_bg_woman_lv1_3;

        }

        if (grade >= 2 && grade <= 3) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_woman_lv2_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_woman_lv2_2;
            else return R.mipmap.hat_level_bg_woman_lv2_3;
        }

        if (grade >= 4 && grade <= 6) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_woman_lv3_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_woman_lv3_2;
            else return R.mipmap.hat_level_bg_woman_lv3_3;
        }

        if (grade >= 7 && grade <= 9) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_woman_lv4_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_woman_lv4_2;
            else return R.mipmap.hat_level_bg_woman_lv4_3;

        }

        if (grade > 9) {
            if (level > 0 && level < 4) return R.mipmap.hat_level_bg_woman_lv5_1;
            else if (level >= 4 && level < 7) return R.mipmap.hat_level_bg_woman_lv5_2;
            else return R.mipmap.hat_level_bg_woman_lv5_3;
        }
        return -1;
    }

    /**
     * Seats below 5, for which isManSeat is true, get the woman SVGA and all others get the man
     * SVGA. A hat value of 0 or less yields "" rather than null.
     */
    public static String getHatSvgaName(final int hatLevel, final int position) {
        if (isManSeat(position)) {
            return HeartHatUtils.getWomanHatSvga(hatLevel);
        } else {
            return HeartHatUtils.getManHatSvga(hatLevel);
        }
    }

    /**
     * Uses the same seat split as getHatSvgaName but returns drawable ids, so hat values of 0 or
     * less give -1.
     */
    public static int getHatDrawable(final int hatLevel, final int micId) {
        if (isManSeat(micId)) {
            return HeartHatUtils.getWomanHatDrawable(hatLevel);
        } else {
            return HeartHatUtils.getManHatDrawable(hatLevel);
        }
    }

    /**
     * Unlike the hat helpers, this gives seats below 5 the man heart icon.
     */
    public static int getSelectHeartIcon(final int position) {
        return isManSeat(position) ? R.mipmap.icon_select_heart_man : R.mipmap.icon_select_heart_woman;
    }

    /**
     * Applies the same rule as formatHatLevel to the entity's grade and level, and also returns
     * null for a null item.
     */
    public static String formatHatLabel(final MicInfoEntity item) {
        if (item == null) {
            return null;
        }

        int hatGrade = item.getHatGrade();
        int hatLevel = item.getHatLevel();
        if (hatGrade > 0 && hatLevel > 0) {
            return String.format("LV%s-%s", hatGrade, hatLevel);
        } else {
            return null;
        }
    }

    /**
     * Tests micId < 5 directly for the woman background, the same split that isManSeat applies.
     * The entity's grade and level then go through the two-band lookup.
     */
    public static int getHatBackground(final MicInfoEntity item) {
        if (item == null) {
            return -1;
        }
        if (item.getMicId() < 5) {
            return HeartHatUtils.getWomanHatBackground(item.getHatGrade(), item.getHatLevel());
        } else {
            return HeartHatUtils.getManHatBackground(item.getHatGrade(), item.getHatLevel());
        }
    }

    /**
     * The item is read without a null check, so it must be non-null. A grade below 1 gives null;
     * otherwise the MVP flag chooses between the two team-PK hat assets.
     */
    public static String getTeamPkHatSvga(final MicInfoEntity item) {
        if (item.getHatGrade() < 1) {
            return null;
        }
        if(item.isMvpHat()){
            return "teampk_mvp.svga";
        }else {
            return "teampk_joker.svga";
        }
    }

    /**
     * Uses the same bands as getManHatDrawable, but a level of 0 or less returns "" instead of -1,
     * so callers test for emptiness rather than null.
     */
    public static String getManHatSvga(final int hatLevel) {
        if (hatLevel == 1) {
            return "heart_man_hat_lv1.svga";
        } else if (hatLevel >= 2 && hatLevel <= 3) {
            return "heart_man_hat_lv2.svga";
        } else if (hatLevel >= 4 && hatLevel <= 6) {
            return "heart_man_hat_lv3.svga";
        } else if (hatLevel >= 7 && hatLevel <= 9) {
            return "heart_man_hat_lv4.svga";
        } else if (hatLevel > 9) {
            return "heart_man_hat_lv5.svga";
        } else {
            return "";
        }
    }

    public static String getWomanHatSvga(final int hatLevel) {
        if (hatLevel == 1) {
            return "heart_woman_hat_lv1.svga";
        } else if (hatLevel >= 2 && hatLevel <= 3) {
            return "heart_woman_hat_lv2.svga";
        } else if (hatLevel >= 4 && hatLevel <= 6) {
            return "heart_woman_hat_lv3.svga";
        } else if (hatLevel >= 7 && hatLevel <= 9) {
            return "heart_woman_hat_lv4.svga";
        } else if (hatLevel > 9) {
            return "heart_woman_hat_lv5.svga";
        } else {
            return "";
        }
    }

    /**
     * Any index below 5 counts as a man seat, negatives included.
     */
    public static boolean isManSeat(int position) {
        return position < 5;
    }

    /**
     * Compares against 5 directly, so seats below 5 get the woman hat-change animation, matching
     * getHatSvgaName.
     */
    public static String getHatChangeSvga(int position){
        if(position < 5 ){
            return "heart_mod_woman_hat_change.svga";
        }else{
            return "heart_mod_man_hat_change.svga";
        }
    }

    /**
     * Only gradeType 1 gives the first-MVP animation; every other value, including 0 and
     * negatives, gives the update animation.
     */
    public static String getMvpSvga(int gradeType) {
        if(gradeType == 1){
            return "teampk_get_mvp.svga";
        }else{
            return "teampk_mvp_update.svga";
        }
    }
}
