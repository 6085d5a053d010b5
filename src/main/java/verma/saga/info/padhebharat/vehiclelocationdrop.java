/*
 * Started by assigntransport (request 2) with the vehicle (vno) and date (datecheck): hands back
 * the drop message as dropmsg.
 */
package verma.saga.info.padhebharat;

public class vehiclelocationdrop extends ResultActivity {

    public vehiclelocationdrop() {
        super("dropmsg", 902);
    }
}
