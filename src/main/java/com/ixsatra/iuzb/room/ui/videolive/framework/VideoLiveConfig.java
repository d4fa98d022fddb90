/*
 * Holds the video live effect settings: a filter item, composer nodes, filter and sticker names,
 * and an effect level. Apart from getNodeNames, each is a plain field with a getter and setter.
 */
package com.ixsatra.iuzb.room.ui.videolive.framework;

public class VideoLiveConfig {

    /**
     * 滤镜
     */
    private FilterItem filterItem;
    /**
     * 美化
     */
    private ComposerNode[] composerNodes;
    private String filterName;
    private String stickerName;
    private int level;

    /**
     * Returns a new array of each node's name in array order, and an empty array when no nodes are
     * set, so the result is never a null array; for example, three nodes give three names.
     */
    public String[] getNodeNames() {
        if (composerNodes == null || composerNodes.length == 0) {
            return new String[0];
        }
        String[] result = new String[composerNodes.length];
        int index = 0;
        for (ComposerNode node : composerNodes) {
            result[index++] = node.getNode();
        }
        return result;
    }

    public ComposerNode[] getComposerNodes() {
        return composerNodes;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getComposerNodes and getNodeNames.
     */
    public void setComposerNodes(ComposerNode[] nodes) {
        this.composerNodes = nodes;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }

    /**
     * 获取滤镜效果
     * @return 滤镜效果
     */
    public String getFilterName() {
        return filterName;
    }

    /**
     * 设置滤镜效果
     * @param mFilterName 滤镜效果
     */
    public void setFilterName(String mFilterName) {
        this.filterName = mFilterName;
    }

    /**
     * 获取贴纸资源
     * @return 贴纸资源
     */
    public String getStickerName() {
        return stickerName;
    }

    /**
     * 设置贴纸资源
     * @param mStickerName 资源
     */
    public void setStickerName(String mStickerName) {
        this.stickerName = mStickerName;
    }

    /**
     * 获取特效等级
     * @return 特效等级
     */
    public int getLevel() {
        return level;
    }

    /**
     * 设置特效等级
     * @param mLevel 特效等级
     */
    public void setLevel(int mLevel) {
        this.level = mLevel;
    }
}
