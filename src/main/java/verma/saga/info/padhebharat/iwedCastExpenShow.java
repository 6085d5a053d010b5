/*
 * One expense as the expense service returns it.
 */
package verma.saga.info.padhebharat;

/**
 * The amount stays a string and is never summed here; CustomListAdapterExpenseShow prints it
 * beside the name, so name Rent and amount 5000 give the title "Rent - 5000".
 */
public class iwedCastExpenShow {
    /**
     * The row's title uses name and amount and its detail uses reason, mode and time, each read
     * through the five getters below; a field that was never set prints as null.
     */
    private String amount, bank, chequenumber, mode, name, paymentleft, reason, time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setChequenumber(String chequenumber) {
        this.chequenumber = chequenumber;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentleft(String paymentleft) {
        this.paymentleft = paymentleft;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
