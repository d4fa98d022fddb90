/*
 * Holds a balance snapshot: int and long amounts, float income figures, three withdrawal text
 * fields and a nested Pay flag. Accessors store and return values unchanged. monthincome has two
 * setters, one taking int and one taking float, and both write the same float field.
 */
package com.ixsatra.iuzb.common.model.entity;

public class BalanceEntity extends BaseEntity {

    private int gold;
    /**
     * money and tokencoin are long while gold and unable_withdraw are int, so only money and
     * tokencoin can hold values above 2,147,483,647.
     */
    private long money;
    private int unable_withdraw;
    private long tokencoin;
    /**
     * This is_pay and the one inside Pay are separate fields that are set independently.
     */
    private boolean is_pay;
    private Pay pay;
    private int withdraw_ratio;
    /**
     * A float keeps about seven significant digits, so large amounts lose their lowest digits.
     */
    private float monthincome;
    private float can_withdraw;
    private String withdraw_introduce;
    private String withdraw_pact;
    private String withdraw_base;


    public Pay getPay() {
        return pay;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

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

    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public int getWithdraw_ratio() {
        return withdraw_ratio;
    }

    public void setWithdraw_ratio(int withdraw_ratio) {
        this.withdraw_ratio = withdraw_ratio;
    }

    public float getMonthincome() {
        return monthincome;
    }

    /**
     * The int argument is widened to float, and above 16,777,216 not every value survives; for
     * example 16,777,217 is stored as 16,777,216.
     */
    public void setMonthincome(int monthincome) {
        this.monthincome = monthincome;
    }

    public float getCan_withdraw() {
        return can_withdraw;
    }

    public void setCan_withdraw(float can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    /**
     * Java picks this overload for float arguments: setMonthincome(12.5f) runs this one, while
     * setMonthincome(12) runs the int version.
     */
    public void setMonthincome(float monthincome) {
        this.monthincome = monthincome;
    }

    public String getWithdraw_introduce() {
        return withdraw_introduce;
    }

    public void setWithdraw_introduce(String withdraw_introduce) {
        this.withdraw_introduce = withdraw_introduce;
    }

    public String getWithdraw_pact() {
        return withdraw_pact;
    }

    public void setWithdraw_pact(String withdraw_pact) {
        this.withdraw_pact = withdraw_pact;
    }

    public String getWithdraw_base() {
        return withdraw_base;
    }

    public void setWithdraw_base(String withdraw_base) {
        this.withdraw_base = withdraw_base;
    }

    public int getUnable_withdraw() {
        return unable_withdraw;
    }

    public void setUnable_withdraw(int unable_withdraw) {
        this.unable_withdraw = unable_withdraw;
    }

    @Override
    public String toString() {
        // gold, unable_withdraw and pay are left out of this text, so logs show none of them.
        return "BalanceData{" +
                "money=" + money +
                ", tokencoin=" + tokencoin +
                ", is_pay=" + is_pay +
                ", withdraw_ratio=" + withdraw_ratio +
                ", monthincome=" + monthincome +
                ", can_withdraw=" + can_withdraw +
                ", withdraw_introduce='" + withdraw_introduce + '\'' +
                ", withdraw_pact='" + withdraw_pact + '\'' +
                ", withdraw_base='" + withdraw_base + '\'' +
                '}';
    }

    /**
     * Not static, so each Pay keeps a reference to an enclosing BalanceEntity and needs one to be
     * created, as in new BalanceEntity().new Pay().
     */
    public class Pay extends BaseEntity {
        private boolean is_pay;

        public boolean isIs_pay() {
            return is_pay;
        }

        public void setIs_pay(boolean is_pay) {
            this.is_pay = is_pay;
        }
    }
}
