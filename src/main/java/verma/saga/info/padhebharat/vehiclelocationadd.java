/*
 * Started by assigntransport (request 3) with the vehicle (vno) and date (datecheck): hands back
 * the address as address.
 */
package verma.saga.info.padhebharat;

public class vehiclelocationadd extends ResultActivity {

    public vehiclelocationadd() {
        super("address", 903);
    }
}
