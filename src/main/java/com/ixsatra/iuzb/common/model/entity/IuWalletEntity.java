/*
 * Wraps a single nested wallet record that holds two long balances, money and tokencoin. getWallet
 * returns null until the wallet is set, and reading a balance through it at that point throws
 * NullPointerException.
 */
package com.ixsatra.iuzb.common.model.entity;

public class IuWalletEntity extends BaseEntity {
    private WalletEntity wallet;

    public WalletEntity getWallet() {
        return wallet;
    }

    public void setWallet(WalletEntity wallet) {
        this.wallet = wallet;
    }

    public static class WalletEntity extends BaseEntity {
        private long money;
        private long tokencoin;

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public long getTokencoin() {
            return tokencoin;
        }

        public void setTokencoin(long tokencoin) {
            this.tokencoin = tokencoin;
        }
    }

}
