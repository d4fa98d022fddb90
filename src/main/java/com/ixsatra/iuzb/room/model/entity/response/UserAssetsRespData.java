/*
 * Groups a user's assets: an is_stock flag, a wallet and a gift stock, each with a plain accessor
 * pair; is_stock reads 0 when unset, while wallet and stock read null.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.room.model.entity.UserGiftStockEntity;
import com.ixsatra.iuzb.room.model.entity.UserWalletEntity;

public class UserAssetsRespData extends BaseRespData {
    private int is_stock;
    private UserWalletEntity wallet;
    private UserGiftStockEntity stock;

    public int getIs_stock() {
        return is_stock;
    }

    public void setIs_stock(int is_stock) {
        this.is_stock = is_stock;
    }

    public UserWalletEntity getWallet() {
        return wallet;
    }

    public void setWallet(UserWalletEntity wallet) {
        this.wallet = wallet;
    }

    public UserGiftStockEntity getStock() {
        return stock;
    }

    public void setStock(UserGiftStockEntity stock) {
        this.stock = stock;
    }
}
