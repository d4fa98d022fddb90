/*
 * Holds the tab tags and a map from each tab's id to its child tags, and merges the two into a
 * list of TagListEntity objects.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagRecommendEntity extends BaseEntity {

    private List<TagEntify> tabs;
    private Map<String,List<TagEntify>> list;

    public List<TagEntify> getTabs() {
        return tabs;
    }

    public void setTabs(List<TagEntify> tabs) {
        this.tabs = tabs;
    }

    public Map<String, List<TagEntify>> getList() {
        return list;
    }

    public void setList(Map<String, List<TagEntify>> list) {
        this.list = list;
    }

    /**
     * Returns an empty list if either tabs or list is null. Otherwise it builds one entry per tab,
     * in tab order, and looks up the children by the tab id as a string, so tag_id 7 uses key "7".
     * A tab with no matching key gets null children. The child lists are the map's own list
     * objects, not copies.
     */
    public List<TagListEntity> syncResponse2LocalList(){
        List<TagListEntity> tagListEntities = new ArrayList<>();
        if(tabs==null||list==null){
            return  tagListEntities;
        }

        for (TagEntify bean : tabs) {
            TagListEntity entity = new TagListEntity();
            entity.pid=bean.pid;
            entity.tag_name=bean.tag_name;
            entity.tag_id=bean.tag_id;
            List<TagEntify> tagEntifies = list.get(""+bean.tag_id);
            entity.childrens=tagEntifies;
            tagListEntities.add(entity);

        }
        return tagListEntities;
    }
}
