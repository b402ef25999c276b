/*
 * Holds one redeem request: the number, the amount and the payment method, all as strings fixed at
 * construction, so a caller must parse the amount before any arithmetic.
 */
package com.obbefen.speednews.Modules;

public class RedeemModule {

    String number;
    String amount;
    String paymentMethod;

    public RedeemModule(String number, String amount, String paymentMethod) {
        this.number = number;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
}
