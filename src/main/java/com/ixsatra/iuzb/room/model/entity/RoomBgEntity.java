/*
 * Groups backgrounds into three lists that share one ListBean shape. Each item carries server
 * fields (ownership, expiry, price options) and local state: select, open, goBuy and the index of
 * the chosen sku. Among the server fields only is_has has a setter, so it is the one server value
 * that can be changed in place.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Room backgrounds: the free list, the paid hot list and the user's own.
 */
public class RoomBgEntity extends BaseEntity {
    /**
     * Each of the three lists is null until filled.
     */
    private List<ListBean> list;
    private List<ListBean> hot;
    private List<ListBean> mine;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getHot() {
        return hot;
    }

    public List<ListBean> getMine() {
        return mine;
    }

    public static class ListBean extends BaseEntity {
        private int id;
        private String type;
        private String title;
        private String img_extend;
        private String backimg;
        private String jump_url;
        private String end_time_str;
        /**
         * Kept as ints, as the reply sends them, not as booleans.
         */
        private int is_has;
        private int is_overdue;
        /**
         * Price options for the item; each Skus pairs a validity, a price and a product id.
         */
        private List<Skus> skus;
        /**
         * Local flags that are changed through setters; they start false.
         */
        private boolean select;
        private boolean open;
        private boolean goBuy;
        /**
         * Index into skus of the chosen option. It starts at 0, the first entry, and must stay
         * below skus.size() when used to index the list.
         */
        private int mSelectTimePosition;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_extend() {
            return img_extend;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public int getIs_has() {
            return is_has;
        }

        public void setIs_has(int is_has) {
            this.is_has = is_has;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public List<Skus> getSkus() {
            return skus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setGoBuy(boolean goBuy) {
            this.goBuy = goBuy;
        }

        public int getmSelectTimePosition() {
            return mSelectTimePosition;
        }

        public void setmSelectTimePosition(int mSelectTimePosition) {
            this.mSelectTimePosition = mSelectTimePosition;
        }

        /**
         * One purchase option. Every field is an int with only a getter, so zero stands for a
         * value the reply left out.
         */
        public static class Skus extends BaseEntity {
            private int back_validity;
            private int back_price;
            private int product_id;

            public int getBack_validity() {
                return back_validity;
            }

            public int getBack_price() {
                return back_price;
            }

            public int getProduct_id() {
                return product_id;
            }
        }
    }
}
