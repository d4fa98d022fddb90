/*
 * Holds the fixed catalogue for the live-video beauty and filter panels, and keeps the user's last
 * beauty and filter choices in SharedPreferences. Menu types pack a category into the high bits
 * and an item into bits 8–15. Four parallel 16-entry lists (type, node path, key, name) and the
 * icon lists describe each beauty item by index. The builders turn that index table into
 * ComposerNode lists, then swap in any equal node found in the saved record. Saved records are
 * read once, lazily, from JSON; callers change those held instances and call the matching save
 * method to write them back.
 */
package com.ixsatra.iuzb.room.ui.videolive.utils

import com.google.gson.Gson
import com.ixsatra.app.common.utils.PrefsHolder.SharedPreferencesUtils
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.BeautyDefaultEntity
import com.ixsatra.iuzb.room.model.entity.BeautyRecordHistoryData
import com.ixsatra.iuzb.room.model.entity.FilterRecordHistoryData

object BeautyDataManager {
    /**
     * Category bits start at bit 16: for example TYPE_BEAUTY_RESHAPE_EYE = 0x20200, and 0x20200
     * and MASK gives 0x20000 (TYPE_BEAUTY_RESHAPE), and 0x20000 shr OFFSET gives 2.
     */
    const val OFFSET = 16
    const val MASK = -0x10000
    /**
     * Item bits sit at 8–15: 0x20200 and SUB_MASK keeps 0x20200, and (0x20200 shr SUB_OFFSET) and
     * 0xFF gives 2, the item number inside its category.
     */
    const val SUB_OFFSET = 8
    const val SUB_MASK = -0x100

    // 菜单类型
    const val TYPE_CLOSE = -1  // 关闭类，比如取消美颜/美型、滤镜等
    /**
     * Each category is a multiple of 0x10000, and its items add multiples of 0x100, so the low 8
     * bits of every type here stay zero.
     */
    const val TYPE_BEAUTY_FACE = 0x10000  // 基础美颜，磨皮、美白、锐化等
    const val TYPE_BEAUTY_RESHAPE = 0x20000  // 美型，脸型、眼睛型、鼻型、嘴巴等
    const val TYPE_BEAUTY_BODY = 0x30000  // body
    const val TYPE_MAKEUP = 0x40000  // 美妆，口红、腮红、眼影等
    const val TYPE_FILTER = 0x60000  // 滤镜
    const val TYPE_STYLE_MAKEUP = 0x50000  // 风格化

    // 具体美颜菜单类型
    // 基础美颜
    const val TYPE_BEAUTY_FACE_SMOOTH = TYPE_BEAUTY_FACE + 0x100  // 磨皮
    const val TYPE_BEAUTY_FACE_WHITEN = TYPE_BEAUTY_FACE + 0x200  // 美白
    const val TYPE_BEAUTY_FACE_SHARPEN = TYPE_BEAUTY_FACE + 0x300  // 锐化
    // 美型 脸型、眼睛型、鼻型、嘴巴等
    const val TYPE_BEAUTY_RESHAPE_FACE_OVERALL = TYPE_BEAUTY_RESHAPE + 0x100  // 脸部整体
    const val TYPE_BEAUTY_RESHAPE_EYE = TYPE_BEAUTY_RESHAPE + 0x200  // 眼睛大小
    const val TYPE_BEAUTY_RESHAPE_FACE_SMALL = TYPE_BEAUTY_RESHAPE + 0x300  // 小脸
    const val TYPE_BEAUTY_RESHAPE_FACE_CUT = TYPE_BEAUTY_RESHAPE + 0x400
    const val TYPE_BEAUTY_RESHAPE_CHEEK = TYPE_BEAUTY_RESHAPE + 0x500  // 瘦颧骨
    const val TYPE_BEAUTY_RESHAPE_JAW = TYPE_BEAUTY_RESHAPE + 0x600  // 瘦下颚
    const val TYPE_BEAUTY_RESHAPE_NOSE_LEAN = TYPE_BEAUTY_RESHAPE + 0x700  // 瘦鼻
    const val TYPE_BEAUTY_RESHAPE_NOSE_LONG = TYPE_BEAUTY_RESHAPE + 0x800  // 长鼻
    const val TYPE_BEAUTY_RESHAPE_CHIN = TYPE_BEAUTY_RESHAPE + 0x900  // 下巴
    const val TYPE_BEAUTY_RESHAPE_FOREHEAD =
        TYPE_BEAUTY_RESHAPE + 0xa00  // 额头
    const val TYPE_BEAUTY_RESHAPE_MOUTH_MOVE = TYPE_BEAUTY_RESHAPE + 0xb00  // 嘴巴调整
    const val TYPE_BEAUTY_RESHAPE_MOUTH_ZOOM =
        TYPE_BEAUTY_RESHAPE + 0xc00  // 嘴巴大小
    const val TYPE_BEAUTY_RESHAPE_MOUTH_SMILE = TYPE_BEAUTY_RESHAPE + 0xd00
    const val TYPE_BEAUTY_RESHAPE_EYE_SPACING =
        TYPE_BEAUTY_RESHAPE + 0xe00  // 眼间距
    const val TYPE_BEAUTY_RESHAPE_EYE_ROTATE =
        TYPE_BEAUTY_RESHAPE + 0xf00  // 眼角度
    /**
     * From here the item offset needs two hex digits, but it still fits in bits 8–15, so masking
     * with MASK still yields TYPE_BEAUTY_RESHAPE.
     */
    const val TYPE_BEAUTY_RESHAPE_EYE_MOVE =
        TYPE_BEAUTY_RESHAPE + 0x1000  // 眼睛位置
    const val TYPE_BEAUTY_RESHAPE_BRIGHTEN_EYE =
        TYPE_BEAUTY_RESHAPE + 0x1100  // 亮眼
    const val TYPE_BEAUTY_RESHAPE_EYE_PLUMP =
        TYPE_BEAUTY_RESHAPE + 0x1200  // 眼睛饱满
    const val TYPE_BEAUTY_RESHAPE_SMILE_FOLDS =
        TYPE_BEAUTY_RESHAPE + 0x1300  // 法令纹
    const val TYPE_BEAUTY_RESHAPE_SINGLE_TO_DOUBLE_EYELID =
        TYPE_BEAUTY_RESHAPE + 0x1400  // 重睑
    const val TYPE_BEAUTY_RESHAPE_REMOVE_POUCH =
        TYPE_BEAUTY_RESHAPE + 0x1500  // 祛卧蚕
    const val TYPE_BEAUTY_RESHAPE_WHITEN_TEETH =
        TYPE_BEAUTY_RESHAPE + 0x1600
    // body
    const val TYPE_BEAUTY_BODY_THIN = TYPE_BEAUTY_BODY + 0x100  // 瘦身
    const val TYPE_BEAUTY_BODY_SLIM_WAIST = TYPE_BEAUTY_BODY + 0x200  // 瘦腰
    const val TYPE_BEAUTY_BODY_SLIM_LEG = TYPE_BEAUTY_BODY + 0x300  // 瘦腿
    const val TYPE_BEAUTY_BODY_SLIM_ARM = TYPE_BEAUTY_BODY + 0x400  // 瘦手臂
    const val TYPE_BEAUTY_BODY_LONG_LEG = TYPE_BEAUTY_BODY + 0x500  // 长腿
    const val TYPE_BEAUTY_BODY_ENLARGE_BREAST = TYPE_BEAUTY_BODY + 0x600  // 丰胸
    const val TYPE_BEAUTY_BODY_ENHANCE_HIP = TYPE_BEAUTY_BODY + 0x700  // 美臀
    const val TYPE_BEAUTY_BODY_ENHANCE_NECK = TYPE_BEAUTY_BODY + 0x800  // 天鹅颈
    const val TYPE_BEAUTY_BODY_SHRINK_HEAD = TYPE_BEAUTY_BODY + 0x900  // 小头
    // 美妆(口红、腮红、眼影等)
    const val TYPE_MAKEUP_LIP = TYPE_MAKEUP + 0x100  // 美妆-口红
    const val TYPE_MAKEUP_BLUSHER = TYPE_MAKEUP + 0x200    // 美妆-腮红
    const val TYPE_MAKEUP_EYEBROW = TYPE_MAKEUP + 0x300     // 美妆-眉毛
    const val TYPE_MAKEUP_EYELASH = TYPE_MAKEUP + 0x400   // 美妆-睫毛
    const val TYPE_MAKEUP_EYESHADOW = TYPE_MAKEUP + 0x500  // 美妆-眼影
    const val TYPE_MAKEUP_FACIAL = TYPE_MAKEUP + 0x600    // 美妆-面部
    const val TYPE_MAKEUP_HAIR = TYPE_MAKEUP + 0x700   // 美妆-头发
    const val TYPE_MAKEUP_PUPIL = TYPE_MAKEUP + 0x800    // 美妆-瞳孔

    // 基础美颜节点path
    const val NODE_BEAUTY_CAMERA = "beauty_Android_camera"
    const val NODE_BEAUTY_LIVE = "beauty_Android_live"
    const val NODE_BEAUTY_4ITEMS = "beauty_4Items"

    // 美型节点path
    const val NODE_RESHAPE_CAMERA = "reshape_camera"
    const val NODE_RESHAPE_LIVE = "reshape_live"
    const val NODE_ALL_SLIM = "body/allslim"
    const val NODE_DOUBLE_EYE_LID = "double_eye_lid/newmoon"
    const val NODE_WOCAN = "wocan/ziran"

    /**
     * SharedPreferences keys under which the beauty and filter history records are stored as Gson
     * JSON strings.
     */
    const val SP_BEAUTY_RECORD_KEY = "sp_beauty_record_key"
    const val SP_FILTER_RECORD_KEY = "sp_filter_record_key"

    /**
     * Unselected icons for the 16 beauty items, in the same index order as TYPE_BEAUTY, so entry i
     * pictures the item built from index i.
     */
    val BEAUTY_DEFAULT_BASE_NORMAL_RES: List<Int> = listOf(
        R.mipmap.icon_mopi_default,
        R.mipmap.icon_shoulian_default,
        R.mipmap.icon_dayan_default,
        R.mipmap.icon_qingxi_default,
        R.mipmap.icon_meibai_default,
        R.mipmap.icon_xiaolian_default,
        R.mipmap.icon_zhailian_default,
        R.mipmap.icon_quangu_default,
        R.mipmap.icon_xiahegu_default,
        R.mipmap.icon_shoubi_default,
        R.mipmap.icon_changbi_default,
        R.mipmap.icon_zuixing_default,
        R.mipmap.icon_xiaba_default,
        R.mipmap.icon_etou_default,
        R.mipmap.icon_falingwen_default,
        R.mipmap.icon_liangyan_default
    )
    /**
     * Selected-state icons, in the same index order as BEAUTY_DEFAULT_BASE_NORMAL_RES; the two
     * lists must stay the same length.
     */
    val BEAUTY_DEFAULT_BASE_SELECTED_RES: List<Int> = listOf(
        R.mipmap.icon_mopi_selected,
        R.mipmap.icon_shoulian_selected,
        R.mipmap.icon_dayan_selected,
        R.mipmap.icon_qingxi_selected,
        R.mipmap.icon_meibai_selected,
        R.mipmap.icon_xiaolian_selected,
        R.mipmap.icon_zhailian_selected,
        R.mipmap.icon_quangu_selected,
        R.mipmap.icon_xiahegu_selected,
        R.mipmap.icon_shoubi_selected,
        R.mipmap.icon_changbi_selected,
        R.mipmap.icon_zuixing_selected,
        R.mipmap.icon_xiaba_selected,
        R.mipmap.icon_etou_selected,
        R.mipmap.icon_falingwen_selected,
        R.mipmap.icon_liangyan_selected
    )

    /**
     * Index table for the beauty items: TYPE_BEAUTY, TYPE_FROM_NODE, RES_BEAUTY_KEY and
     * RES_BEAUTY_NAME are read with the same index, so adding or moving an item means editing all
     * four at the same position. getAppDefaultMenuList also refers to items by these indexes.
     */
    private val TYPE_BEAUTY: List<Int> = listOf(
        TYPE_BEAUTY_FACE_SMOOTH,
        TYPE_BEAUTY_RESHAPE_FACE_OVERALL,
        TYPE_BEAUTY_RESHAPE_EYE,
        TYPE_BEAUTY_FACE_SHARPEN,
        TYPE_BEAUTY_FACE_WHITEN,
        TYPE_BEAUTY_RESHAPE_FACE_SMALL,
        TYPE_BEAUTY_RESHAPE_FACE_CUT,
        TYPE_BEAUTY_RESHAPE_CHEEK,
        TYPE_BEAUTY_RESHAPE_JAW,
        TYPE_BEAUTY_RESHAPE_NOSE_LEAN,
        TYPE_BEAUTY_RESHAPE_NOSE_LONG,
        TYPE_BEAUTY_RESHAPE_MOUTH_ZOOM,
        TYPE_BEAUTY_RESHAPE_CHIN,
        TYPE_BEAUTY_RESHAPE_FOREHEAD,
        TYPE_BEAUTY_RESHAPE_SMILE_FOLDS,
        TYPE_BEAUTY_RESHAPE_BRIGHTEN_EYE
    )
    /**
     * Node path for each item: indexes 0, 3 and 4 (smooth, sharpen, whiten) use the beauty node,
     * and every other index uses the reshape node.
     */
    private val TYPE_FROM_NODE: List<String> = listOf(
        NODE_BEAUTY_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_BEAUTY_LIVE,
        NODE_BEAUTY_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE,
        NODE_RESHAPE_LIVE
    )
    /**
     * Key for each item inside its node, in TYPE_BEAUTY order.
     */
    private val RES_BEAUTY_KEY: List<String> = listOf(
        "smooth",
        "Internal_Deform_Overall",
        "Internal_Deform_Eye",
        "sharp",  // 锐化
        "whiten",
        "Internal_Deform_Face",
        "Internal_Deform_CutFace",
        "Internal_Deform_Zoom_Cheekbone",
        "Internal_Deform_Zoom_Jawbone",
        "Internal_Deform_Nose",
        "Internal_Deform_MovNose",
        "Internal_Deform_ZoomMouth",
        "Internal_Deform_Chin",
        "Internal_Deform_Forehead",
        "BEF_BEAUTY_SMILES_FOLDS",
        "BEF_BEAUTY_BRIGHTEN_EYE"
    )

    /**
     * Display names in TYPE_BEAUTY order; its size sets how many nodes getBeautyInitData builds.
     */
    val RES_BEAUTY_NAME: List<Int> = listOf(
        R.string.beauty_face_smooth,
        R.string.beauty_reshape_face_overall,
        R.string.beauty_reshape_eye,
        R.string.beauty_face_sharpen,
        R.string.beauty_face_whiten,
        R.string.beauty_reshape_face_small,
        R.string.beauty_reshape_face_cut,
        R.string.beauty_reshape_cheek,
        R.string.beauty_reshape_jaw,
        R.string.beauty_reshape_nose_lean,
        R.string.beauty_reshape_nose_long,
        R.string.beauty_reshape_mouth_zoom,
        R.string.beauty_reshape_chin,
        R.string.beauty_reshape_forehead,
        R.string.beauty_face_smile_folds,
        R.string.beauty_face_brighten_eye
    )

    /**
     * 17 entries: an extra icon at the front, then the 16 base icons, matching the placeholder
     * node that getBeautyProInitData inserts at index 0.
     */
    val RES_BEAUTY_FACE_PRO_SELECTED: MutableList<Int> =
        mutableListOf(R.mipmap.icon_huanyuan_selected).apply { addAll(BEAUTY_DEFAULT_BASE_SELECTED_RES) }

    val RES_BEAUTY_FACE_PRO_NORMAL: MutableList<Int> =
        mutableListOf(R.mipmap.icon_huanyuan_default).apply { addAll(BEAUTY_DEFAULT_BASE_NORMAL_RES) }

    /**
     * Same one-slot shift as the PRO icon lists, so name i belongs to element i of
     * getBeautyProInitData.
     */
    val RES_BEAUTY_PRO_NAME: MutableList<Int> =
        mutableListOf(R.string.beauty_face_back).apply { addAll(RES_BEAUTY_NAME) }

    /**
     * Five slots for the level panel: index 0 is the close button, and indexes 1–4 line up with
     * the four sets of getAppDefaultMenuList. Its size sets the length of getBeautyIMenuData.
     */
    val RES_BEAUTY_FACE_SELECTED: List<Int> =
        listOf(
            R.mipmap.ic_beauty_base_button_close_selected,
            R.mipmap.ic_beauty_base_button_common_selected,
            R.mipmap.ic_beauty_base_button_common_selected,
            R.mipmap.ic_beauty_base_button_common_selected,
            R.mipmap.ic_beauty_base_button_common_selected
        )
    val RES_BEAUTY_FACE_NORMAL: List<Int> =
        listOf(
            R.mipmap.ic_beauty_base_button_close_normal,
            R.mipmap.ic_beauty_base_button_1_normal,
            R.mipmap.ic_beauty_base_button_2_normal,
            R.mipmap.ic_beauty_base_button_3_normal,
            R.mipmap.ic_beauty_base_button_4_normal
        )

    /**
     * Filter icons, parallel by index with RES_FILTER_NAME and FILTER_KEY; all three have 11
     * entries.
     */
    val FILTER_NORMAL_RES: List<Int> = listOf(
        R.mipmap.icon_yuantu_default,
        R.mipmap.icon_soft_default,
        R.mipmap.icon_luolita_default,
        R.mipmap.icon_lianai_default,
        R.mipmap.icon_naicha_default,
        R.mipmap.icon_wenrou_default,
        R.mipmap.icon_chujian_default,
        R.mipmap.icon_qingtou_default,
        R.mipmap.icon_nuanyang_default,
        R.mipmap.icon_yinghua_default,
        R.mipmap.icon_julan_default
    )

    val RES_FILTER_NAME: List<Int> = listOf(
        R.string.filter_yuantu,
        R.string.filter_soft,
        R.string.filter_luolita,
        R.string.filter_lianai,
        R.string.filter_naicha,
        R.string.filter_wenrou,
        R.string.filter_chujian,
        R.string.filter_lansejiaopian,
        R.string.filter_haidao,
        R.string.filter_roubai,
        R.string.filter_gelandiao
    )

    /**
     * Filter keys in icon order; the size of this list sets how many FilterItems
     * buildFilterInitData creates.
     */
    private val FILTER_KEY: List<String> = listOf(
        "",
        "Filter_28_Po6",
        "Filter_05_10",
        "Filter_24_Po2",
        "Filter_27_Po5",
        "Filter_23_Po1",
        "Filter_25_Po3",
        "Filter_47_S5",
        "Filter_33_L1",
        "Filter_01_38",
        "Filter_20_05"
    )

    /**
     * Read from preferences on first access only; later reads return the same instance, which
     * callers change in place before calling saveBeautyRecordHistoryData.
     */
    val historyBeautyRecordHistoryData by lazy {
        getBeautyRecordHistoryData()
    }

    /**
     * Same lazy, single-instance pattern as the beauty record, written back by
     * saveFilterRecordHistoryData.
     */
    val historyFilterRecordHistoryData by lazy {
        getFilterRecordHistoryData()
    }

    /**
     * Builds a fresh node for every beauty item, with value 0 and not selected. The length comes
     * from RES_BEAUTY_NAME, so the other three index lists must be at least as long.
     */
    private fun getBeautyInitData(): MutableList<ComposerNode> {
        return MutableList(RES_BEAUTY_NAME.size) { i ->
            ComposerNode(
                TYPE_BEAUTY[i],
                TYPE_FROM_NODE[i],
                RES_BEAUTY_KEY[i],
                0.0f,
                false
            )
        }
    }

    /**
     * position is 1-based because slot 0 of the level panel is the close button: position 2 reads
     * appDefaultMenuList[1]. The caller must pass a value from 1 up to the size of that saved
     * list.
     */
    fun getBeautyMenuData(position: Int): List<ComposerNode> {
        val composerNodeSet = historyBeautyRecordHistoryData.appDefaultMenuList[position - 1]
        return getBeautyInitData().map {
            // The result keeps index-table order. Where the saved set holds a node equal to the
            // fresh one, the saved instance is returned in its place, so it brings the stored
            // value and selection with it.
            if (composerNodeSet.contains(it)) {
                // Falls back to the fresh node if find returns null even though contains matched.
                composerNodeSet.find { node -> node == it } ?: it
            } else {
                it
            }
        }
    }

    /**
     * Builds the professional-panel list from the saved professionalData, with the same equal-node
     * swap as getBeautyMenuData.
     */
    fun getBeautyProInitData(): MutableList<ComposerNode> {
        val composerNodeSet = historyBeautyRecordHistoryData.professionalData
        // The cast to MutableList depends on map building an ArrayList at runtime.
        return getBeautyInitData().apply {
            // The placeholder moves every real item up by one, so element i lines up with
            // RES_BEAUTY_PRO_NAME and the PRO icon lists. Its type is 0 and its path and key are
            // empty, so it is replaced only if the saved set holds an equal node.
            this.add(0, ComposerNode(0, "", "", 0.0f, false))
        }.map {
            if (composerNodeSet.contains(it)) {
                composerNodeSet.find { node -> node == it } ?: it
            } else {
                it
            }
        } as MutableList<ComposerNode>
    }

    // 美颜面板档位初始化数据
    fun getBeautyIMenuData(): MutableList<BeautyDefaultEntity> {
        // One blank entity per level-panel slot, so 5 entries including the close slot.
        return MutableList(RES_BEAUTY_FACE_SELECTED.size) { BeautyDefaultEntity() }
    }

    /**
     * Builds item index from the same four parallel lists as getBeautyInitData; isSelected
     * defaults to false.
     */
    private fun buildComposerNode(index: Int, value: Float, isSelected: Boolean = false): ComposerNode {
        return ComposerNode(TYPE_BEAUTY[index], TYPE_FROM_NODE[index], RES_BEAUTY_KEY[index], value, isSelected)
    }

    /**
     * Every filter starts at strength 0.5 before saved values are merged in.
     */
    fun buildFilterInitData(): MutableList<FilterItem> =
        MutableList(FILTER_KEY.size) { FilterItem(FILTER_KEY[it], 0.5f) }

    fun getFilterInitData(): MutableList<FilterItem> {
        val filterItems = buildFilterInitData()
        val filterItemSet = historyFilterRecordHistoryData.filterItemSet
        // Same merge as the beauty lists: a saved FilterItem equal to the fresh one replaces it,
        // and order follows FILTER_KEY. The cast relies on map building an ArrayList.
        return filterItems.map {
            if (filterItemSet.contains(it)) {
                filterItemSet.find { i -> i == it } ?: it
            } else {
                it
            }
        } as MutableList<FilterItem>
    }

    private fun buildFilterItem(index: Int, value: Float) = FilterItem(FILTER_KEY[index], value)

    //save and get cache
    private fun getBeautyRecordHistoryData(): BeautyRecordHistoryData {
        // Reads the stored JSON for the beauty record; only the lazy property calls this, so it
        // runs at most once per process.
        val beautyRecordData =
            SharedPreferencesUtils.getDefault().getString(SP_BEAUTY_RECORD_KEY)
        // A missing or empty string gives a default record. Otherwise Gson parses it, and
        // malformed JSON makes fromJson throw.
        return if (beautyRecordData.isNullOrEmpty()) {
            BeautyRecordHistoryData()
        } else {
            Logger.logVerbose(
                "BeautyDataManager--get_1",
                beautyRecordData
            )
            val gson = Gson()
            gson.fromJson(
                beautyRecordData,
                BeautyRecordHistoryData::class.java
            )
        }
    }

    /**
     * Serializes the single held instance and overwrites the stored string. If nothing has read
     * the record yet, this first loads it from preferences and then writes it back.
     */
    fun saveBeautyRecordHistoryData() {
        val beautyRecordData = Gson().toJson(historyBeautyRecordHistoryData)
        Logger.logVerbose(
            "BeautyDataManager--save_1",
            beautyRecordData
        )
        SharedPreferencesUtils.getDefault()
            .putString(SP_BEAUTY_RECORD_KEY, beautyRecordData)
    }

    /**
     * Same load path as the beauty record, using the filter key and type.
     */
    private fun getFilterRecordHistoryData(): FilterRecordHistoryData {
        val filterRecordData =
            SharedPreferencesUtils.getDefault().getString(SP_FILTER_RECORD_KEY)
        return if (filterRecordData.isNullOrEmpty()) {
            FilterRecordHistoryData()
        } else {
            Logger.logVerbose(
                "BeautyDataManager--get_2",
                filterRecordData
            )
            val gson = Gson()
            gson.fromJson(
                filterRecordData,
                FilterRecordHistoryData::class.java
            )
        }
    }

    /**
     * Writes the held filter record over the stored one; it loads the record first if it has not
     * been read yet.
     */
    fun saveFilterRecordHistoryData() {
        val filterRecordData = Gson().toJson(historyFilterRecordHistoryData)
        Logger.logVerbose(
            "BeautyDataManager--save_2",
            filterRecordData
        )
        SharedPreferencesUtils.getDefault()
            .putString(SP_FILTER_RECORD_KEY, filterRecordData)
    }

    /**
     * Professional mode wins whatever defaultIndex says. Otherwise defaultIndex uses the same
     * 1-based slots as the panel: 0 means closed, and 3 returns appDefaultMenuList[2].
     */
    fun getCurrentRecordBeautyData(): Set<ComposerNode> {
        if (historyBeautyRecordHistoryData.isProfessional) {
            return historyBeautyRecordHistoryData.professionalData
        }
        return if (historyBeautyRecordHistoryData.defaultIndex == 0) {
            // A new empty set each call, so in the closed case no beauty node is returned.
            mutableSetOf()
        } else {
            historyBeautyRecordHistoryData.appDefaultMenuList[historyBeautyRecordHistoryData.defaultIndex - 1]
        }
    }

    // 各默认档位的美颜参数
    fun getAppDefaultMenuList(): List<Set<ComposerNode>> {
        // Four preset levels, where set i belongs to panel slot i+1. Values rise with the level;
        // smooth, for example, goes 0.30, 0.45, 0.55, 0.70. Sharpen (index 3) stays 0.00 at every
        // level. Each call builds new sets.
        return listOf(
            hashSetOf(
                buildComposerNode(0, 0.30f),
                buildComposerNode(1, 0.05f),
                buildComposerNode(2, 0.05f),
                buildComposerNode(3, 0.00f),
                buildComposerNode(4, 0.10f),
                buildComposerNode(5, 0.05f),
                buildComposerNode(6, 0.02f),
                buildComposerNode(7, 0.05f),
                buildComposerNode(8, 0.02f),
                buildComposerNode(9, 0.05f),
                buildComposerNode(10, 0.00f),
                buildComposerNode(11, 0.00f),
                buildComposerNode(12, 0.00f),
                buildComposerNode(13, 0.00f),
                buildComposerNode(14, 0.04f),
                buildComposerNode(15, 0.00f)
            ),
            hashSetOf(
                buildComposerNode(0, 0.45f),
                buildComposerNode(1, 0.25f),
                buildComposerNode(2, 0.30f),
                buildComposerNode(3, 0.00f),
                buildComposerNode(4, 0.25f),
                buildComposerNode(5, 0.10f),
                buildComposerNode(6, 0.04f),
                buildComposerNode(7, 0.07f),
                buildComposerNode(8, 0.05f),
                buildComposerNode(9, 0.10f),
                buildComposerNode(10, 0.00f),
                buildComposerNode(11, 0.00f),
                buildComposerNode(12, 0.02f),
                buildComposerNode(13, 0.00f),
                buildComposerNode(14, 0.08f),
                buildComposerNode(15, 0.00f)
            ),
            hashSetOf(
                buildComposerNode(0, 0.55f),
                buildComposerNode(1, 0.50f),
                buildComposerNode(2, 0.45f),
                buildComposerNode(3, 0.00f),
                buildComposerNode(4, 0.37f),
                buildComposerNode(5, 0.15f),
                buildComposerNode(6, 0.06f),
                buildComposerNode(7, 0.15f),
                buildComposerNode(8, 0.08f),
                buildComposerNode(9, 0.15f),
                buildComposerNode(10, 0.00f),
                buildComposerNode(11, 0.00f),
                buildComposerNode(12, 0.04f),
                buildComposerNode(13, 0.00f),
                buildComposerNode(14, 0.15f),
                buildComposerNode(15, 0.00f)
            ),
            hashSetOf(
                buildComposerNode(0, 0.70f),
                buildComposerNode(1, 0.65f),
                buildComposerNode(2, 0.60f),
                buildComposerNode(3, 0.00f),
                buildComposerNode(4, 0.50f),
                buildComposerNode(5, 0.20f),
                buildComposerNode(6, 0.10f),
                buildComposerNode(7, 0.20f),
                buildComposerNode(8, 0.15f),
                buildComposerNode(9, 0.20f),
                buildComposerNode(10, 0.02f),
                buildComposerNode(11, 0.02f),
                buildComposerNode(12, 0.05f),
                buildComposerNode(13, 0.00f),
                buildComposerNode(14, 0.25f),
                buildComposerNode(15, 0.00f)
            )
        )
    }

    /**
     * Carries the same values as the fourth level of getAppDefaultMenuList, as a new set on each
     * call; hashSetOf would merge any nodes that ComposerNode treats as equal.
     */
    fun getAppDefaultProDataSet(): Set<ComposerNode> {
        return hashSetOf(
            buildComposerNode(0, 0.7f),
            buildComposerNode(1, 0.65f),
            buildComposerNode(2, 0.6f),
            buildComposerNode(3, 0.0f),
            buildComposerNode(4, 0.5f),
            buildComposerNode(5, 0.20f),
            buildComposerNode(6, 0.10f),
            buildComposerNode(7, 0.20f),
            buildComposerNode(8, 0.15f),
            buildComposerNode(9, 0.20f),
            buildComposerNode(10, 0.02f),
            buildComposerNode(11, 0.02f),
            buildComposerNode(12, 0.05f),
            buildComposerNode(13, 0.00f),
            buildComposerNode(14, 0.25f),
            buildComposerNode(15, 0.00f)
        )
    }
}
